/*
 * Plain stand-in for the captcha SDK's GT3Listener: the callbacks of a captcha flow. The stand-in
 * GT3GeetestUtils calls onButtonClick, onDialogResult, onSuccess and onFailed.
 */
package com.geetest.sdk;

public abstract class GT3Listener {

    public abstract void onApi1Result(String result);

    public abstract void onDialogReady(String result);

    public abstract void onDialogResult(String result);

    public abstract void onApi2Result(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();
}
