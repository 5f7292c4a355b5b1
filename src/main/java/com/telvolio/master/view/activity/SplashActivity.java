/*
 * Shows a full-screen launch image built in code, takes the user through an optional consent
 * dialog and a permission check, then counts down on the main thread and opens the main or login
 * screen. onCreate builds the views. It then either shows FuwuYinsiDialog, when
 * SettingSharedPreferences reports isFirstFuwuYinsi, and waits for its callback, or goes straight
 * to checkPermissions. The countdown and MyApplication.INSTANCE.initAfterCheckPermissions start at
 * once when the check returns true, or later from onRequestPermissionsResult. onDestroy sets a
 * flag that jumpActivity reads, so a closed splash opens no further screen.
 */
package com.telvolio.master.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.sharedpreferences.SettingSharedPreferences;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.dialog.FuwuYinsiDialog;

import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Countdown limit in milliseconds, compared with timeCount, which rises by 50 per tick.
     * Because the comparison is <=, the jump happens only after timeCount passes this value: at
     * 1850 for the value 1800.
     */
    public int JUMP_TIME = 150 * 12;

    private static final int MSG_WHAT = 100;

    /**
     * Milliseconds counted so far by the handler in processAfterCheckPermissions; it starts at 0
     * and is changed only there.
     */
    private int timeCount = 0;

    /**
     * Set in onDestroy so a countdown that finishes after the activity is gone returns without
     * opening another screen.
     */
    private boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int iconWidth = PixelsUtil.dip2px(this, 140f);
        int iconHeight = PixelsUtil.dip2px(this, 140f);

        int titleWidth = PixelsUtil.dip2px(this, 281f);
        int titleHeight = PixelsUtil.dip2px(this, 88f);

        // 外层的RelativeLayout
        RelativeLayout.LayoutParams relativeLayoutParam =
                new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(relativeLayoutParam);

        // 背景图片的ImageView（背景图片铺满屏幕）
        RelativeLayout.LayoutParams bgParam = new RelativeLayout.LayoutParams(-1, -1);
        ImageView bgImage = new ImageView(this);
        bgImage.setLayoutParams(bgParam);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bgImage.setImageResource(R.drawable.splash_bg);
        relativeLayout.addView(bgImage);
        // icon的ImageView
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParam.setMargins(0, PixelsUtil.dip2px(this, 130f), 0, 0);
        ImageView iconImg = new ImageView(this);
        // The id 1 is what titleParams refers to with RelativeLayout.BELOW to place the title
        // image under the icon, so the two values must change together.
        iconImg.setId(1);
        iconImg.setLayoutParams(iconParam);
        iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImg.setImageResource(R.drawable.splash_icon);
        relativeLayout.addView(iconImg);
        // title的ImageView
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.BELOW, 1);
        ImageView titleView = new ImageView(this);
        titleView.setLayoutParams(titleParams);
        titleView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView.setImageResource(R.drawable.splash_title);
        relativeLayout.addView(titleView);

        addContentView(relativeLayout,relativeLayoutParam);

        if (SettingSharedPreferences.getInstance().isFirstFuwuYinsi()) {
            new FuwuYinsiDialog(this).showDialog(new FuwuYinsiDialog.MyDialogCallback() {
                @Override
                public void onCallBack() {
                    checkPermissions();
                }
            });
        } else {
            checkPermissions();
        }
        // Called on every creation, whichever branch above runs, without waiting for the dialog or
        // the permission result.
        PublicPresenter.getCheckStatue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only shows a toast; the countdown and the app setup below still run either way.
        List<String> deniedList = PermissionUtil.getDeniedPermissions(permissions, grantResults);
        if (deniedList.size() != 0) {
            HandleToast.show(this, R.string.permission_denied);
        }
        // permissions例如：{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"}
        // grantResults例如：[0,-1]，分别对应的是permissions这两个权限是否赋予了，-1表示没赋予，0表示赋予了。
        processAfterCheckPermissions();
        MyApplication.INSTANCE.initAfterCheckPermissions();
    }

    private void checkPermissions() {
        // Request code 101. Only a true result starts the countdown and the services here.
        // Otherwise they are started from onRequestPermissionsResult.
        if (PermissionUtil.checkPermissions(this, 101, PermissionUtil.ALL_PERMISSIONS)) {
            processAfterCheckPermissions();
            MyApplication.INSTANCE.initAfterCheckPermissions();
        }
    }

    private void processAfterCheckPermissions() {
        // Worked timing: the first message is sent at once with timeCount 0. Each of the 37
        // checks, for 0 through 1800, adds 50 and reschedules 50 ms later, so the check at 1850
        // calls jumpActivity after about 1850 ms. Binding to the main looper runs jumpActivity on
        // the UI thread.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_WHAT) {
                    if (timeCount <= JUMP_TIME) {
                        timeCount += 50;
                        sendEmptyMessageDelayed(MSG_WHAT, 50);
                    } else {
                        jumpActivity();
                    }
                }
            }
        }.sendEmptyMessage(MSG_WHAT);
    }

    private void jumpActivity() {
        if (isDestroy) {
            return;
        }
        // Logged-in users go to the main screen with this activity's own intent passed along;
        // everyone else goes to login. finish follows in both cases, so back does not return to
        // the splash.
        if (UserSharedPreferences.getInstance().userIsLogin()) {
            ActivityHelper.openMainActivity(this, getIntent());
        } else {
            ActivityHelper.openLoginActivity(this);
        }
        finish();
    }
}
