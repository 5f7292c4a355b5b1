/*
 * Shows one record's detail above a paged list that switches between a service tab and an order
 * tab. initView builds a recycler helper whose bottom-scroll callback loads the next page.
 * initData reads the id, selects tab 0, wires both tab clicks and fetches the detail. Once the
 * detail arrives it becomes the first list row and the first page of the current tab is loaded.
 * mainTab decides which loader refreshMainList calls, and orderTab, changed only through
 * refreshOrderList, picks which order subset getOrderList asks for.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HuanzheDetailEntity;
import com.telvolio.master.model.entity.OrderHuanzheEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.adapter.HuanzheGuanliRVAdapter;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HuanzheGuanliActivity extends BaseActivity  {
    /**
     * Read from the intent in initData, with 0 when the extra is absent, and sent with the detail,
     * service and order requests.
     */
    private int huanzheId;
    /**
     * 0 routes refreshMainList to the service list and any other value to the order list;
     * showMaintabStyle is the only place that sets it.
     */
    private int mainTab;
    /**
     * Stays 0 until refreshOrderList stores a new value; it is passed to both the type lookup and
     * the order request.
     */
    private int orderTab;
    private TextView tv_fuwu_guanli_tab;
    private TextView tv_userinfo_tab;
    private CommonRecyclerViewHelper recyclerViewHelper;

    /**
     * Static launcher; the id goes under the key "huanzheId", which initData reads back.
     */
    public static void open(Context context,int huanzheId) {
        Intent intent = new Intent(context, HuanzheGuanliActivity.class);
        intent.putExtra("huanzheId",huanzheId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_guanli);
        // initView must run first because initData attaches listeners to the tab views and uses
        // recyclerViewHelper.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_fuwu_guanli_tab= (TextView) getView(R.id.tv_fuwu_guanli_tab);
        tv_userinfo_tab= (TextView) getView(R.id.tv_userinfo_tab);

        // The same list instance is handed to both the adapter and the helper.
        List<CommonEntity> list=new ArrayList<>();
        HuanzheGuanliRVAdapter adapter=new HuanzheGuanliRVAdapter(mContext,null,list);
        recyclerViewHelper=new CommonRecyclerViewHelper(mContext, null, adapter,list, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToBottom() {
               // Reaching the bottom asks for the next page, since false keeps the page position,
               // of whichever tab mainTab currently selects.
               refreshMainList(false);
            }

            @Override
            public void onScrollToTop() {}

            @Override
            public void onScrolled(int dx, int dy) {}
        }, new CommonRecyclerViewHelper.SpanSizeGet() {
            @Override
            public int getMySpanSize(int viewType) {
                 // header, tab and empty rows take the full width
                 if(viewType==-70 || viewType ==-71||viewType==-72||viewType==-73){
                     return CommonRecyclerViewHelper.SpanSize_72;
                 }
                // Every other view type falls back to the helper's common span size.
                return recyclerViewHelper.getCommonSpanSize(viewType);
            }
        });

        // Text the helper shows when the list has no content.
        recyclerViewHelper.contentEmptyDec="暂无数据";
    }

    @Override
    protected void initData() {
        huanzheId = getIntent().getIntExtra("huanzheId", 0);
        TitleLayoutHelper.setWhiteStyle(mContext,"");

        // Tab 0 is selected before any load, so the first refreshMainList goes to the service
        // list.
        showMaintabStyle(0);
        tv_fuwu_guanli_tab.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // showMaintabStyle updates mainTab, so it must come before the refresh or the
                // previous tab would be reloaded; true restarts paging from the first page.
                showMaintabStyle(0);
                refreshMainList(true);
            }
        });

        tv_userinfo_tab.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showMaintabStyle(1);
                refreshMainList(true);
            }
        });
        // The dialog is dismissed in the detail callback.
        showLoadingDialog();
        HuanzhePresenter.getHuanzheDetail(lifecycleTransformer, huanzheId, new HuanzhePresenter.HuanzheDetailCallback() {
            @Override
            public void onResult(HuanzheDetailEntity huanzheDetailEntity) {
                dismissLoadingDialog();
                // The detail is added before any page is requested, so it sits at the head of the
                // list with the pages following it.
                recyclerViewHelper.list.add(huanzheDetailEntity);
                recyclerViewHelper.adapter.notifyDataSetChanged();
                // The first page of the current tab is only requested after the detail has
                // arrived.
                refreshMainList(true);
            }
        });

    }

    @Override
    protected void onBack() {
        finish();
    }

    public void refreshMainList(boolean loadDataByResetPageStart) {
        if(mainTab==0){
            getServiceList(loadDataByResetPageStart);
        }else{
            getOrderList(loadDataByResetPageStart);
        }
    }
    /**
     * Stores the chosen order subset, then reloads the order list from its first page.
     */
    public void refreshOrderList(int orderTab) {
        this.orderTab=orderTab;
        getOrderList(true);
    }


    private void getOrderList(boolean loadDataByResetPageStart){
        // When onLoadDataBefore returns true the request is not sent at all.
        if(recyclerViewHelper.onLoadDataBefore(loadDataByResetPageStart)) return;
        // The request type is derived from orderTab through OrderHuanzheEntity.getType.
        int orderType= OrderHuanzheEntity.getType(orderTab);
        int page = recyclerViewHelper.page;
        int pageCount = recyclerViewHelper.pageCount;
        OrderPresenter.getOrderListForHuanzhe(lifecycleTransformer, huanzheId,orderType, orderTab, page, pageCount, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> commonEntities) {
                recyclerViewHelper.onLoadDataAfter(commonEntities, 1);

                // A size of at most 1 means the page added nothing after the detail row. For
                // example, detail plus zero orders gives size 1, so an entity with view type -72
                // carrying the current orderTab is appended, one of the types given full width
                // above.
                if( recyclerViewHelper.list.size()<=1){
                    OrderHuanzheEntity entity=new OrderHuanzheEntity();
                    entity.setViewType(-72);
                    entity.setOrderTab(orderTab);
                    recyclerViewHelper.list.add(entity);
                    recyclerViewHelper.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getServiceList(boolean loadDataByResetPageStart){
        // Same guard as the order list: a true result skips the request.
        if(recyclerViewHelper.onLoadDataBefore(loadDataByResetPageStart)) return;
        int page = recyclerViewHelper.page;
        int pageCount = recyclerViewHelper.pageCount;
        HuanzhePresenter.getServiceListForHuanzhe(lifecycleTransformer, huanzheId, page, pageCount, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> commonEntities) {
                recyclerViewHelper.onLoadDataAfter(commonEntities, 1);
            }
        });
    }

    /**
     * Records the selection in mainTab, then gives the chosen tab dark text on a rounded white
     * background and the other tab lighter text.
     */
    private void showMaintabStyle(int tab) {
        this.mainTab=tab;
        if(tab==0){
            tv_fuwu_guanli_tab.setTextColor(getResources().getColor(R.color.gray_text_333333));
            tv_fuwu_guanli_tab.setBackgroundResource(R.drawable.solid_white_corners_all15);

            tv_userinfo_tab.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            // A resource id of 0 removes the background from the unselected tab.
            tv_userinfo_tab.setBackgroundResource(0);

        }else{
            tv_fuwu_guanli_tab.setTextColor(getResources().getColor(R.color.gray_text_7f7f7f));
            tv_fuwu_guanli_tab.setBackgroundResource(0);

            tv_userinfo_tab.setTextColor(getResources().getColor(R.color.gray_text_333333));
            tv_userinfo_tab.setBackgroundResource(R.drawable.solid_white_corners_all15);

        }
    }
}
