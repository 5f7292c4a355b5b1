/*
 * Lists topic items for one fixed category, passing "1" and the current paging state to the
 * knowledge presenter.
 */
package com.telvolio.master.view.activity;

import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.ZhishiPresenter;

public class JichuzhishiListActivity extends CommonListActivity {

    @Override
    protected void initData() {
        // Set before super.initData so the base list setup sees this mode.
        loadDataMode = 1;
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, "专题列表");
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        ZhishiPresenter.getJichuzhishiList(lifecycleTransformer, "1", recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
    }
}
