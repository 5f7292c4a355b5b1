/*
 * Plain stand-in for the X5 web engine's WebChromeClient: browser-window callbacks with the X5
 * WebView; the stand-in WebView calls them from android.webkit. Each does nothing by default.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
