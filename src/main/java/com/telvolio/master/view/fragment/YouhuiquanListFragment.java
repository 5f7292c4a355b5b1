/*
 * Shows a paged coupon list for one page of YouhuiquanListActivity's view pager. The arguments
 * give this page's pager position and a status value sent to the server. CommonRecyclerViewHelper
 * holds the page number and page size; a resume refreshes from the first page and scrolling to the
 * bottom appends the next. Each response also carries three counts that the activity uses to
 * retitle its pages.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.YouhuiquanPresenter;
import com.telvolio.master.view.activity.YouhuiquanListActivity;
import com.telvolio.master.view.adapter.YouhuiquanRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class YouhuiquanListFragment extends CacheViewFragment {

    private YouhuiquanListActivity activity;

    private CommonRecyclerViewHelper recyclerViewHelper;

    private int currentItem;
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (YouhuiquanListActivity) getActivity();
        // Without arguments both currentItem and status stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentItem = bundle.getInt("currentItem");
            status = bundle.getInt("status");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_youhuiquan_list;
    }

    @Override
    protected void initView() {
        // The same list instance goes to both the adapter and the helper.
        ArrayList<CommonEntity> list = new ArrayList<>();
        YouhuiquanRVAdapter adapter = new YouhuiquanRVAdapter(activity, this, list);
        recyclerViewHelper = new CommonRecyclerViewHelper(this, rootView, adapter, list, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrolled(int i, int i1) {

            }

            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrollToBottom() {
                getList(false);
            }
        }, new CommonRecyclerViewHelper.SpanSizeGet() {
            @Override
            public int getMySpanSize(int cellType) {
                int spanSize;
                // coupon cells take the full row
                if (cellType == -62) {
                    spanSize = 72;
                } else {
                    // Every other cell type uses the helper's common span size.
                    spanSize = recyclerViewHelper.getCommonSpanSize(cellType);
                }
                return spanSize;
            }
        });
        recyclerViewHelper.contentEmptyDec = "暂无优惠券";
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page that is current in the pager refreshes on resume; the other pages send no
        // request here.
        if (activity.viewPagerHelper.currentItem == currentItem) {
            getList(true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void getList(boolean isRefresh) {
        // A true result from onLoadDataBefore cancels this load; the conditions are decided inside
        // the helper.
        if (recyclerViewHelper.onLoadDataBefore(isRefresh)) {
            return;
        }
        YouhuiquanPresenter.getYouhuiquanList(activity.lifecycleTransformer, status, recyclerViewHelper.page, recyclerViewHelper.pageCount, new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                recyclerViewHelper.onLoadDataAfter(list, 0);
            }
        }, new YouhuiquanPresenter.YouhuiquanCountCallback() {
            @Override
            public void onResult(int bijianCount, int digitalCount, int juanzhouCount) {
                // The three counts are passed in the order bijian, digital, juanzhou.
                activity.updatePageTitles(bijianCount, digitalCount, juanzhouCount);
            }
        });
    }
}
