/*
 * Plain stand-in for the X5 web engine's QbSdk: there is no X5 core to load, so initialising
 * answers at once that the core init is done and that the X5 view is not available (the web views
 * use the system engine, as X5 itself falls back to).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
