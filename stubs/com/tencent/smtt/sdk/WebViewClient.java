/*
 * Plain stand-in for the X5 web engine's WebViewClient: the callbacks of a page load, with the
 * X5 WebView; the stand-in WebView calls them from android.webkit. Each does nothing by default,
 * and shouldOverrideUrlLoading lets the web view load the URL.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
