/*
 * Shows a custom report built from the testSn and huanzheId intent extras. The report is fetched
 * again on every onResume while a loading dialog is showing. The result is rendered as a summary
 * header, a list of plans and a recommended-goods section, all through UIReportHelper.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.DingzhiReportEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

/*
    定制报告
 */
public class DingzhiReportActivity extends BaseActivity {

    /*extra*/
    public String testSn;
    /**
     * Read from the extras, 0 when missing. It is used for the fetch and also handed to the plan
     * list together with testSn.
     */
    public int huanzheId;

    /*page*/
    public LifecycleTransformer lifecycleTransformer;
    /**
     * Replaced by each fetch; showReport ignores a null value.
     */
    public DingzhiReportEntity reportEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingzhi_report);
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

        TitleLayoutHelper.setWhiteStyle(this, "养生定制报告");
        // Uses the lifecycleTransformer field declared in this class. It must be set here because
        // onResume, which runs after onCreate, passes it to the request.
        lifecycleTransformer = bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Issued on every resume, so returning from a plan detail screen refreshes the report.
        ReportPresenter.getDingzhiReport(lifecycleTransformer, testSn, huanzheId, new ReportPresenter.DingzhiReportCallback() {
            @Override
            public void onResult(DingzhiReportEntity reportEntity) {
                dismissLoadingDialog();
                DingzhiReportActivity.this.reportEntity = reportEntity;
                showReport();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showReport() {
        // A null result skips all three sections, and the loading dialog has already been
        // dismissed.
        if (reportEntity != null) {
            //总结
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(),
                    reportEntity.getResult(), reportEntity.getSyndrome_main_name());

            //方案列表
            UIReportHelper.showFanganListUI(this, reportEntity.getData(), 2, huanzheId, testSn);

            //推荐
            UIReportHelper.showTuijianUI(mContext, reportEntity.getYanggoods());
        }
    }

}
