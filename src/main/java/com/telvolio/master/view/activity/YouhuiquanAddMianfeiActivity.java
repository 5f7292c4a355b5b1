/*
 * Edits a 免费 coupon: it uses its own layout, shows the quantity once loaded, and adds no checks of
 * its own.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;

/**
 * 免费券添加/编辑
 */
public class YouhuiquanAddMianfeiActivity extends YouhuiquanAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_add_mianfei);

        initView();
        initData();
    }

    @Override
    protected void onDataResult() {
        //修改页面:部分数据显示
        UIYouhuiquanHelper.showShuliang(mContext, contentEntity);
    }

    /**
     * Always passes, so only the base-class date and per-person checks apply.
     */
    @Override
    protected boolean validity() {
        //免费券数量 不用判断
        return true;
    }
}
