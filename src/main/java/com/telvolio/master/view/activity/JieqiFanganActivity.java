/*
 * Fetches one plan report and draws it. initData reads testSn, fanganId and huanzheId from the
 * intent and binds a lifecycle transformer. Every onResume shows a loading dialog and requests the
 * report with those three values. It then passes the report's parts to UIReportHelper to draw the
 * top section and the plan detail.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.JieqiReportEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

public class JieqiFanganActivity extends BaseActivity {

    /**
     * Created once per activity and handed to the detail UI on every redraw, so its contents
     * survive the refetch on each resume.
     */
    private HashMap<Integer, Boolean> moreMap = new HashMap<>();

    public JieqiReportEntity reportEntity;
    public String testSn;
    public int fanganId;
    /**
     * Assigned in initData, which onCreate runs before the first onResume, so the request always
     * gets a bound transformer.
     */
    public LifecycleTransformer lifecycleTransformer;
    public int huanzheId;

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
        // Missing int extras fall back to 0.
        fanganId = getIntent().getIntExtra("fanganId", 0);
        huanzheId = getIntent().getIntExtra("huanzheId", 0);
        TitleLayoutHelper.setWhiteStyle(this, "节气养生报告");
        lifecycleTransformer = bindToLifecycle();
    }

    @Override
    protected void onResume() {
        // Refetches on every resume, not only on first display, so returning to this screen
        // reloads the report.
        super.onResume();
        showLoadingDialog();
        ReportPresenter.getJieqiFangan(lifecycleTransformer, testSn, fanganId, huanzheId, new ReportPresenter.JieqiReportCallback() {
            @Override
            public void onResult(JieqiReportEntity entity) {
                dismissLoadingDialog();
                reportEntity = entity;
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
        // A null result leaves the screen unfilled once the dialog closes.
        if (reportEntity != null) {
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(), reportEntity.getResult(), reportEntity.getSyndrome_main_name());
            UIReportHelper.showFanganDetailUI(this, reportEntity.getData(), reportEntity.getDoctor_info(), moreMap);
        }
    }
}
