/*
 * Configures Bugly's Beta upgrade module through its static fields and then starts Bugly.
 * Automatic checking is switched off, so afterwards updates are checked only when checkAppUpgrade
 * is called. The update dialog may appear only in MainActivity2 or CheckUpdateActivity, and the
 * two listeners mostly log. When a check finds no new version, or is in progress, and the current
 * activity is a CheckUpdateActivity, a status message is shown there. init sets up Bugly, so it
 * has to have run before checkAppUpgrade asks Beta for a check.
 */
package com.telvolio.master.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.github.chuanchic.utilslibrary.FileStorageUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyConstant;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.activity.CheckUpdateActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.File;

public class BuglyUpgradeHelper {
    /**
     * Identifier handed to Bugly.init at the end of init.
     */
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String APP_KEY = "YOUR_BUGLY_APP_KEY";

    /**
     * Each Beta field is assigned before Bugly.init, the last statement, so the settings are in
     * place when Bugly starts.
     */
    public static void init() {
        //设置是否自动初始化升级模块
        Beta.autoInit = true;
        //设置是否开启自动检查更新
        Beta.autoCheckUpgrade = false;
        //设置通知栏大图标，largeIconId为项目中的图片资源；
        Beta.largeIconId = R.mipmap.ic_launcher;
        //设置状态栏小图标，smallIconId为项目中的图片资源id;
        Beta.smallIconId = R.mipmap.ic_launcher;
        //设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        //设置更新资源保存目录;
        Beta.storageDir = new File(FileStorageUtil.getApkDownloadDir(MyApplication.INSTANCE, "家庭康管师"));
        //设置被中断的更新弹窗是否再次显示
        Beta.showInterruptedStrategy = true;
        //添加可显示弹窗的Activity，统一的在MainActivity
        Beta.canShowUpgradeActs.add(MainActivity2.class);
        //添加可显示弹窗的Activity，自己想请求升级
        Beta.canShowUpgradeActs.add(CheckUpdateActivity.class);
        //设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // 设置是否显示消息通知
        Beta.enableNotification = true;
        // 设置Wifi下自动下载
        Beta.autoDownloadOnWifi = false;
        // 设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = true;
        // 关闭热更新能力
        Beta.enableHotfix = false;
        //升级界面回调
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            // Each dialog lifecycle callback only writes a debug log line and changes nothing in
            // the dialog view.
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onCreate");
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onStart");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onResume");
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onPause");
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onStop");
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("KangGuanShiLogTag", "onDestory");
            }
        };
        // 设置更新状态回调接口
        Beta.upgradeStateListener = new UpgradeStateListener() {
            // These state callbacks log each event; only onUpgradeNoVersion and onUpgrading also
            // reach the UI.
            @Override
            public void onUpgradeFailed(boolean b) {
                Log.d("KangGuanShiLogTag", "onUpgradeFailed");
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                Log.d("KangGuanShiLogTag", "onUpgradeSuccess");
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                Log.d("KangGuanShiLogTag", "onUpgradeNoVersion");
                // The current activity comes from the app's activity manager; for any other
                // activity, such as MainActivity2, no message is shown.
                Activity curActivity = MyApplication.INSTANCE.getActivityManager().getCurrentActivity();
                if (curActivity != null && curActivity instanceof CheckUpdateActivity) {
                    CheckUpdateActivity updateActivity = (CheckUpdateActivity) curActivity;
                    updateActivity.showMessage("当前已是最新版！");
                }
            }

            @Override
            public void onUpgrading(boolean b) {
                Log.d("KangGuanShiLogTag", "onUpgrading");
                // Same lookup as onUpgradeNoVersion, showing a progress message instead.
                Activity curActivity = MyApplication.INSTANCE.getActivityManager().getCurrentActivity();
                if (curActivity != null && curActivity instanceof CheckUpdateActivity) {
                    CheckUpdateActivity updateActivity = (CheckUpdateActivity) curActivity;
                    updateActivity.showMessage("正在检查更新...");
                }
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                Log.d("KangGuanShiLogTag", "onDownloadCompleted");
            }
        };

        //非线上环境开启bugly调试模式
        Bugly.init(MyApplication.INSTANCE.getApplicationContext(), APP_ID, !MyConstant.IsOnline);
    }

    /**
     * isManual and isSilence go straight to Beta.checkUpgrade. Both WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE must already be granted. If either is denied, the check is skipped
     * silently, with no permission request and no message.
     */
    public static void checkAppUpgrade(boolean isManual, boolean isSilence) {
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};

        if (PermissionUtil.getDeniedPermissions(MyApplication.INSTANCE, permissions).size() == 0) {
            Beta.checkUpgrade(isManual, isSilence);
        }
    }
}
