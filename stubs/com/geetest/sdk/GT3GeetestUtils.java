/*
 * Plain stand-in for the captcha SDK's GT3GeetestUtils, not the captcha: it shows no dialog and
 * asks the user nothing. startCustomFlow answers with the listener's onButtonClick (the app then
 * fetches API1 from its server); getGeetest takes the challenge of that API1 answer as solved and
 * hands the listener the result (geetest_challenge, geetest_validate, geetest_seccode) through
 * onDialogResult; showSuccessDialog and showFailedDialog end the flow with onSuccess / onFailed.
 */
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private GT3ConfigBean configBean;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void startCustomFlow() {
        configBean.getListener().onButtonClick();
    }

    public void getGeetest() {
        GT3Listener listener = configBean.getListener();
        JSONObject api1Json = configBean.getApi1Json();
        try {
            String challenge = api1Json.getString("challenge");
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", "standin_validate");
            result.put("geetest_seccode", "standin_validate|jordan");
            listener.onDialogResult(result.toString());
        } catch (JSONException e) {
            listener.onFailed(new GT3ErrorBean("api1", "API1 answer without challenge"));
        }
    }

    public void showSuccessDialog() {
        configBean.getListener().onSuccess("");
    }

    public void showFailedDialog() {
        configBean.getListener().onFailed(new GT3ErrorBean("api2", "verification failed"));
    }

    public void destory() {
        configBean = null;
    }
}
