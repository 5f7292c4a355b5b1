/*
 * Plain stand-in for the Bugly upgrade service's UpgradeStateListener: the state of an upgrade
 * check. The stand-in service calls onUpgrading and then onUpgradeNoVersion.
 */
package com.tencent.bugly.beta.upgrade;

public interface UpgradeStateListener {

    void onUpgradeFailed(boolean isManual);

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);
}
