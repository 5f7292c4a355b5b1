/*
 * A waiting screen that keeps the CaijiResultEntity from the intent. Each tap on tv_refresh asks
 * OrderPresenter.refreshOrder about the entity's getTestrSnNew(). A non-empty zhenduanId opens the
 * zhenduan screen and closes this one, and otherwise the user stays and can tap again.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.presenter.OrderPresenter;

public class HuanzheCaijiSuccessActivity2 extends BaseActivity {

    private TextView tv_refresh;

    private CaijiResultEntity caijiResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_caiji_success2);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_refresh = getView(R.id.tv_refresh);
        // The activity itself is the listener, and onClick matches on the view id.
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        TitleLayoutHelper.setWhiteStyle(mContext, "等待");
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and this override only adds the refresh action.
        super.onClick(v);
        if (v.getId() == R.id.tv_refresh) {
            refreshData();
        }
    }

    private void refreshData() {
        showLoadingDialogAgain();
        OrderPresenter.refreshOrder(lifecycleTransformer, caijiResultEntity.getTestrSnNew(), new OrderPresenter.RefreshOrderCallback() {
            @Override
            public void onResult(String zhenduanXuhao, String zhenduanId) {
                dismissLoadingDialog();
                // A null or empty zhenduanId leaves the screen open. Because the dialog is already
                // dismissed, another refresh tap can retry.
                if (!TextUtils.isEmpty(zhenduanId)) {
                    // Forwards both returned values together with the caijiType stored in the
                    // result entity.
                    ActivityHelper.openZhenduanActivity(mContext, zhenduanXuhao, zhenduanId, caijiResultEntity.getCaijiType());
                    finish();
                }
            }
        });
    }
}
