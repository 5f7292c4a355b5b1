/*
 * Drives the phone-and-SMS-code login screen against staged server replies and checks both what it
 * sends and what it shows. Each test starts the screen with startLogin, fills fields with type and
 * taps views with click. click lets queued work finish, so replies arrive before the assertions
 * run. tip reads the message view where local checks and server errors appear. The flows cover a
 * full captcha, code and login pass, local checks that stop any request from leaving, refusals
 * from the server, and the agreement link.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class LoginActivityTest extends AppTestSupport {

    private static final String LOGIN = "b1/api/doctor/login";
    private static final String SMS = "b1/api/sms/send_message_geetest";

    /**
     * The screen under test, set by startLogin; the other helpers read it, so startLogin must run
     * first.
     */
    private LoginActivity login;

    private void startLogin() {
        login = start(LoginActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Idling after the tap lets the request it triggers and the staged reply complete, so the
     * screen and the recorded requests are up to date for the next assertion.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
        idle();
    }

    private String tip() {
        return ((TextView) login.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void captchaSmsCodeAndLoginStoreTheUserAndOpenTheMainScreen() {
        // Three replies are staged before the screen starts: the captcha lookup, the SMS send and
        // the login. The challenge ch-1 from the first reply must come back as geetest_challenge
        // in the SMS request.
        respond("b1/api/geetest/get_geetest_by_mobile",
                "{\"success\":1,\"challenge\":\"ch-1\",\"gt\":\"gt-1\",\"new_captcha\":1}");
        respond(SMS, "{\"ret\":0,\"errMsg\":\"\",\"datas\":{\"ret_code\":0}}");
        respond(LOGIN, "{\"ret\":0,\"errMsg\":\"登录成功\",\"datas\":{\"token\":\"tk-9\",\"partner_id\":7,"
                + "\"identity\":1,\"one_doctor\":{\"realname\":\"王晓梅\",\"tel\":\"13912345678\"}}}");
        startLogin();

        type(R.id.et_phone, "13912345678");
        click(R.id.tv_get_authcode);
        RecordedRequest sms = request(SMS);
        assertEquals("13912345678", param(sms, "tel"));
        assertEquals("user_reg", param(sms, "func_type"));
        assertEquals("ch-1", param(sms, "geetest_challenge"));
        TextView getCode = login.findViewById(R.id.tv_get_authcode);
        // A successful send disables the button and starts a countdown that already reads 59
        // seconds right after the tap. After 61 seconds of idle time the button shows its label
        // again and is enabled.
        assertEquals("59 秒后重试", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        idleFor(61000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(R.id.et_authcode, "246810");
        click(R.id.tv_login);

        RecordedRequest req = request(LOGIN);
        assertEquals("normal", param(req, "login_type"));
        assertEquals("246810", param(req, "verifycode"));
        assertEquals("13912345678", param(req, "tel"));
        assertEquals("android", param(req, "app_type"));
        assertEquals("17", param(req, "app_id"));
        // The token tk-9 from the login reply is what the user store returns as the uid, and the
        // next screen started is MainActivity2.
        assertEquals("tk-9", UserSharedPreferences.getInstance().getUid());
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneIsAskedFor() {
        startLogin();
        click(R.id.tv_get_authcode);

        assertEquals("请输入手机号！", tip());
        // An empty phone is caught on the device, so no request is recorded at all.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void wrongPhoneEmptyCodeAndAnUntickedAgreementSendNoLogin() {
        startLogin();
        // A seven-digit number fails the phone check before the code field is looked at.
        type(R.id.et_phone, "1391234");
        click(R.id.tv_login);
        assertEquals("您输入的号码不正确！", tip());

        // The checks run in order, phone then code then agreement, so each step fixes one field
        // and the next message appears.
        type(R.id.et_phone, "13912345678");
        idleFor(1000);
        click(R.id.tv_login);
        assertEquals("请输入验证码！", tip());

        type(R.id.et_authcode, "246810");
        ImageView box = login.findViewById(R.id.iv_xieyi_check);
        assertEquals("ticked, as the code starts", R.drawable.icon_check_yes, shadowOf(box.getDrawable()).getCreatedFromResId());
        // Tapping the agreement row clears the tick, and login is then refused locally with the
        // agreement message.
        click(R.id.rl_xieyi_check);
        assertEquals(R.drawable.icon_check_no, shadowOf(box.getDrawable()).getCreatedFromResId());
        idleFor(1000);
        click(R.id.tv_login);
        assertEquals("请勾选康管师使用协议", tip());

        // None of the three refusals reached the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void refusedCaptchaAndRefusedLoginKeepTheUserOut() {
        respond("b1/api/geetest/get_geetest_by_mobile",
                "{\"success\":1,\"challenge\":\"ch-1\",\"gt\":\"gt-1\",\"new_captcha\":0}");
        respond(SMS, "{\"ret\":0,\"errMsg\":\"\",\"datas\":{\"ret_code\":1}}");
        respond(LOGIN, "{\"ret\":1,\"errMsg\":\"验证码错误\"}");
        startLogin();
        type(R.id.et_phone, "13912345678");
        click(R.id.tv_get_authcode);
        assertTrue(login.findViewById(R.id.tv_get_authcode).isEnabled());

        type(R.id.et_authcode, "000000");
        click(R.id.tv_login);

        // The errMsg of the login reply is shown as it is, no user is stored and no screen opens.
        assertEquals("验证码错误", tip());
        assertFalse(UserSharedPreferences.getInstance().userIsLogin());
        assertNull(nextStarted());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        startLogin();
        click(R.id.tv_xieyi_query);

        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link passes the agreement URL and its title as extras to WebActivity.
        assertEquals(MyUrlConfig.getProtocalUrl(), web.getStringExtra("url"));
        assertEquals("康管师使用协议", web.getStringExtra("title"));
    }
}
