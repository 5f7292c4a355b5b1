/*
 * Base for login-style screens that send an SMS code only after a Geetest captcha passes. A tap on
 * tv_get_authcode checks the phone number, and customVerity then starts the custom captcha flow.
 * When the captcha button is pressed, startCustomVerify fetches the challenge parameters from the
 * server. When the dialog returns its result, getValidateCode posts that result with the phone
 * number, and on success waitAuthCode runs a per-second countdown that keeps the view disabled.
 * Subclasses set Method_Type, which both server calls receive, and initView and initData must have
 * run so the views and gt3GeetestUtils exist.
 */
package com.telvolio.master.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.presenter.UserPresenter;

import org.json.JSONObject;

public abstract class BaseLoginActivity extends BaseActivity {

    /**
     * Found in initView. The phone field is read once when the code is requested and again when
     * the captcha result is sent.
     */
    protected EditText et_phone;
    protected EditText et_authcode;
    protected TextView tv_get_authcode;

    //Geetest
    protected GT3ConfigBean gt3ConfigBean;
    /**
     * Created once in initData and released in onDestroy. gt3ConfigBean is rebuilt on every
     * request, and startCustomVerify writes the server parameters into that latest instance.
     */
    protected GT3GeetestUtils gt3GeetestUtils;
    /**
     * Set by subclasses and passed unchanged to both getInitCode and getValidateCode.
     */
    protected String Method_Type;
    /**
     * Seconds left in the resend countdown; the handler built in waitAuthCode reads and decrements
     * it.
     */
    protected int timeCount;
    /**
     * Kept as a field so onDestroy can drop pending countdown ticks. It stays null until the first
     * successful verification.
     */
    private Handler handler;

