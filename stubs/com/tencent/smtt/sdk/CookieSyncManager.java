/*
 * Plain stand-in for the X5 web engine's CookieSyncManager: hands on to
 * android.webkit.CookieSyncManager.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private android.webkit.CookieSyncManager cookieSyncManager;

    private CookieSyncManager(android.webkit.CookieSyncManager cookieSyncManager) {
        this.cookieSyncManager = cookieSyncManager;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        // Before createInstance this stub returns null, whereas the X5 and android.webkit
        // getInstance throw IllegalStateException.
        return instance;
    }

    public void sync() {
        cookieSyncManager.sync();
    }
}
