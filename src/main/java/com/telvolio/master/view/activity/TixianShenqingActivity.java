/*
 * A withdrawal request screen that loads wallet data each time it resumes and checks the typed
 * amount against the balance and the minimum as the user types. Submitting runs a chain of steps:
 * the shop status check, then an SMS code request, then the code dialog, then code validation,
 * then the withdrawal call. When the withdrawal succeeds, the screen opens the transaction detail
 * and closes. The text watcher, tixianAll, getTixianCode and submitTixian all read qianbaoEntity,
 * which is set only by the callback in getMyQianbao.
 */
package com.telvolio.master.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.QianbaoEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.dialog.AuthcodeDialog;

/**
 * 提现申请
 */
public class TixianShenqingActivity extends BaseActivity {

    private ImageView iv_bank_logo;
    private TextView tv_bank_name;
    private EditText et_tixian_money;
    /**
     * Shows the available balance in grey, or a red range error, and is rewritten on each edit of
     * the amount field.
     */
    private TextView tv_tixian_tip3;
    private TextView tv_tixian_all;
    private TextView tv_submit;
    private TextView tv_tixian_tip4;
    /**
     * Service fee line, shown only when DianpuStatueEntity.isGongzuoshi() is true at the time the
     * wallet loads.
     */
    private TextView tv_tixian_fuwufei;
    /**
     * The latest wallet result, replaced on every resume; the bank id, the balance and the minimum
     * come from here.
     */
    private QianbaoEntity qianbaoEntity;
    /**
     * Created on first use and reused for later shows, including resends.
     */
    private AuthcodeDialog authcodeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_shenqing);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        iv_bank_logo = getView(R.id.iv_bank_logo);
        tv_bank_name = getView(R.id.tv_bank_name);
        et_tixian_money = getView(R.id.et_tixian_money);
        tv_tixian_tip3 = getView(R.id.tv_tixian_tip3);
        tv_tixian_all = getView(R.id.tv_tixian_all);
        tv_submit = getView(R.id.tv_submit);
        tv_tixian_tip4 = getView(R.id.tv_tixian_tip4);
        tv_tixian_fuwufei = getView(R.id.tv_tixian_fuwufei);
        tv_tixian_all.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Only onTextChanged does any work; it re-checks the whole field on every change, not just
        // the edited characters.
        et_tixian_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String totalMoney = qianbaoEntity.getTotalMoney();
                double tixianLeast = qianbaoEntity.getTixianLeast();
                // Reads the field itself rather than s, so the trimmed full text is checked.
                String monSTR = et_tixian_money.getText().toString().trim();
                // A lone "." is a number still being typed, so tip3 stays as it is.
                if (".".equals(monSTR)) {
                    return;
                }
                // The maximum is checked before the minimum. With balance "100.00" and minimum
                // 10.0, typing "150" shows the red "cannot exceed 100.00" text, "5" shows "cannot
                // be less than 10.0", and "50" goes back to the grey balance.
                if (TextUtils.isEmpty(monSTR)) {
                    tv_tixian_tip3.setText("可提现余额" + totalMoney);
                    tv_tixian_tip3.setTextColor(getResources().getColor(R.color.gray_text_333333));
                } else if (Double.valueOf(monSTR) > Double.valueOf(totalMoney)) {
                    tv_tixian_tip3.setText("提现金额不能大于" + totalMoney);
                    tv_tixian_tip3.setTextColor(Color.RED);
                } else if (Double.valueOf(monSTR) < tixianLeast) {
                    tv_tixian_tip3.setText("提现金额不能少于" + tixianLeast);
                    tv_tixian_tip3.setTextColor(Color.RED);
                } else {
                    tv_tixian_tip3.setText("可提现余额" + totalMoney);
                    tv_tixian_tip3.setTextColor(getResources().getColor(R.color.gray_text_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "申请提现");
        // Starts a certification status request with a null callback, so nothing in this activity
        // uses its result.
        UserPresenter.getRenzhengStatue(lifecycleTransformer, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the wallet again on every resume, including the first one after onCreate, so the
        // views and qianbaoEntity are refilled each time.
        getMyQianbao();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tixian_all:
                tixianAll();
                break;
            case R.id.tv_submit:
                // getTixianCode runs only if UIDianpuHelper.toOtherActivity invokes toOther for
                // the globally held shop status.
                UIDianpuHelper.toOtherActivity(mContext, MyApplication.dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
                    @Override
                    public void toOther() {
                        getTixianCode();
                    }
                });
                break;
        }
    }

    /**
     * 获取我的钱包
     */
    private void getMyQianbao() {
        showLoadingDialog();
        QianbaoPresenter.getMyQianbao(lifecycleTransformer, new QianbaoPresenter.MyQianbaoCallback() {
            @Override
            public void onResult(QianbaoEntity qianbaoEntity) {
                dismissLoadingDialog();
                TixianShenqingActivity.this.qianbaoEntity = qianbaoEntity;
                String bankLogo = qianbaoEntity.getBankLogo();
                GlideUtil.loadNetImage(mContext, iv_bank_logo, bankLogo, false, R.drawable.solid_00ffffff);
                // The helper's result is shown in parentheses on a second line under the bank
                // name.
                String lastFive = UIPublicHelper.getYinhangkaLastFive(qianbaoEntity.getBankNumber());
                tv_bank_name.setText(qianbaoEntity.getBankName() + "\n尾号(" + lastFive + ")");
                tv_tixian_tip3.setText("可提现余额" + qianbaoEntity.getTotalMoney());
                tv_tixian_tip3.setTextColor(getResources().getColor(R.color.gray_text_333333));
                // The tip arrives as HTML markup and is rendered with Html.fromHtml.
                tv_tixian_tip4.setText(Html.fromHtml(qianbaoEntity.getTixianTip()));
                // Visibility is set in both branches because this callback runs again on every
                // resume.
                if(DianpuStatueEntity.isGongzuoshi()){
                    tv_tixian_fuwufei.setVisibility(View.VISIBLE);
                    tv_tixian_fuwufei.setText("（"+qianbaoEntity.getTixianFuwuTip()+"）");
                }else{
                    tv_tixian_fuwufei.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills in the whole balance only if it meets the minimum. For example, balance "8.50" with
     * minimum 10.0 shows a message instead. Setting the text fires the watcher, and the cursor is
     * moved to the end.
     */
    private void tixianAll() {
        String totalMoney = qianbaoEntity.getTotalMoney();
        double tixianLeast = qianbaoEntity.getTixianLeast();
        if (Double.valueOf(totalMoney) < tixianLeast) {
            MessageTip.show(mContext, null, "提现金额不能少于" + tixianLeast);
        } else {
            et_tixian_money.setText(totalMoney);
            et_tixian_money.setSelection(totalMoney.length());
        }
    }

    /**
     * 发送提现验证码
     */
    private void getTixianCode() {
        // Repeats the watcher's checks because the watcher only recolours a tip and never blocks
        // submission. An empty value or a lone "." is rejected before any Double.valueOf call. The
        // dialog's resend button also calls this method, so a resend re-checks the amount
        // currently in the field.
        String monSTR = et_tixian_money.getText().toString().trim();
        if (TextUtils.isEmpty(monSTR) || ".".equals(monSTR)) {
            MessageTip.show(mContext, null, "请输入提现金额!");
            return;
        }
        String totalMoney = qianbaoEntity.getTotalMoney();
        if (Double.valueOf(monSTR) > Double.valueOf(totalMoney)) {
            MessageTip.show(mContext, null, "提现金额不能大于" + totalMoney);
            return;
        }
        double tixianLeast = qianbaoEntity.getTixianLeast();
        if (Double.valueOf(monSTR) < tixianLeast) {
            MessageTip.show(mContext, null, "提现金额不能少于" + tixianLeast);
            return;
        }
        String phone = UserSharedPreferences.getInstance().getPhone();
        showLoadingDialogAgain();
        // Requests a code for the stored phone number with purpose "withdraw"; the dialog opens
        // only when the request reports success.
        PublicPresenter.getPhoneCode(lifecycleTransformer, phone, "withdraw", new PublicPresenter.PhoneCodeCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                dismissLoadingDialog();
                if (isSuccess) {
                    showAuthcodeDialog();
                } else {
                    MessageTip.show(mContext, null, "获取验证码失败！");
                }
            }
        });
    }

    /**
     * 显示验证码弹窗
     */
    private void showAuthcodeDialog() {
        if (authcodeDialog == null) {
            authcodeDialog = new AuthcodeDialog(mContext, true);
        }
        // Tag 1 asks for a resend and tag 2 submits the entered code; any other tag is ignored.
        authcodeDialog.showDialog("提现验证", "您正在进行余额提现，为了您的账户安全，请输入预留手机号验证码。", new AuthcodeDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int tag, String authcode) {
                if (tag == 1) {// 再次发送
                    getTixianCode();
                } else if (tag == 2) {// 验证
                    validTixianCode(authcode);
                }
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param authcode
     */
    private void validTixianCode(String authcode) {
        String phone = UserSharedPreferences.getInstance().getPhone();
        showLoadingDialogAgain();
        // Checks the code against the same stored phone number; only a successful check leads on
        // to submitTixian.
        PublicPresenter.validPhoneCode(lifecycleTransformer, phone, authcode, new PublicPresenter.PhoneCodeCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                dismissLoadingDialog();
                if (isSuccess) {
                    //验证成功，开始提现
                    submitTixian();
                } else {
                    MessageTip.show(mContext, null, "验证码输入错误！");
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitTixian() {
        // Parses the field text at the moment of submission and sends it with the bank id from the
        // wallet entity.
        String monSTR = et_tixian_money.getText().toString().trim();
        double money = Double.valueOf(monSTR);
        showLoadingDialogAgain();
        QianbaoPresenter.submitTixian(lifecycleTransformer, money, qianbaoEntity.getBankId(), new QianbaoPresenter.SubmitTixianCallback() {
            @Override
            public void onResult(boolean isSuccess, String tixianId, String msg) {
                dismissLoadingDialog();
                if(isSuccess){
                    // On success, opens the transaction detail with the returned id and closes
                    // this screen; on failure, shows the server's message.
                    ActivityHelper.openJiaoyiDetailActivity(mContext, tixianId);
                    finish();
                }else{
                    MessageTip.show(mContext, null, msg);
                }
            }
        });
    }


}
