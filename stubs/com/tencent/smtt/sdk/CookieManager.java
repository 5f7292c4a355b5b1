/*
 * Plain stand-in for the X5 web engine's CookieManager: hands on to android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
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
