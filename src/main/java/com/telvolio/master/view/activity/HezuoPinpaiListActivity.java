/*
 * Shows the partner brand list in a recycler view filled by a single request with no paging.
 * initView must create the recycler helper before getList runs, because the callback writes into
 * its list and adapter.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.PublicPresenter;

import java.util.List;

/**
 * 合作品牌列表
 */
public class HezuoPinpaiListActivity extends BaseActivity {
    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hezuo_pinpai_list);

        initView();

        initData();
    }

    @Override
    protected void initView() {
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, null, null);
    }


    @Override
    protected void initData() {

        TitleLayoutHelper.setWhiteStyle(mContext, "合作品牌");

        getList();
    }

    private void getList() {
        showLoadingDialog();
        PublicPresenter.getHezuoPinpaiList(lifecycleTransformer, new PublicPresenter.HezuoPinpaiListCallback() {
            @Override
            public void onResult(List<CommonEntity> commonEntityList) {
                dismissLoadingDialog();
                // Results are appended to whatever the helper already holds, and the whole adapter
                // is refreshed; this screen calls getList once, from initData.
                recyclerViewHelper.list.addAll(commonEntityList);
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }
}
