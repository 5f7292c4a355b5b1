/*
 * Plain stand-in for the Bugly upgrade service (Beta), not the service: it keeps the settings the
 * app makes, and an upgrade check always answers that there is no new version, through the
 * registered UpgradeStateListener (onUpgrading, then onUpgradeNoVersion).
 */
package com.tencent.bugly.beta;

import android.app.Activity;

import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy = true;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static int upgradeDialogLayoutId;
    public static boolean enableNotification = true;
    public static boolean autoDownloadOnWifi;
    public static boolean canShowApkInfo = true;
    public static boolean enableHotfix;
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;
    public static UpgradeStateListener upgradeStateListener;

    /**
     * isManual: the user asked for the check; isSilence: no dialog or toast of the service itself.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgrading(isManual);
            upgradeStateListener.onUpgradeNoVersion(isManual);
        }
    }
}
