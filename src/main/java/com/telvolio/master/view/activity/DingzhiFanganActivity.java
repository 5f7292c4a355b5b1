/*
 * Shows the details of one custom plan within a report. initData reads the testSn, fanganId and
 * huanzheId extras and creates the lifecycle binding. Every onResume shows the loading dialog and
 * fetches the plan again, so coming back to the screen reloads it. The result is stored and
 * rendered as a summary header plus the plan details through UIReportHelper.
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

import java.util.HashMap;

/*
    定制方案详情
 */
public class DingzhiFanganActivity extends BaseActivity {

    /*page*/
    public LifecycleTransformer lifecycleTransformer;
    /**
     * Latest fetched report; it is replaced on each resume and may be null if the presenter
     * returns nothing.
     */
    public DingzhiReportEntity reportEntity;
    public String testSn;
    public int huanzheId, fanganId;
    /**
     * The same map instance is passed to every detail render, so whatever the helper stores in it
     * survives the reloads triggered by onResume.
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
        // Missing int extras fall back to 0, and a missing testSn stays null; the values are
        // passed to the request unchanged.
        fanganId = getIntent().getIntExtra("fanganId", 0);
        huanzheId = getIntent().getIntExtra("huanzheId", 0);

        TitleLayoutHelper.setWhiteStyle(this, "养生定制报告");
        // Assigns the lifecycleTransformer field declared in this class, which hides any inherited
        // field with that name. It is set in onCreate, which runs before the onResume that uses
        // it.
        lifecycleTransformer = bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Runs on every resume, not just once, and the callback replaces reportEntity each time.
        ReportPresenter.getDingzhiFangan(lifecycleTransformer, testSn, fanganId, huanzheId, new ReportPresenter.DingzhiReportCallback() {
            @Override
            public void onResult(DingzhiReportEntity reportEntity) {
                dismissLoadingDialog();
                DingzhiFanganActivity.this.reportEntity = reportEntity;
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
        // A null result skips both renders, leaving whatever was shown before; the dialog has
        // already been dismissed.
        if (reportEntity != null) {
            UIReportHelper.showReportTopUI(this, reportEntity.getDoctor_info(),
                    reportEntity.getResult(), reportEntity.getSyndrome_main_name());
            UIReportHelper.showFanganDetailUI(this, reportEntity.getData(),
                    reportEntity.getDoctor_info(), moreMap);
        }
    }

}
