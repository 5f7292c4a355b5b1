/*
 * Shows one paged list of orders for the hosting OrderListOtherActivity, filtered by the orderType
 * and orderStatue arguments. onResume requests a refresh load, and reaching the bottom of the list
 * requests a further non-refresh load. CommonRecyclerViewHelper owns page and pageCount, decides
 * whether a request may go out, and receives each batch of records.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.OrderListOtherActivity;

import java.util.List;

//其他 订单列表
public class OrderListOtherFragment extends CacheViewFragment{

    private OrderListOtherActivity activity;
    /**
     * Without an arguments bundle these keep their defaults: an empty type and status 0. If a
     * bundle lacks the key, Bundle.getString returns null and overwrites the empty default.
     */
    private String orderType = "";
    private int orderStatue;
    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (OrderListOtherActivity)getActivity();
        Bundle b = getArguments();
        if(b!=null){
            orderType = b.getString("orderType");
            orderStatue = b.getInt("orderStatue");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_other;
    }

    @Override
    protected void initView() {
        recyclerViewHelper = new CommonRecyclerViewHelper(this, rootView, null, null, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToTop() {

            }
            @Override
            public void onScrolled(int dx, int dy) {

            }
            @Override
            public void onScrollToBottom() {
                getOrderListForYisheng(false);
            }
        }, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderListForYisheng(true);
    }

    private void getOrderListForYisheng(boolean isRefresh) {
        // When the helper returns true, no request is sent. Otherwise the helper's current page
        // and pageCount go into the request, and the callback hands the records straight back to
        // the helper.
        boolean isWithoutNet = recyclerViewHelper.onLoadDataBefore(isRefresh);
        if(isWithoutNet){
            return;
        }
        // The constant -13 is passed to the presenter unchanged, ahead of the type and status
        // filters.
        OrderPresenter.getOrderListForYisheng(((OrderListOtherActivity) activity).lifecycleTransformer, -13, orderType, orderStatue, recyclerViewHelper.page, recyclerViewHelper.pageCount, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> recordList) {
                recyclerViewHelper.onLoadDataAfter(recordList, 0);
            }
        });
    }

}
