package com.telvolio.master.global;

import android.app.Activity;
import android.app.Application;

import com.telvolio.master.helper.BuglyUpgradeHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.LoginFailedEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the instance, the open activities and the state shared across
 * screens (shop and certification status, current role, today's promotion reminder).
 */
public class MyApplication extends Application {

    public static MyApplication INSTANCE;

    /**
     * Certification and shop status, replaced by UserPresenter.getRenzhengStatue on every result.
     */
    public static RenzhengStatueEntity renzhengStatueEntity;
    public static DianpuStatueEntity dianpuStatueEntity;

    /**
     * Title and content of the login-failed dialog (DialogHelper.loginFailed).
     */
    public static LoginFailedEntity loginFailedEntity = new LoginFailedEntity();

    /**
     * The "online" flag of this version (PublicPresenter.getCheckStatue).
     */
    public static String checkStatue;

    /**
     * Today's promotion reminder, fetched at most once per day (HomeDianzhuHelper).
     */
    public static String CurHuodongDate;
    public static boolean CurHuodongShow;
    public static boolean CurHuodongDialogShow;
    public static String CurHuodongMessage;
    public static int CurHuodongId;

    /**
     * 当前角色：0 康管师，1 店主，2 合伙人；-1 未选择（登录后）。
     */
    private static int currentJuese = -1;

    private MyActivityManager activityManager = new MyActivityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    /**
     * The role chosen last. Before any choice (-1, as after login) it is the shop owner's role 1,
     * whose home serves users with and without a shop.
     */
    public static int getCurrentJuese() {
        if (currentJuese == -1) {
            return 1;
        }
        return currentJuese;
    }

    public static void setCurrentJuese(int juese) {
        currentJuese = juese;
    }

    public MyActivityManager getActivityManager() {
        return activityManager;
    }

    /**
     * Starts the services that need the permissions asked for on the splash screen: the upgrade
     * service (Bugly) and the X5 web engine.
     */
    public void initAfterCheckPermissions() {
        BuglyUpgradeHelper.init();
        X5WebViewHelper.init();
    }

    /**
     * The activities that are open, in the order they were created. BaseActivity adds itself in
     * onCreate and removes itself in onDestroy.
     */
    public static class MyActivityManager {
        private List<Activity> activityList = new ArrayList<>();

        public void addActivity(Activity activity) {
            activityList.add(activity);
        }

        public void removeActivty(Activity activity) {
            activityList.remove(activity);
        }

        /**
         * The activity created last that is still open, or null.
         */
        public Activity getCurrentActivity() {
            if (activityList.isEmpty()) {
                return null;
            }
            return activityList.get(activityList.size() - 1);
        }

        /**
         * Finishes every open activity (ApplicationUtil.exitApp).
         */
        public void finishAllActivity() {
            for (Activity activity : new ArrayList<>(activityList)) {
                activity.finish();
            }
            activityList.clear();
        }
    }
}
