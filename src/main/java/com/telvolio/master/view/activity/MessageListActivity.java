/*
 * Shows a paged list of messages, loading the first page when opened and the next page each time
 * the list is scrolled to the bottom. CommonRecyclerViewHelper holds the list, the paging counters
 * and the adapter. getMessageList brackets every request between its onLoadDataBefore and
 * onLoadDataAfter calls.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.PublicPresenter;

import java.util.List;

public class MessageListActivity extends BaseActivity {

    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
                // Reaching the end of the list requests more data without a refresh.
                getMessageList(false);
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        }, null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "重要公告");
        // Passing true marks the initial load as a refresh.
        getMessageList(true);
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void getMessageList(final boolean isRefresh) {
        // When onLoadDataBefore returns true, the method stops and no request is made. The call
        // also runs before page and pageCount are read for the request.
        boolean requestAfter = recyclerViewHelper.onLoadDataBefore(isRefresh);
        if (requestAfter) return;
        PublicPresenter.getMessageList(lifecycleTransformer, 3, recyclerViewHelper.page, recyclerViewHelper.pageCount, new PublicPresenter.MessageListCallback() {
            @Override
            public void onResult(List<CommonEntity> jsonArray) {
                // The returned entries go back to the helper together with 0.
                recyclerViewHelper.onLoadDataAfter(jsonArray, 0);
            }
        });
    }
}
