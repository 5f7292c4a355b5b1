/*
 * Shows the details of one transaction fetched by the "jiaoyiNumber" extra. initData shows a
 * loading dialog and calls QianbaoPresenter.getJiaoyiDetail with lifecycleTransformer. The
 * callback dismisses the dialog and, depending on isZhichuDetail, inflates either the zhichu
 * detail layout or the tixian progress layout into ll_container and fills in its views. The step
 * helpers each set one step's icon, title, tip and, for steps 1 and 2, its connector line.
 * showTixianProgress combines them by status code, and getOtherDetail builds the remaining text
 * block.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.JiaoyiDetailEntity;
import com.telvolio.master.presenter.QianbaoPresenter;

/**
 * 交易详情
 */
public class JiaoyiDetailActivity extends BaseActivity {
    private String jiaoyiNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The title text starts empty; each branch later sets its own centered title.
        TitleLayoutHelper.setWhiteStyle(mContext, "");
        jiaoyiNumber = getIntent().getStringExtra("jiaoyiNumber");
        showLoadingDialog();
        QianbaoPresenter.getJiaoyiDetail(lifecycleTransformer, jiaoyiNumber, new QianbaoPresenter.JiaoyiDetailCallback() {
            @Override
            public void onResult(JiaoyiDetailEntity jiaoyiDetail) {
                dismissLoadingDialog();
                // Only one branch runs per callback, so ll_container receives one inflated layout.
                if (jiaoyiDetail.isZhichuDetail()) {
                    showZhichuDetail(jiaoyiDetail);
                } else {
                    showTixianProgress(jiaoyiDetail);
                }
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showZhichuDetail(JiaoyiDetailEntity jiaoyiDetailEntity) {
        TitleLayoutHelper.setTitleLayoutCenter(mContext, "支出详情", 0xFF000000);
        LinearLayout ll_container = (LinearLayout) getView(R.id.ll_container);
        // The layout is inflated without a parent and added to ll_container before the getView
        // lookups of its child ids below.
        View zhichuView = LayoutInflater.from(mContext).inflate(R.layout.layout_zhichu_detail, null);
        ll_container.addView(zhichuView);
        TextView tv_yongjin = (TextView) getView(R.id.tv_yongjin);
        // Both amount lines show getJiaoyiMoney as is, without the UIPublicHelper.getMoney
        // formatting used in the tixian branch.
        tv_yongjin.setText("￥" + jiaoyiDetailEntity.getJiaoyiMoney());
        TextView tv_order_no = (TextView) getView(R.id.tv_order_no);
        tv_order_no.setText("订单编号       " + jiaoyiDetailEntity.getOrderNumber());
        TextView tv_jiaoyi_time = (TextView) getView(R.id.tv_jiaoyi_time);
        tv_jiaoyi_time.setText("交易时间       " + jiaoyiDetailEntity.getJiaoyiTime());
        TextView tv_jiaoyi_money = (TextView) getView(R.id.tv_jiaoyi_money);
        tv_jiaoyi_money.setText("交易金额       ￥" + jiaoyiDetailEntity.getJiaoyiMoney());
        TextView tv_jiaoyi_dec = (TextView) getView(R.id.tv_jiaoyi_dec);
        tv_jiaoyi_dec.setText("交易类型       " + jiaoyiDetailEntity.getMemo());
    }

    private void showTixianProgress(JiaoyiDetailEntity jiaoyiDetailEntity) {
        TitleLayoutHelper.setTitleLayoutCenter(mContext, "提现详情", 0xFF000000);
        LinearLayout ll_container = (LinearLayout) getView(R.id.ll_container);
        View tixianView = LayoutInflater.from(mContext).inflate(R.layout.layout_tixian_progress, null);
        ll_container.addView(tixianView);
        TextView tv_tixian_money = (TextView) getView(R.id.tv_tixian_money);
        tv_tixian_money.setText("￥" + UIPublicHelper.getMoney(jiaoyiDetailEntity.getJiaoyiMoney()));
        // Step 1 is marked submitted for every listed code. Code 0 marks review and payment as
        // successful. Codes 1 and 4 show a failed review with the memo as its tip, and code 2
        // shows the review in progress; both leave payment pending. Code 3 shows review success
        // with payment pending. Any other code leaves steps 2 and 3 as the inflated layout has
        // them.
        switch (jiaoyiDetailEntity.getJiaoyiStatue()) {
            case 0:
                tijiaoChenggong();
                shenheChenggong();
                dakuanChenggong();
                break;
            case 1:
                tijiaoChenggong();
                shenheShibai(jiaoyiDetailEntity.getMemo());
                daidakuan();
                break;
            case 2:
                tijiaoChenggong();
                shenheZhong();
                daidakuan();
                break;
            case 3:
                tijiaoChenggong();
                shenheChenggong();
                daidakuan();
                break;
            case 4:
                tijiaoChenggong();
                shenheShibai(jiaoyiDetailEntity.getMemo());
                daidakuan();
                break;
        }
        TextView tv_other_detail = (TextView) getView(R.id.tv_other_detail);
        tv_other_detail.setText(getOtherDetail(jiaoyiDetailEntity));
    }

    /**
     * Step 1 gets the yellow check icon, an empty tip and the highlight drawable on its connector
     * line.
     */
    private void tijiaoChenggong() {
        ImageView iv_progress_1 = (ImageView) getView(R.id.iv_progress_1);
        TextView tv_progress_title_1 = (TextView) getView(R.id.tv_progress_title_1);
        TextView tv_progress_tip_1 = (TextView) getView(R.id.tv_progress_tip_1);
        View view_line_1 = getView(R.id.view_line_1);
        iv_progress_1.setImageResource(R.drawable.icon_select_yes_yellow);
        tv_progress_title_1.setText("信息提交成功");
        tv_progress_tip_1.setText("");
        view_line_1.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
    }

    /**
     * Step 2 in progress: gray icon, empty tip and gray connector line.
     */
    private void shenheZhong() {
        ImageView iv_progress_2 = (ImageView) getView(R.id.iv_progress_2);
        TextView tv_progress_title_2 = (TextView) getView(R.id.tv_progress_title_2);
        TextView tv_progress_tip_2 = (TextView) getView(R.id.tv_progress_tip_2);
        View view_line_2 = getView(R.id.view_line_2);
        iv_progress_2.setImageResource(R.drawable.icon_shenhezhong_gray);
        tv_progress_title_2.setText("审核中");
        tv_progress_tip_2.setText("");
        view_line_2.setBackgroundResource(R.drawable.solid_e1e5e6_corners_all50);
    }

    /**
     * Step 2 succeeded: yellow icon and highlighted connector, matching step 1.
     */
    private void shenheChenggong() {
        ImageView iv_progress_2 = (ImageView) getView(R.id.iv_progress_2);
        TextView tv_progress_title_2 = (TextView) getView(R.id.tv_progress_title_2);
        TextView tv_progress_tip_2 = (TextView) getView(R.id.tv_progress_tip_2);
        View view_line_2 = getView(R.id.view_line_2);
        iv_progress_2.setImageResource(R.drawable.icon_shenhezhong_yellow);
        tv_progress_title_2.setText("审核成功");
        tv_progress_tip_2.setText("");
        view_line_2.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
    }

    /**
     * Step 2 failed: the memo becomes the tip, and the connector stays gray.
     */
    private void shenheShibai(String memo) {
        ImageView iv_progress_2 = (ImageView) getView(R.id.iv_progress_2);
        TextView tv_progress_title_2 = (TextView) getView(R.id.tv_progress_title_2);
        TextView tv_progress_tip_2 = (TextView) getView(R.id.tv_progress_tip_2);
        View view_line_2 = getView(R.id.view_line_2);
        iv_progress_2.setImageResource(R.drawable.icon_shenhe_shibai);
        tv_progress_title_2.setText("审核失败");
        tv_progress_tip_2.setText(memo);
        view_line_2.setBackgroundResource(R.drawable.solid_e1e5e6_corners_all50);
    }

    /**
     * Step 3 has no connector line; only its icon, title and empty tip are set here and in
     * dakuanChenggong.
     */
    private void daidakuan() {
        ImageView iv_progress_3 = (ImageView) getView(R.id.iv_progress_3);
        TextView tv_progress_title_3 = (TextView) getView(R.id.tv_progress_title_3);
        TextView tv_progress_tip_3 = (TextView) getView(R.id.tv_progress_tip_3);
        iv_progress_3.setImageResource(R.drawable.icon_money_gray);
        tv_progress_title_3.setText("待打款");
        tv_progress_tip_3.setText("");
    }

    private void dakuanChenggong() {
        ImageView iv_progress_3 = (ImageView) getView(R.id.iv_progress_3);
        TextView tv_progress_title_3 = (TextView) getView(R.id.tv_progress_title_3);
        TextView tv_progress_tip_3 = (TextView) getView(R.id.tv_progress_tip_3);
        iv_progress_3.setImageResource(R.drawable.icon_money_yellow);
        tv_progress_title_3.setText("打款成功");
        tv_progress_tip_3.setText("");
    }

    /**
     * Builds newline-separated lines with no trailing newline. The received-amount and fee lines
     * appear only when the fee is positive, with received equal to amount minus fee; for example,
     * amount 100 and fee 2.5 give 97.5 and 2.5 before UIPublicHelper.getMoney formats them. The
     * account and card number pass through UIPublicHelper.getPhone and getYinhangka before being
     * shown.
     */
    private String getOtherDetail(JiaoyiDetailEntity jiaoyiDetailEntity) {
        double fuwufei = jiaoyiDetailEntity.getFuwufei();
        double daozhangmoney = jiaoyiDetailEntity.getJiaoyiMoney() - fuwufei;
        String detailStr = "";
        if (fuwufei > 0) {
            detailStr += "到账金额    ￥" + UIPublicHelper.getMoney(daozhangmoney) + "\n";
            detailStr += "服 务 费      ￥" + UIPublicHelper.getMoney(fuwufei) + "\n";
        }
        detailStr += "订单编号    " + jiaoyiDetailEntity.getOrderNumber() + "\n";
        detailStr += "交易账户    " + UIPublicHelper.getPhone(jiaoyiDetailEntity.getJiaoyiZhanghu()) + "\n";
        detailStr += "提现卡号    " + UIPublicHelper.getYinhangka(jiaoyiDetailEntity.getTixianKahao()) + "\n";
        detailStr += "交易时间    " + jiaoyiDetailEntity.getJiaoyiTime();
        return detailStr;
    }
}
