/*
 * Lists knowledge items for the category id and title given in the intent, paging through the
 * shared list base.
 */
package com.telvolio.master.view.activity;

import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.ZhishiPresenter;

public class JichuzhishiListActivity2 extends CommonListActivity {

    private int id;
    private String title;

    @Override
    protected void initData() {
        loadDataMode = 1;
        // Both extras are read before super.initData runs. A missing id becomes 0, and a missing
        // title leaves the header title null.
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, title);
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        ZhishiPresenter.getJichuzhishiList(lifecycleTransformer, id, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
    }
}
