/*
 * Shows a paged order list for the hosting OrderListProductActivity and picks one of two
 * OrderPresenter queries based on the orderType argument. onResume requests a refresh, and
 * scrolling to the bottom requests a further load. CommonRecyclerViewHelper supplies page and
 * pageCount and receives each result through one shared callback.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.OrderListProductActivity;

import java.util.List;

//店铺商品   购买订单列表
public class OrderListProductFragment extends CacheViewFragment{

    private OrderListProductActivity activity;
    /**
     * Without an arguments bundle the type stays empty and the status stays null. A bundle missing
     * either key also yields null from getString.
     */
    private String orderType = "";
    private String orderStatus;
    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (OrderListProductActivity)getActivity();
        Bundle b = getArguments();
        if(b!=null){
            orderType = b.getString("orderType");
            orderStatus = b.getString("orderStatus");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list_product;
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
                getList(false);
            }
        }, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getList(true);
    }

    private void getList(boolean isRefresh) {
        // A true result from onLoadDataBefore skips the request entirely, leaving the list as the
        // helper left it.
        boolean isWithoutNet = recyclerViewHelper.onLoadDataBefore(isRefresh);
        if(isWithoutNet){
            return;
        }
        // One callback serves both branches, so either query feeds its records into the helper in
        // the same way.
        PublicPresenter.CommonListCallback callback = new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> recordList) {
                recyclerViewHelper.onLoadDataAfter(recordList, 0);
            }
        };
        //类型"0"走代购买订单列表
        if("0".equals(orderType)){
            // Type "0" calls getOrderListDaigoumai, which takes no type or status filter. Any
            // other value, including empty or null, goes to getOrderListProduct with both filters.
            OrderPresenter.getOrderListDaigoumai(((OrderListProductActivity) activity).lifecycleTransformer, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
        }else {
            OrderPresenter.getOrderListProduct(((OrderListProductActivity) activity).lifecycleTransformer, orderType, orderStatus, recyclerViewHelper.page, recyclerViewHelper.pageCount, callback);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
