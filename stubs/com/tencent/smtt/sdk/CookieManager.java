/*
 * Plain stand-in for the X5 web engine's CookieManager: hands on to android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    /**
     * Wraps the android.webkit cookie store of the moment (a test's application brings its own).
     */
    public static CookieManager getInstance() {
        return new CookieManager(android.webkit.CookieManager.getInstance());
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        cookieManager.removeAllCookie();
    }

    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        cookieManager.removeSessionCookie();
    }

    public void flush() {
        cookieManager.flush();
    }
}
