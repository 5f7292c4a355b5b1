package com.telvolio.master.util;

import com.telvolio.master.global.MyApplication;

/**
 * 应用相关
 */
public class ApplicationUtil {

    /**
     * 退出应用：finishes every open activity and ends the process.
     */
    public static void exitApp() {
        MyApplication.INSTANCE.getActivityManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
