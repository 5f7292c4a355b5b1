/*
 * Fetches a report for testSn and huanzheId from the intent on every onResume and draws it. It
 * shows the top section, a plan list built from the report data, a suggestion block and
 * recommended goods. The plan list helper also receives testSn and huanzheId.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.JieqiReportEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class JieqiReportActivity extends BaseActivity {

    public JieqiReportEntity reportEntity;
    public String testSn;
    /**
     * Bound in initData before the first onResume, so each request is tied to this activity's
     * lifecycle.
     */
    public LifecycleTransformer lifecycleTransformer;
    public int huanzheId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieqi_report);
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        // Defaults to 0 when the extra is missing.
        huanzheId = getIntent().getIntExtra("huanzheId", 0);
        TitleLayoutHelper.setWhiteStyle(this, "节气养生报告");
        lifecycleTransformer = bindToLifecycle();
    }

    @Override
    protected void onResume() {
        // Reloads on each resume, so the report is fetched again whenever this screen comes back
        // to the front.
        super.onResume();
        showLoadingDialog();
        ReportPresenter.getJieqiReport(lifecycleTransformer, testSn, huanzheId, new ReportPresenter.JieqiReportCallback() {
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
        if (reportEntity != null) {
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(), reportEntity.getResult(), reportEntity.getSyndrome_main_name());
            // Passes the constant 3 together with huanzheId and testSn to the plan list helper.
            UIReportHelper.showFanganListUI(this, reportEntity.getData(), 3, huanzheId, testSn);
            {//节气调理建议
                // The suggestion block is an included layout, so its title and content views are
                // looked up inside it rather than from the activity root.
                View layoutTiaoli = findViewById(R.id.layout_tiaoli_suggest);
                TextView tv_title = layoutTiaoli.findViewById(R.id.tv_title);
                TextView tv_content = layoutTiaoli.findViewById(R.id.tv_content);
                tv_title.setText("节气养生");
                tv_content.setText(reportEntity.getTiaoliyuanze());
            }

            // This call takes mContext, while the calls above pass the activity itself.
            UIReportHelper.showTuijianUI(mContext, reportEntity.getYanggoods());
        }
    }
}
