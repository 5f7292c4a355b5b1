/*
 * Shows a result screen as one list held by CommonRecyclerViewHelper. The CaijiResultEntity from
 * the intent is wrapped as the first entry. After that, the list fetched by
 * HuanzhePresenter.getNewHuanzheList is appended, and the adapter is notified after each change.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.CaijiSuccessEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.presenter.HuanzhePresenter;

import java.util.List;

public class HuanzheCaijiSuccessActivity extends BaseActivity {

    private CommonRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_caiji_success);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The helper owns both list and adapter and must exist before initData adds entries to
        // them.
        recyclerViewHelper = new CommonRecyclerViewHelper(this,null,null,null,null,null);
    }

    @Override
    protected void initData() {
        CaijiResultEntity caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        TitleLayoutHelper.setWhiteStyle(mContext, "评测信息");

        CaijiSuccessEntity caijiSuccessEntity = new CaijiSuccessEntity();
        // The wrapper is added before the fetch starts, so it stays at position 0 above the
        // HuanzheItemEntity items appended later.
        caijiSuccessEntity.setViewType(-14);
        caijiSuccessEntity.setCaijiResultEntity(caijiResultEntity);
        recyclerViewHelper.list.add(caijiSuccessEntity);
        recyclerViewHelper.adapter.notifyDataSetChanged();

        getNewHuanzheList();
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void getNewHuanzheList() {
        showLoadingDialog();
        HuanzhePresenter.getNewHuanzheList(lifecycleTransformer, new HuanzhePresenter.NewHuanzheListCallback() {
            @Override
            public void onResult(List<HuanzheItemEntity> list) {
                dismissLoadingDialog();
                // The fetched items are appended after the wrapper. getNewHuanzheList runs only
                // once, from initData, so items are not duplicated.
                recyclerViewHelper.list.addAll(list);
                recyclerViewHelper.adapter.notifyDataSetChanged();
            }
        });
    }
}
