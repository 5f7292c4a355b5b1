/*
 * Same step as TijianZhusuFragment, but a selection is required. Tapping the selector opens a
 * separate screen, and the choice comes back through onWentiSelectBack. tv_next stays blocked
 * until zhengzhuangId is above 0.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;

public class WentiZhusuFragment extends CacheViewFragment {

    private HuanzheCaijiActivity activity;

    private View ll_zhengzhuang_select;
    private TextView tv_zhengzhuang_name;
    private EditText et_zhusu;
    private TextView tv_next;

    /**
     * Default 0 counts as not selected; TijianPingceInfoFragment.submitOtherData reads this value
     * when caijiType is 2.
     */
    public int zhengzhuangId;
    public String zhusu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HuanzheCaijiActivity) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_caiji_wenti_zhusu;
    }

    @Override
    protected void initView() {
        ll_zhengzhuang_select = getView(R.id.ll_zhengzhuang_select);
        tv_zhengzhuang_name = getView(R.id.tv_zhengzhuang_name);
        et_zhusu = getView(R.id.et_zhusu);
        tv_next = getView(R.id.tv_next);

        ll_zhengzhuang_select.setOnClickListener(this);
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
            case R.id.ll_zhengzhuang_select:
                ActivityHelper.openWentiSelectActivity(activity);
                break;
            case R.id.tv_next:
                // Any id of 0 or below is rejected, including one passed back through
                // onWentiSelectBack.
                if (zhengzhuangId <= 0) {
                    MessageTip.show(activity, null, "请选择症状");
                    return;
                }
                zhusu = et_zhusu.getText().toString().trim();
                activity.showTijianJibenInfoFragment();
                break;
        }
    }

    /**
     * Stores the chosen id and shows the name with " >" appended; a call with id 0 still leaves
     * tv_next blocked.
     */
    public void onWentiSelectBack(int id, String name) {
        this.zhengzhuangId = id;
        tv_zhengzhuang_name.setText(name + " >");
    }
}
