/*
 * Collects a phone number, store name and store intro, validates them, asks for confirmation and
 * submits them through DianpuPresenter. onCreate sets the layout before initView looks up the
 * fields and wires the Next button, and initData then sets a yellow title. A tap on tv_next
 * reaches next() through onClick. next() opens a confirm dialog whose callback calls addDianpu,
 * and the presenter's integer result decides between opening the success screen and showing an
 * error tip.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.dialog.CommonDialog2;

/**
 * 下级合伙人，添加店铺
 */
public class XiajiDianpuAddActivity extends BaseActivity {

    /**
     * Form inputs and the Next button, bound by initView; next() reads all three fields.
     */
    private EditText et_dianpu_phone, et_dianpu_name, et_dianpu_jianjie;
    private TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaji_dianpu_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        et_dianpu_phone = (EditText) getView(R.id.et_dianpu_phone);
        et_dianpu_name = (EditText) getView(R.id.et_dianpu_name);
        et_dianpu_jianjie = (EditText) getView(R.id.et_dianpu_jianjie);
        tv_next = (TextView) getView(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "添加店铺");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:// 下一步
                next();
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * Checks the inputs in the order phone, name, intro and returns at the first failure with a
     * tip, so at most one message shows per tap. Each value is trimmed first, so input of only
     * spaces counts as empty.
     */
    private void next() {
        String phone = et_dianpu_phone.getText().toString().trim();
        if (!PublicUtil.isPhoneNum(phone)) {
            MessageTip.show(mContext, null, "请输入正确的手机号");
            return;
        }

        String fname = et_dianpu_name.getText().toString().trim();
        if (TextUtils.isEmpty(fname)) {
            MessageTip.show(mContext, null, "请输入店铺名称");
            return;
        }

        String fjianjie = et_dianpu_jianjie.getText().toString().trim();
        if (TextUtils.isEmpty(fjianjie)) {
            MessageTip.show(mContext, null, "请输入店铺简介");
            return;
        }

        // 确认
        DialogHelper.addDianpuConfirm(mContext, phone, fname, new CommonDialog2.MyDialogCallback() {
            // Runs only when the user confirms; the three validated values captured in next() are
            // submitted unchanged.
            @Override
            public void onCallBack() {
                // 添加
                addDianpu(phone, fname, fjianjie);
            }
        });
    }

    /**
     * 添加
     *
     * @param phone
     * @param name
     * @param jianjie
     */
    private void addDianpu(String phone, String name, String jianjie) {
        // The loading dialog covers the request and is dismissed first thing in the callback,
        // whatever the result.
        showLoadingDialogAgain();
        DianpuPresenter.addDianpu(lifecycleTransformer, phone, name, jianjie, new DianpuPresenter.DianpuAddCallback() {
            @Override
            public void onResult(int featureValue) {
                dismissLoadingDialog();
                // Result 1 opens the success screen and finishes this one, so back does not return
                // to the filled form. -1, -2 and -3 show the store-exists, post-paid-user and
                // non-partner messages, and every other value shows a generic failure.
                if (featureValue == 1) {
                    ActivityHelper.openXiajiDianpuAddSuccessActivity(mContext);
                    finish();
                } else if (featureValue == -1) {
                    MessageTip.show(mContext, null, "店铺已经存在");
                } else if (featureValue == -2) {
                    MessageTip.show(mContext, null, "后付费用户不能添加店铺");
                } else if (featureValue == -3) {
                    MessageTip.show(mContext, null, "非合伙人不能添加店铺");
                } else {
                    MessageTip.show(mContext, null, "添加失败");
                }
            }
        });
    }

}
