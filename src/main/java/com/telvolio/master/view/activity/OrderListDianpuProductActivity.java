/*
 * Paged list of shop product orders. It reuses CommonListActivity and supplies only the title and
 * getList. getList passes the helper's current page and page size, together with the callback, to
 * OrderPresenter.getOrderListDianpuProduct.
 */
package com.telvolio.master.view.activity;

import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;

public class OrderListDianpuProductActivity extends CommonListActivity {

    @Override
    protected void initData() {
        super.initData();
        TitleLayoutHelper.setYellowStyle(mContext, "商品订单");
    }

    @Override
    protected void getList(PublicPresenter.CommonListCallback callback) {
        OrderPresenter.getOrderListDianpuProduct(lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
    }
}
