/*
 * Lists service follow-up orders page by page. The CommonRecyclerViewHelper built in initView
 * calls getList(false) when the list is scrolled to the bottom. onResume calls getList(true), so
 * the list is requested as a refresh every time the screen comes back into view. getList asks the
 * helper whether to go ahead, requests the helper's current page through
 * OrderPresenter.getOrderListGenjin, and hands the result back to the helper.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;

import java.util.List;

/**
 * 服务跟进
 */
public class OrderListServiceActivity extends BaseActivity {

    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Only the scroll-to-bottom hook does anything; it loads the next page with refresh set to
        // false.
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToBottom() {
                getList(false);
            }

            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        }, null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "服务跟进");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return to this screen, because initData itself
        // does not load the list.
        getList(true);
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void getList(boolean refresh) {
        // When onLoadDataBefore returns true, no request is made; the refresh flag tells the
        // helper whether this is a reload or the next page.
        if (recyclerViewHelper.onLoadDataBefore(refresh)) {
            return;
        }
        OrderPresenter.getOrderListGenjin(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> data) {
                // The loaded page goes back to the helper, with 0 as its second argument.
                recyclerViewHelper.onLoadDataAfter(data, 0);
            }
        });
    }
}
