/*
 * Collects optional free text, stores it in the public field zhusu and moves the host activity to
 * the basic-info step.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;

public class TijianZhusuFragment extends CacheViewFragment {

    private HuanzheCaijiActivity activity;

    private EditText et_zhusu;
    private TextView tv_next;

    /**
     * Stays null until tv_next is tapped, then holds the trimmed text, which may be "".
     */
    public String zhusu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HuanzheCaijiActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_caiji_tijian_zhusu;
    }

    @Override
    protected void initView() {
        et_zhusu = getView(R.id.et_zhusu);
        tv_next = getView(R.id.tv_next);

        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        et_zhusu.setHint("用户主诉（选填）\n示例：问题发生时间，是否有接受过调理，调理情况如何等等");
        UIHuanzheHelper.showHuanzhecaijiTopTip(this, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                zhusu = et_zhusu.getText().toString().trim();
                activity.showTijianJibenInfoFragment();
                break;
        }
    }
}
