/*
 * Plain stand-in for the Bugly upgrade service's UILifecycleListener: lifecycle of the upgrade
 * dialog. The stand-in service shows no dialog, so it is never called.
 */
package com.tencent.bugly.beta.ui;

import android.content.Context;
import android.view.View;

public interface UILifecycleListener<T> {

    void onCreate(Context context, View view, T upgradeInfo);

    void onStart(Context context, View view, T upgradeInfo);

    void onResume(Context context, View view, T upgradeInfo);

    void onPause(Context context, View view, T upgradeInfo);

    void onStop(Context context, View view, T upgradeInfo);

    void onDestroy(Context context, View view, T upgradeInfo);
}
