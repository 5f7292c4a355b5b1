/*
 * Shows a condition-care report. testSn and huanzheId come from the intent, and each onResume
 * fetches the report from ReportPresenter. The result fills the header, the plan list, a
 * daily-care text block and the recommended goods.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.TiaoliReportEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class TiaoliReportActivity extends BaseActivity {

    public LifecycleTransformer lifecycleTransformer;
    public TiaoliReportEntity reportEntity;
    public String testSn;
    public int huanzheId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiaoli_report);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        huanzheId = getIntent().getIntExtra("huanzheId", 0);

        TitleLayoutHelper.setWhiteStyle(this, "常见问题调理报告");
        lifecycleTransformer = this.bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads and redraws the whole report.
        showLoadingDialog();
        ReportPresenter.getTiaoliReport(lifecycleTransformer, testSn, huanzheId, new ReportPresenter.TiaoliReportCallback() {
            @Override
            public void onResult(TiaoliReportEntity reportEntity) {
                dismissLoadingDialog();
                TiaoliReportActivity.this.reportEntity = reportEntity;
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
        // Nothing is drawn when the callback hands over null, although the loading dialog has
        // already been dismissed.
        if (reportEntity != null) {
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(), reportEntity.getResult(),
                    reportEntity.getSyndrome_main_name());
            // The plan list receives the same testSn and huanzheId that this screen was opened
            // with.
            UIReportHelper.showFanganListUI(this, reportEntity.getData(), 1, huanzheId, testSn);

            // layout_tiaoli_suggest must contain tv_title and tv_content. The title is the disease
            // name with a fixed suffix appended to it.
            View suggest = findViewById(R.id.layout_tiaoli_suggest);
            ((TextView) suggest.findViewById(R.id.tv_title)).setText(reportEntity.getDisease_name() + "问题的日常调理");
            ((TextView) suggest.findViewById(R.id.tv_content)).setText(reportEntity.getTiaoliyuanze());
            UIReportHelper.showTuijianUI(mContext, reportEntity.getYanggoods());
        }
    }
}
