/*
 * Paged list of shop service orders. It reuses CommonListActivity and only sets the title and
 * getList. getList forwards the helper's page, page size and callback to
 * OrderPresenter.getOrderListDianpuService.
 */
package com.telvolio.master.view.activity;

import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;

public class OrderListDianpuServiceActivity extends CommonListActivity {

    @Override
    protected void initData() {
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, "服务订单");
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        OrderPresenter.getOrderListDianpuService(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount,callback);
    }
}
