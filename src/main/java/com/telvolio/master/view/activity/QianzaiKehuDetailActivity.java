/*
 * Shows one potential customer, identified by the phone passed in the intent, with their profile
 * and a log of contacts. The detail is requested in onResume rather than initData, so returning
 * from the edit screen reloads it; each result replaces qianzaikehuDetailEntity and rebuilds the
 * views. Clicks lead to three actions: giving the customer up through a confirm dialog and a
 * presenter call, opening a care popup that prepares an SMS entity, and opening the edit screen
 * when the shop status in MyApplication is loaded. The edit and care actions read
 * qianzaikehuDetailEntity, so they rely on a detail request having completed.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.QianzaikehuDetailEntity;
import com.telvolio.master.model.entity.QianzaikehuLogEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.dialog.FangqiQianzaikehuDialog;
import com.telvolio.master.view.popup.GuanhuaiPopup;

import java.util.List;

public class QianzaiKehuDetailActivity extends BaseActivity {
    private TextView tv_fangqi_click;
    private TextView tv_guanhuai_click;
    private TextView tv_userinfo_simple;
    private TextView tv_userphone;
    private TextView tv_createtime;
    private View rl_modify_userinfo;
    private TextView tv_userinfo_detail;
    private LinearLayout ll_jilu_container;

    /**
     * Created lazily on the first give-up click and reused on later clicks.
     */
    private FangqiQianzaikehuDialog fangqiQianzaikehuDialog;
    /**
     * layout_parent and blackTranslucenceCoverLayer are both handed to the care popup, and
     * layout_parent is also the view it is shown against.
     */
    private View layout_parent;
    private View blackTranslucenceCoverLayer;
    private QianzaikehuDetailEntity qianzaikehuDetailEntity;
    /**
     * The phone from the intent is the key for loading the detail, for giving the customer up and
     * for addressing the care SMS.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianzaikehu_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        tv_fangqi_click = getView(R.id.tv_fangqi_click);
        tv_guanhuai_click = getView(R.id.tv_guanhuai_click);

        tv_userinfo_simple = getView(R.id.tv_userinfo_simple);
        tv_userphone = getView(R.id.tv_userphone);
        tv_createtime = getView(R.id.tv_createtime);

        rl_modify_userinfo = getView(R.id.rl_modify_userinfo);
        tv_userinfo_detail = getView(R.id.tv_userinfo_detail);
        ll_jilu_container = getView(R.id.ll_jilu_container);

        rl_modify_userinfo.setOnClickListener(this);
        tv_fangqi_click.setOnClickListener(this);
        tv_guanhuai_click.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "潜在用户");

        phone = getIntent().getStringExtra("phone");
        //认证状态监听（本页面不用）
        UserPresenter.getRenzhengStatue(lifecycleTransformer, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so a loading dialog
        // appears each time the page returns to the foreground.
        showLoadingDialog();
        HuanzhePresenter.getQianzaikehuDetail(lifecycleTransformer, phone, new HuanzhePresenter.QianzaikehuDetailCallback() {
            @Override
            public void onResult(QianzaikehuDetailEntity detailEntity) {
                dismissLoadingDialog();
                qianzaikehuDetailEntity = detailEntity;
                showDetail(detailEntity);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_fangqi_click: //放弃潜在客户
                fangqi();
                break;
            case R.id.tv_guanhuai_click: //关怀
                showGuanhuaiPopup();
                break;
            case R.id.rl_modify_userinfo:
                // Without the shop status the click does nothing. Otherwise
                // AddHuanzheActivity.open receives the current detail together with the shop
                // status.
                if (MyApplication.dianpuStatueEntity != null) {
                    AddHuanzheActivity.open(mContext, qianzaikehuDetailEntity, MyApplication.dianpuStatueEntity);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 204 shows the tip. Fresh data comes from the request in onResume, which
        // runs after this method when the page returns.
        if (resultCode == 204) {
            MessageTip.show(mContext, null, "修改成功！");
        }
    }

    private void showDetail(QianzaikehuDetailEntity detailEntity) {
        String userName = detailEntity.getUserName(true);
        int sex = detailEntity.getUserSex();
        String sexStr = "";
        // Sex 0 maps to "/女", 1 to "/男", and any other value to nothing, so the slash appears only
        // with a known sex.
        sexStr = sex == 0 ? "/女" : sex == 1 ? "/男" : "";
        String str_age = String.valueOf(detailEntity.getUserAge());
        // An age of 0 is dropped entirely. For example, sex 1 with age 0 gives "name/男", while age
        // 30 gives "name/男/30".
        String str_age2 = "0".equals(str_age) ? "" : "/" + str_age;
        tv_userinfo_simple.setText(userName + sexStr + str_age2);
        tv_userphone.setText(detailEntity.getUserPhone(true));
        tv_createtime.setText("加入时间：" + detailEntity.getCreateTime());

        String shengao = detailEntity.getHeight(true);
        String tizhong = detailEntity.getWeight(true);
        // "暂无" is kept unchanged; any other value gets its unit, so 170 becomes "170cm" and 60
        // becomes "60kg" below.
        shengao = "暂无".equals(shengao) ? shengao : shengao + "cm";
        tizhong = "暂无".equals(tizhong) ? tizhong : tizhong + "kg";
        String str = "职业：  " + detailEntity.getZhiyeName(true) + "\n爱好：  " + detailEntity.getAihaoNames(true) + "\n身高：  " + shengao + "\n体重：  " + tizhong + "\n过敏史：  " + detailEntity.getGuominNames(true) + "\n慢性病史：  " + detailEntity.getManxingbingNames(true);
        tv_userinfo_detail.setText(str);

        // Cleared first because showDetail runs on every resume and would otherwise append the log
        // rows again.
        ll_jilu_container.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        List<QianzaikehuLogEntity> logList = detailEntity.getLogList();
        // A null or empty list shows a single placeholder row reading "暂无记录" instead of log rows.
        if (logList != null && logList.size() > 0) {
            for (QianzaikehuLogEntity bean : logList) {
                View layout = mInflater.inflate(R.layout.layout_qianzaikehu_log, null);
                TextView tv_log_tip = (TextView) layout.findViewById(R.id.tv_log_tip);
                TextView tv_log_desc = (TextView) layout.findViewById(R.id.tv_log_desc);

                tv_log_tip.setText("• " + bean.getLogTime() + "   " + bean.getLogTip());

                String logDesc = bean.getLogDesc();

                // Empty text or the literal "null" hides the description. Otherwise it is shown
                // only when the record's way is "sms".
                if (TextUtils.isEmpty(logDesc) || "null".equals(logDesc)) {
                    tv_log_desc.setVisibility(View.GONE);
                } else {
                    // 仅短信记录显示内容
                    if ("sms".equals(bean.getWay())) {
                        tv_log_desc.setVisibility(View.VISIBLE);
                        tv_log_desc.setText(logDesc);
                    } else {
                        tv_log_desc.setVisibility(View.GONE);
                    }
                }

                ll_jilu_container.addView(layout);
            }
        } else {
            View layout = mInflater.inflate(R.layout.layout_empty_content2, null);
            TextView tv_empty_dec = (TextView) layout.findViewById(R.id.tv_empty_dec);
            tv_empty_dec.setText("暂无记录");
            ll_jilu_container.addView(layout);
        }
    }

    /**
     * 放弃潜在客户
     */
    private void fangqi() {
        if (fangqiQianzaikehuDialog == null) {
            fangqiQianzaikehuDialog = new FangqiQianzaikehuDialog(mContext);
        }
        fangqiQianzaikehuDialog.showDialog(new FangqiQianzaikehuDialog.MyDialogCallback() {
            @Override
            public void onCallBack() {
                // The give-up request is sent only after the user confirms in the dialog.
                showLoadingDialogAgain();
                HuanzhePresenter.fangqiQianzaikehu(lifecycleTransformer, phone, new HuanzhePresenter.FangqiQianzaikehuCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        dismissLoadingDialog();
                        if (isSuccess) {
                            MessageTip.show(mContext, null, "放弃成功！");
                            // On success the tip stays visible for 1500 ms before the page closes,
                            // with the close posted on the main looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        } else {
                            // On failure the page stays open, and the dialog can be shown again
                            // from the same button.
                            MessageTip.show(mContext, null, "放弃失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * 展示关怀弹窗
     */
    public void showGuanhuaiPopup() {
        // The care popup is built only inside the callback handed to
        // UIDianpuHelper.toOtherActivity together with the shop status.
        UIDianpuHelper.toOtherActivity(mContext, MyApplication.dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                DuanxinSendEntity duanxinSendEntity = new DuanxinSendEntity();
                duanxinSendEntity.phone = phone;
                // type is fixed at 2 and isQianzai at true. crm_id is read from
                // qianzaikehuDetailEntity, which only the resume request sets.
                duanxinSendEntity.type = 2;
                duanxinSendEntity.crm_id = qianzaikehuDetailEntity.getId();
                duanxinSendEntity.isQianzai = true;
                GuanhuaiPopup guanhuaiPopup = new GuanhuaiPopup(mContext, layout_parent, blackTranslucenceCoverLayer);
                // Shown at the bottom of layout_parent with zero offsets and null as the last
                // argument.
                guanhuaiPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
            }
        });
    }
}
