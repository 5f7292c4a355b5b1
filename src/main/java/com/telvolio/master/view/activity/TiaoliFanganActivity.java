/*
 * Shows the detail of one plan report. initData reads testSn, fanganId and huanzheId from the
 * intent, and every onResume asks ReportPresenter for the report and renders it through
 * UIReportHelper once the callback delivers it.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.TiaoliReportEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

public class TiaoliFanganActivity extends BaseActivity {

    public LifecycleTransformer lifecycleTransformer;
    public TiaoliReportEntity reportEntity;
    public String testSn;
    public int fanganId;
    public int huanzheId;
    /**
     * Created once per activity and passed to showFanganDetailUI on every render, so its entries
     * survive the refetches made on later resumes.
     */
    private HashMap<Integer, Boolean> moreMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangan_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        fanganId = getIntent().getIntExtra("fanganId", 0);
        huanzheId = getIntent().getIntExtra("huanzheId", 0);

        TitleLayoutHelper.setWhiteStyle(this, "常见问题调理报告");
        // Bound in initData, which onCreate runs before the first onResume, so the fetch in
        // onResume gets the bound transformer.
        lifecycleTransformer = this.bindToLifecycle();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate reloads the report each time the screen comes back
        // to the foreground.
        super.onResume();
        showLoadingDialog();
        ReportPresenter.getTiaoliFangan(lifecycleTransformer, testSn, fanganId, huanzheId, new ReportPresenter.TiaoliReportCallback() {
            @Override
            public void onResult(TiaoliReportEntity reportEntity) {
                dismissLoadingDialog();
                TiaoliFanganActivity.this.reportEntity = reportEntity;
                showReport();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showReport() {
        // The callback may hand over null. The loading dialog is already dismissed by then, and
        // the screen stays without report content.
        if (reportEntity != null) {
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(), reportEntity.getResult(),
                    reportEntity.getSyndrome_main_name());
            UIReportHelper.showFanganDetailUI(this, reportEntity.getData(), reportEntity.getDoctor_info(), moreMap);
        }
    }
}
