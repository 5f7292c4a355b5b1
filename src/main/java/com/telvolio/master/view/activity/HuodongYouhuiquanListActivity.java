/*
 * Shows the orders for one campaign, identified by the "id" intent extra. initData reads the id
 * and calls getList. getList fetches the orders through HomePresenter and appends them to the list
 * of the shared recycler helper. It then switches between the list and an empty placeholder.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.HomePresenter;

import java.util.List;

public class HuodongYouhuiquanListActivity extends BaseActivity {

    private CommonRecyclerViewHelper recyclerViewHelper;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_youhuiquan_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, null, null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "详情");
        // Defaults to 0 when the extra is missing, and that 0 is passed straight to the request.
        id = getIntent().getIntExtra("id", 0);
        getList();
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void getList() {
        showLoadingDialog();
        HomePresenter.getHuodongOrderList(lifecycleTransformer, id, new HomePresenter.HuodongOrderListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                dismissLoadingDialog();
                // Results are appended rather than replacing the list, so calling getList a second
                // time would show every row twice.
                recyclerViewHelper.list.addAll(list);
                recyclerViewHelper.adapter.notifyDataSetChanged();
                showOrHideEmptyView();
            }
        });
    }

    /**
     * Judges emptiness on the helper's accumulated list after the update. When it is empty, the
     * recycler is hidden and the placeholder reads 数据为空.
     */
    private void showOrHideEmptyView() {
        View emptyView = findViewById(R.id.layout_content_empty);
        if (recyclerViewHelper.list.size() == 0) {
            recyclerViewHelper.recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView tv_empty_dec = (TextView) emptyView.findViewById(R.id.tv_empty_dec);
            tv_empty_dec.setText("数据为空");
        } else {
            recyclerViewHelper.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
