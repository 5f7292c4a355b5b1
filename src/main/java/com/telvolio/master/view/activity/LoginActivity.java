/*
 * Phone and code login screen built on BaseLoginActivity, which provides et_phone, et_authcode and
 * Method_Type. It fills in the saved phone number and toggles agreement to the usage protocol.
 * login checks phone, code and agreement, then calls UserPresenter.login and on success opens the
 * main screen. Pressing back exits the whole app rather than returning.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.util.ApplicationUtil;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class LoginActivity extends BaseLoginActivity {

    private TextView tv_login;
    private TextView tv_register;

    private View rl_xieyi_check;
    private ImageView iv_xieyi_check;

    private TextView tv_xieyi_query;

    /**
     * 1 means agreed and 0 means not agreed. It starts at 1, and only agreeProtocol changes it and
     * the check icon together.
     */
    private int agreeProtocol = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        tv_login = (TextView)getView(R.id.tv_login);
        tv_register = (TextView)getView(R.id.tv_register);

        rl_xieyi_check = getView(R.id.rl_xieyi_check);
        iv_xieyi_check = (ImageView) getView(R.id.iv_xieyi_check);

        tv_xieyi_query = (TextView) getView(R.id.tv_xieyi_query);

        // Login goes through OnSingleClickListener, not through onClick, so onClick below has no
        // case for it. tv_register also has no case there.
        tv_login.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                login();
            }
        });
        tv_register.setOnClickListener(this);

        rl_xieyi_check.setOnClickListener(this);
        tv_xieyi_query.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData so this value is the one in place once setup is done.
        Method_Type = "user_reg";

        String phone = UserSharedPreferences.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
            // With the phone already filled, focus moves to the code field.
            et_authcode.requestFocus();
        }
    }

    @Override
    protected void onBack() {
        ApplicationUtil.exitApp();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_xieyi_check:
                // Each tap flips between 0 and 1 and swaps the icon to match.
                if (agreeProtocol == 0) {
                    agreeProtocol(1);
                } else {
                    agreeProtocol(0);
                }
                break;
            case R.id.tv_xieyi_query:
                String url = MyUrlConfig.getProtocalUrl();
                ActivityHelper.openWebActivity(mContext, "康管师使用协议", url);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码为200时关闭当前页面
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * Fields are checked in this order: phone present, phone format, code present, protocol
     * agreed. Only the first failure is shown. Nothing is sent unless all four pass.
     */
    private void login() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MessageTip.show(mContext, null, "请输入手机号！");
            return;
        }
        if (!(PublicUtil.isPhoneNum(phone))) {
            MessageTip.show(mContext, null, "您输入的号码不正确！");
            return;
        }
        String authcode = et_authcode.getText().toString().trim();
        if (TextUtils.isEmpty(authcode)) {
            MessageTip.show(mContext, null, "请输入验证码！");
            return;
        }

        if (agreeProtocol == 0) {
            MessageTip.show(mContext, null, "请勾选康管师使用协议");
            return;
        }

        UserPresenter.login(lifecycleTransformer, phone, authcode, "normal", null, new UserPresenter.LoginOrRegisterCallback() {
            @Override
            public void onResult(final UserEntity userInfoResp, String resultMsg) {
                // A null user means login failed, and the message from the presenter is shown as
                // is.
                if (userInfoResp == null) {
                    MessageTip.show(mContext, null, resultMsg);
                    return;
                }

                // Stores -1 as the current role before opening the main screen. This activity's
                // own intent is passed along.
                MyApplication.setCurrentJuese(-1);
                ActivityHelper.openMainActivity(mContext,getIntent());
            }
        });
    }

    //选择是否同意协议
    private void agreeProtocol(int protocol) {
        this.agreeProtocol = protocol;
        if (protocol == 0) {
            iv_xieyi_check.setImageResource(R.drawable.icon_check_no);
        } else {
            iv_xieyi_check.setImageResource(R.drawable.icon_check_yes);
        }
    }

}
