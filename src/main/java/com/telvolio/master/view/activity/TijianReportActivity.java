/*
 * Shows a constitution test report that is fetched once per creation. initData reads testSn and
 * huanzheId, shows the loading dialog and asks ReportPresenter for the report; showReport then
 * fills the screen from the result. The header always gets the doctor and the tizhi and zhengxing
 * names, with empty strings for missing parts. The jiedu and the two to-do blocks appear only when
 * a tizhi entity exists. The suggestion, diet, mood, daily-life and exercise sections appear only
 * when a yangsheng entity exists. initView, which onCreate runs before initData, looks up the
 * views that showReport uses.
 */
package com.telvolio.master.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIReportHelper;
import com.telvolio.master.model.entity.TijianReportEntity;
import com.telvolio.master.model.entity.TijianReportTizhiEntity;
import com.telvolio.master.model.entity.TijianReportYangshengEntity;
import com.telvolio.master.model.entity.TijianReportZhengxingEntity;
import com.telvolio.master.model.entity.TijianReportZhengzhuangEntity;
import com.telvolio.master.presenter.ReportPresenter;
import com.telvolio.master.view.dialog.TipDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class TijianReportActivity extends BaseActivity {

    public LifecycleTransformer lifecycleTransformer;
    public TijianReportEntity reportEntity;
    public String testSn;
    public int huanzheId;
    /**
     * These three containers are found once in initView; showReport later fills them through
     * UIReportHelper or searches them for child views.
     */
    public View layout_tijian_todo_tiaoli;
    public View layout_tijian_todo_yangsheng;
    public View layout_tijian_suggest;
    private TextView tv_tijian_more_jieshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijian_report);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_tijian_todo_tiaoli = getView(R.id.layout_tijian_todo_tiaoli);
        layout_tijian_todo_yangsheng = getView(R.id.layout_tijian_todo_yangsheng);
        layout_tijian_suggest = getView(R.id.layout_tijian_suggest);
        tv_tijian_more_jieshi = getView(R.id.tv_tijian_more_jieshi);
        tv_tijian_more_jieshi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        huanzheId = getIntent().getIntExtra("huanzheId", 0);

        TitleLayoutHelper.setWhiteStyle(this, "体质测试");
        lifecycleTransformer = this.bindToLifecycle();

        // Requested in initData rather than onResume, so the report loads once per activity
        // instance and is not refreshed when the screen returns.
        showLoadingDialog();
        ReportPresenter.getTijianReport(lifecycleTransformer, testSn, huanzheId, new ReportPresenter.TijianReportCallback() {
            @Override
            public void onResult(TijianReportEntity reportEntity) {
                dismissLoadingDialog();
                TijianReportActivity.this.reportEntity = reportEntity;
                showReport();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showReport() {
        TijianReportTizhiEntity tizhiEntity = reportEntity.getTizhiEntity();
        // Missing sub-entities become empty strings so the header can still be drawn. For example,
        // no zhengxing entity gives an empty second label.
        String tizhi = (tizhiEntity == null ? "" : tizhiEntity.getTizhi());
        TijianReportZhengxingEntity zhengxingEntity = reportEntity.getZhengxingEntity();
        String zhengxing = (zhengxingEntity == null ? "" : zhengxingEntity.getName());
        UIReportHelper.showReportTopUI(this, reportEntity.getDoctorEntity(), tizhi, zhengxing);

        // Without a tizhi entity, the jiedu section and both to-do blocks are left untouched.
        if (tizhiEntity != null) {
            UIReportHelper.showJieduUI(mContext, tizhiEntity, reportEntity.getRecordTime());
            // 请先调理
            List<TijianReportZhengzhuangEntity> zhengzhuangList = reportEntity.getZhengzhuangList();
            // A null list and an empty list both count as no symptoms and select the good-state
            // view for block 1.
            if (zhengzhuangList == null || zhengzhuangList.size() == 0) {
                UIReportHelper.showTodoGoodUI(mContext, layout_tijian_todo_tiaoli, 1);
            } else {
                // Only the names are passed on: two symptom entities become a list of their two
                // getK_name values, in the same order.
                List<String> zhengzhuangStrList = new ArrayList<>();
                for (TijianReportZhengzhuangEntity zhengzhuang : zhengzhuangList) {
                    zhengzhuangStrList.add(zhengzhuang.getK_name());
                }
                UIReportHelper.showTodoBadUI(mContext, layout_tijian_todo_tiaoli, 1, zhengzhuangStrList);
            }
            // 先调理再看以下内容
            List<String> tizhi_qingxiang = tizhiEntity.getTizhi_qingxiang();
            // Block 2 follows the same rule, except that the tendency strings are already a list
            // and are passed on directly.
            if (tizhi_qingxiang == null || tizhi_qingxiang.size() == 0) {
                UIReportHelper.showTodoGoodUI(mContext, layout_tijian_todo_yangsheng, 2);
            } else {
                UIReportHelper.showTodoBadUI(mContext, layout_tijian_todo_yangsheng, 2, tizhi_qingxiang);
            }
        }

        // 养生建议
        final TijianReportYangshengEntity yangshengEntity = reportEntity.getYangshengEntity();
        if (yangshengEntity != null) {
            TextView tv_suggest_warning = (TextView) layout_tijian_suggest.findViewById(R.id.tv_suggest_warning);
            tv_suggest_warning.setText(yangshengEntity.getYangshengjianyi());
            View ll_suggest_yuanze = layout_tijian_suggest.findViewById(R.id.ll_suggest_yuanze);
            ll_suggest_yuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog text is read at tap time from the same entity that filled this
                    // section.
                    new TipDialog(mContext).showDialog(yangshengEntity.getTiaoliyuanze());
                }
            });
            TextView tv_suggest_yuanze = (TextView) layout_tijian_suggest.findViewById(R.id.tv_suggest_yuanze);
            tv_suggest_yuanze.setText("查看养生原则");
            // setFlags replaces the whole flag set, which drops anti-aliasing, so the next line
            // turns it back on.
            tv_suggest_yuanze.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            tv_suggest_yuanze.getPaint().setAntiAlias(true);

            // 饮食
            UIReportHelper.showShiwuUI(this, yangshengEntity.getCaneat(), yangshengEntity.getNoeat(),
                    yangshengEntity.getCaneat_yuanze(), yangshengEntity.getNoeat_yuanze());
            // 情志调理
            UIReportHelper.showQingzhiUI(this, yangshengEntity.getQingzhitiaoli());
            // 起居调护
            UIReportHelper.showTiaohuUI(this, yangshengEntity.getQijuyanghu());
            // 运动
            UIReportHelper.showYundong(this, yangshengEntity.getSuitsport(), yangshengEntity.getUnsuitsport());
        }
    }
}