    @Override
    protected void initView() {
        et_phone = (EditText) getView(R.id.et_phone);
        et_authcode = (EditText) getView(R.id.et_authcode);
        tv_get_authcode = (TextView) getView(R.id.tv_get_authcode);
        tv_get_authcode.setOnClickListener(this);

        // Every edit of the phone field overwrites the code field. One fixed number gets a fixed
        // code and any other value empties it, so changing the number discards a code already
        // typed.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 测试账号自动填入验证码
                if ("13000000000".equals(et_phone.getText().toString().trim())) {
                    et_authcode.setText("0000");
                } else {
                    et_authcode.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    protected void initData() {
        // customVerity and onDestroy both use this object without a null check, so this must run
        // before either of them.
        gt3GeetestUtils = new GT3GeetestUtils(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_get_authcode) {
            String phoneNum = et_phone.getText().toString().trim();
            // An empty number and a number PublicUtil rejects each show a tip and stop. Only a
            // number passing both checks starts the captcha.
            if (TextUtils.isEmpty(phoneNum)) {
                MessageTip.show(mContext, null, "请输入手机号！");
            } else if (!PublicUtil.isPhoneNum(phoneNum)) {
                MessageTip.show(mContext, null, "您输入的号码不正确！");
            } else {
                customVerity(phoneNum);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gt3GeetestUtils.destory();
        if (handler != null) {
            // Passing null removes every pending message, so a running countdown no longer updates
            // the views after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * -----------------------------极验相关--------------------------------
     */

    private void customVerity(final String phoneNum) {
        // A new config is built per tap, so the listener closure captures the number checked for
        // this tap.
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        // 是否可以点击Dialog之外的区域（Dialog消失）
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // 设置Debug总开关
        gt3ConfigBean.setDebug(false);
        // 设置语言
        gt3ConfigBean.setLang(null);
        // 设置自定义加载框的超时时间（单位：毫秒）
        gt3ConfigBean.setTimeout(10000);
        // 设置webview超时时间
        gt3ConfigBean.setWebviewTimeout(10000);

        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onApi1Result(String string) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onApi1Result-->" + string);
            }

            @Override
            public void onDialogReady(String result) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onDialogReady-->" + result);
            }

            @Override
            public void onDialogResult(String result) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onDialogResult-->" + result);
                try {
                    // The result string is read for geetest_challenge, geetest_validate and
                    // geetest_seccode. Text that is not JSON is only logged, so neither the
                    // success nor the failure dialog is shown.
                    getValidateCode(new JSONObject(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApi2Result(String result) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onApi2Result-->" + result);
            }

            @Override
            public void onStatistics(String result) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int i) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onSuccess(String result) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onSuccess-->" + result);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Log.e("KangGuanShiLogTag", "GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            @Override
            public void onButtonClick() {
                // The custom flow pauses here. Challenge parameters are fetched only once the user
                // presses the captcha button.
                startCustomVerify(phoneNum);
            }
        });
        // The listener is attached to the config before init hands the config over, and
        // startCustomFlow follows init.
        gt3GeetestUtils.init(gt3ConfigBean);//调用初始化
        gt3GeetestUtils.startCustomFlow();//开始验证
    }

    private void startCustomVerify(String phoneNum) {
        // The reply is reshaped for setApi1Json: success, challenge and gt are copied, and
        // new_captcha becomes a boolean (1 gives true, 0 or 2 give false). A missing key throws
        // and is caught, so getGeetest is then never called.
        UserPresenter.getInitCode(lifecycleTransformer, phoneNum, Method_Type, new UserPresenter.InitCodeCallback() {
            @Override
            public void onResult(JSONObject data) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", data.getInt("success"));
                    jsonObject.put("challenge", data.getString("challenge"));
                    jsonObject.put("gt", data.getString("gt"));
                    if (data.getInt("new_captcha") == 1) {
                        jsonObject.put("new_captcha", true);
                    } else {
                        jsonObject.put("new_captcha", false);
                    }
                    // The parameters are put on the config before getGeetest is called so that
                    // call finds them.
                    gt3ConfigBean.setApi1Json(jsonObject);
                    gt3GeetestUtils.getGeetest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getValidateCode(JSONObject data) {
        try {
            String challenge = data.getString("geetest_challenge");
            String validate = data.getString("geetest_validate");
            String seccode = data.getString("geetest_seccode");
            // The phone is read from the field at this moment, not taken from the number checked
            // when the code was requested.
            String phone = et_phone.getText().toString().trim();
            UserPresenter.getValidateCode(lifecycleTransformer, phone, Method_Type, challenge, validate, seccode, new UserPresenter.ValidateCodeCallback() {
                @Override
                public void onResult(JSONObject data) {
                    try {
                        // The outer ret and datas.ret_code must both be 0. Any other value, a
                        // missing key or a parse error falls through to the failure dialog,
                        // because the return is reached only on success.
                        if (data.getInt("ret") == 0 && data.getJSONObject("datas").getInt("ret_code") == 0) {
                            //验证成功
                            gt3GeetestUtils.showSuccessDialog();
                            waitAuthCode();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //验证失败
                    gt3GeetestUtils.showFailedDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the view and counts down once per second on the main looper. Trace: the label shows
     * 59 at once, 58 after one second, and reaches 0 after 59 seconds. The tick at 60 seconds
     * finds timeCount at 0, restores the label, re-enables the view and sends nothing further.
     * Because the view stays disabled meanwhile, a click cannot start a second countdown.
     */
    private void waitAuthCode() {
        timeCount = 59;
        tv_get_authcode.setText(timeCount + " 秒后重试");
        tv_get_authcode.setEnabled(false);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick re-posts itself with what 200 until the count reaches 0, and the first
                // tick is posted below with the same value.
                if (msg.what == 200) {
                    if (timeCount == 0) {
                        tv_get_authcode.setText("获取验证码");
                        tv_get_authcode.setEnabled(true);
                    } else {
                        timeCount = timeCount - 1;
                        tv_get_authcode.setText(timeCount + " 秒后重试");
                        this.sendEmptyMessageDelayed(200, 1000);
                    }
                }
            }
        };
        handler.sendEmptyMessageDelayed(200, 1000);
    }
}
