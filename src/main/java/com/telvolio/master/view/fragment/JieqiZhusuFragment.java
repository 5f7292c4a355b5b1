/*
 * One step of the HuanzheCaijiActivity flow, where the user may enter a zhusu text. Pressing
 * tv_next stores the trimmed text in the public zhusu field, where the activity can read it, and
 * then calls showTijianJibenInfoFragment to move to the next step.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;

public class JieqiZhusuFragment extends CacheViewFragment {

    private HuanzheCaijiActivity activity;
    /**
     * Null until tv_next is first pressed; an empty box gives an empty string rather than null.
     */
    public String zhusu;
    private EditText et_zhusu;
    private TextView tv_next;

    public JieqiZhusuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HuanzheCaijiActivity) getActivity();
    }

    @Override
    protected void initView() {
        et_zhusu = getView(R.id.et_zhusu);
        tv_next = getView(R.id.tv_next);
        // The fragment itself is the click listener, so the press arrives in onClick below.
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        et_zhusu.setHint("用户主诉（选填）\n示例：问题发生时间，是否有接受过调理，调理情况如何等等");

        UIHuanzheHelper.showHuanzhecaijiTopTip(this,1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_next){
            // Saved before switching fragments so the text is kept when this step is left.
            zhusu = et_zhusu.getText().toString().trim();
            activity.showTijianJibenInfoFragment();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_caiji_jieqi_zhusu;
    }

}
