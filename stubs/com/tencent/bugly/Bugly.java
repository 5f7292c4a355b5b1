/*
 * Plain stand-in for the Bugly SDK entry point: there is no crash-report or upgrade service here,
 * so init does nothing; the upgrade stand-in is Beta.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
