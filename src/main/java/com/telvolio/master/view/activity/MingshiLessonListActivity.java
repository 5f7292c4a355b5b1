/*
 * Reuses the CommonListActivity list screen, setting its load mode and title and supplying the
 * paged request for this list.
 */
package com.telvolio.master.view.activity;

import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.ZhishiPresenter;

public class MingshiLessonListActivity extends CommonListActivity {

    @Override
    protected void initData() {
        // Assigned before super.initData() so that it is already set when the inherited setup
        // runs.
        loadDataMode = 1;
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, "名医介绍");
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback listCallback) {
        // Sends the helper's current page and page size; results go to the callback the base class
        // supplies.
        ZhishiPresenter.getMingshiLessonList(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, listCallback);
    }
}
