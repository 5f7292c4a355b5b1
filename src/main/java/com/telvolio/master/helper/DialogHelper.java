/*
 * Builds the app's confirmation and notice dialogs from fixed texts and caller data; each static
 * method creates a new CommonDialog, CommonDialog2, GuoqiDialog or PingceInfoConfirmDialog and
 * shows it at once. Most methods pass the caller's callback straight through, so the caller
 * decides what each button does, while clearCache, loginFailed and toKaidianForGuoqi supply their
 * own callback and act themselves. Some methods cast the given Context to BaseActivity or
 * HuanzheCaijiActivity, so they must be called from such an activity. No state is kept here; the
 * login-failed dialog is stored on the current BaseActivity instead.
 */
package com.telvolio.master.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.chuanchic.utilslibrary.FileCommonUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.model.entity.HuanzheInfoEntity;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.dialog.CommonDialog2;
import com.telvolio.master.view.dialog.GuoqiDialog;
import com.telvolio.master.view.dialog.PingceInfoConfirmDialog;
import com.telvolio.master.view.fragment.CacheViewFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DialogHelper {

    /**
     * Asks before clearing the cache; only a callback position of 2 wipes it through
     * FileCommonUtil.cleanAppCache and then shows a success tip, and any other position does
     * nothing.
     */
    public static void clearCache(Context context, CacheViewFragment fragment) {
        new CommonDialog(context, true)
                .showDialog("清除缓存", "确认清除缓存吗？",
                        "取消", "确认", new CommonDialog.MyDialogCallback() {
                            @Override
                            public void onCallBack(int position) {
                                if (position == 2) {
                                    // 清除缓存
                                    FileCommonUtil.cleanAppCache(context, null);

                                    // The tip is posted 500 ms later on the main looper, so it
                                    // runs on the UI thread; context must be a BaseActivity or the
                                    // cast inside the tip throws ClassCastException.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessageTip.show((BaseActivity) context, fragment, "清除成功！");
                                        }
                                    }, 500);
                                }
                            }
                        });
    }

    /**
     * Like most helpers below, it only supplies the texts; what confirming does is left entirely
     * to the caller's callback.
     */
    public static void logout(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("退出", "确认退出登录吗？", "取消", "确认", dialogCallback);
    }

    public static void deleteCustomBiaoqian(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "确定删除当前标签吗？", "取消", "删除", dialogCallback);
    }

    // 取消认证
    public static void cancelRenzheng(Context context, CommonDialog.MyDialogCallback dialog) {
        new CommonDialog(context, true)
                .showDialog("退出", "确认退出资质认证吗？", "取消", "确认", dialog);
    }

    // 取消问诊
    public static void cancelZhenduan(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("退出", "确认退出询问吗？", "取消", "确认", dialogCallback);
    }

    // 测评结果确认信息
    public static void testResultConfirm(Context context, String bodyType, String certType, String planNames,
                                         CommonDialog.MyDialogCallback dialogCallback) {
        // Lays out three labelled lines: body type, certificate type, then a heading line followed
        // by planNames, which may itself span several lines; a null argument appears as the text
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("体质      ")
                .append(bodyType)
                .append("\n")
                .append("证型      ")
                .append(certType)
                .append("\n")
                .append("已选方案\n")
                .append(planNames);

        // The three-argument constructor is the one used for the multi-line information bodies in
        // this class.
        new CommonDialog(context, true, 1)
                .showDialog("评测结果", sb.toString(), "取消", "确认", dialogCallback);
    }

    // 采集基本信息确认信息
    public static void caijiJibenInfoConfirm(Context context, String mobile, HuanzheInfoEntity huanzheInfoEntity,
                                             CommonDialog.MyDialogCallback dialogCallback) {
        // A unit is appended only when the getter does not return the 暂无 placeholder, so 170
        // becomes 170cm while a missing height stays 暂无 instead of 暂无cm; weight is handled the
        // same way with kg.
        String height = huanzheInfoEntity.getHeight(true);
        if (!"暂无".equals(height)) {
            height += "cm";
        }
        String weight = huanzheInfoEntity.getWeight(true);
        if (!"暂无".equals(weight)) {
            weight += "kg";
        }
        // Labels are padded with spaces to a similar width so the values line up roughly in the
        // dialog body; mobile is shown exactly as passed in.
        String info = "手机号码        " + mobile + "\n" +
                "姓        名        " + huanzheInfoEntity.getName(true) + "\n" +
                "年        龄        " + huanzheInfoEntity.getAge(true) + "\n" +
                "性        别        " + huanzheInfoEntity.getGenderName() + "\n" +
                "职        务        " + huanzheInfoEntity.getZhiyeName(true) + "\n" +
                "个人爱好        " + huanzheInfoEntity.getAihaoNames(true) + "\n" +
                "身        高        " + height + "\n" +
                "体        重        " + weight + "\n" +
                "慢性病史        " + huanzheInfoEntity.getManxingbingNames(true) + "\n" +
                "过  敏  史        " + huanzheInfoEntity.getGuominshiNames(true);

        new CommonDialog(context, true, 1)
                .showDialog("确认信息", info, "取消", "确认", dialogCallback);
    }

    public static void showPingceInfoConfirm(Context context, List<String> filenames, String content,
                                             PingceInfoConfirmDialog.MyDialogCallback dialogCallback) {
        // context must be a HuanzheCaijiActivity whose tijianJibenInfoFragment already holds
        // huanzheInfoEntity, since the header reads the patient's name, age and gender from it.
        HuanzheCaijiActivity huanzheCaijiActivity = (HuanzheCaijiActivity) context;

        HuanzheInfoEntity huanzheInfoEntity = huanzheCaijiActivity.tijianJibenInfoFragment.huanzheInfoEntity;
        // Gender 0 shows 女, 1 shows 男 and any other value leaves that slot empty, so a 30-year-old
        // with gender 1 gives name/30岁/男, followed by a second line heading the photo list.
        String header = "基本信息        "
                + huanzheInfoEntity.getName(true) + "/"
                + huanzheInfoEntity.getAge(true) + "岁/"
                + (huanzheInfoEntity.getGender() == 0 ? "女" : huanzheInfoEntity.getGender() == 1 ? "男" : "")
                + "\n照片记录";

        new PingceInfoConfirmDialog(context, true)
                .showDialog(header, filenames, content, dialogCallback);
    }

    public static void toRenzheng(Context activity, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(activity, true)
                .showDialog("您可以进行资质认证", "资质认证后才可以进行网上咨询",
                        "暂不认证", "资质认证", dialogCallback);
    }

    /**
     * result is shown verbatim as the dialog body, with the buttons offering to resubmit or leave
     * it for now.
     */
    public static void againRenzheng(Context activity, String result, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(activity, true)
                .showDialog("您的资质审核失败", result,
                        "暂不修改", "重新提交", dialogCallback);
    }

    public static void renzhengShenhezhong(Context activity) {
        // Passes a null callback, so this notice is informational only and nothing in this class
        // reacts to its button.
        new CommonDialog2(activity, true)
                .showDialog("审核中", "我们正在尽快审核您的资料，请耐心等待", "我知道了", null);
    }

    public static void dianpuShenhezhong(Context activity) {
        new CommonDialog2(activity, true)
                .showDialog("审核中", "我们正在尽快审核，请耐心等待", "我知道了", null);
    }

    public static void removeYinhangka(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("解除绑定", "解除绑定后不会影响已经提现的进程，如要继续提现请重新绑定银行卡",
                        "取消", "确认", dialogCallback);
    }

    public static void cannotHuanzheCaiji(Context context, CommonDialog2.MyDialogCallback dialogCallback) {
        new CommonDialog2(context, false)
                .showDialog("提示", "没有权限", "我知道了", dialogCallback);
    }

    public static void permissionDenied(Context context, CommonDialog2.MyDialogCallback dialogCallback) {
        // The message comes from the permission_denied string resource rather than a literal,
        // unlike the other texts here.
        String str = context.getResources().getString(R.string.permission_denied);
        new CommonDialog2(context, false)
                .showDialog("提示", str, "我知道了", dialogCallback);
    }

    /**
     * Shows the login-failed notice on whichever activity the application's activity manager
     * reports as current, and does nothing when there is none or it is not a BaseActivity.
     */
    public static void loginFailed() {
        final Activity curActivity = MyApplication.INSTANCE.getActivityManager().getCurrentActivity();
        if (curActivity != null
                && curActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) curActivity;
            // The dialog is created once per activity and kept in loginFailedDialog, so later
            // calls on the same activity reuse it rather than building another.
            if (baseActivity.loginFailedDialog == null) {
                baseActivity.loginFailedDialog = new CommonDialog2(curActivity, false);
            }

            // Title and content come from the shared MyApplication.loginFailedEntity, which must
            // be filled in before this is called.
            String title = MyApplication.loginFailedEntity.title;
            String content = MyApplication.loginFailedEntity.content;

            // 弹出对话框
            baseActivity.loginFailedDialog.showDialog(title, content, "我知道了", new CommonDialog2.MyDialogCallback() {
                // Opens the login screen from the activity captured when the dialog was shown, not
                // from whichever activity is current at tap time.
                @Override
                public void onCallBack() {
                    // 跳转登录界面
                    ActivityHelper.openLoginActivity(curActivity);
                }
            });
        }
    }

    public static void toKaidian(Context context, String content, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", content, "返回", "申请开店", dialogCallback);
    }

    /**
     * Handles its own buttons: position 0 opens the shop application screen, and any other
     * position logs the user out.
     */
    public static void toKaidianForGuoqi(final Context context, String platformMobile) {
        new GuoqiDialog(context, false)
                .showDialog(platformMobile, new GuoqiDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(int position) {
                        if (position == 0) {
                            // 申请开店
                            ActivityHelper.openKaidianActivity(context);
                        } else {
                            // context must be a BaseActivity on this branch; its loading dialog
                            // covers the screen while the logout request runs.
                            final BaseActivity activity = (BaseActivity) context;
                            activity.showLoadingDialogAgain();
                            // 退出登录
                            UserPresenter.logout(activity.lifecycleTransformer, new UserPresenter.LogoutCallback() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    // The loading dialog is dismissed whatever the outcome, but
                                    // only a successful logout opens the login screen and finishes
                                    // this activity, so after a failure the user stays where they
                                    // were.
                                    activity.dismissLoadingDialog();
                                    if (isSuccess) {
                                        ActivityHelper.openLoginActivity(activity);
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public static void addDianpuConfirm(Context context, String account, String name, CommonDialog2.MyDialogCallback dialogCallback) {
        // The registration date is the device's current date formatted as yyyy-MM-dd, and the
        // balance line is always the literal 0.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        String info =
                "店铺账号      " + account + "\n" +
                        "注册时间      " + dateStr + "\n" +
                        "店铺余额      " + "0" + "\n" +
                        "店铺名称      " + name;

        new CommonDialog2(context, true, 1)
                .showDialog("确认信息", info, "确认", dialogCallback);
    }

    public static void deleteXiajidianpu(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "删除后店铺信息将无法找回\n是否确认删除?", "取消", "确认", dialogCallback);
    }

    public static void cancelDianpuModify(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "店铺信息编辑尚未完成保存，离开后数据将不再保留，是否真的要离开?", "取消", "确认", dialogCallback);
    }

    public static void deleteYouhuiquan(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "优惠券删除后需要重新设置\n确定删除吗？", "取消", "删除", dialogCallback);
    }

    public static void fabuYouhuiquan(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "您的优惠券发布后会立即生效\n确认需要发布吗？", "取消", "确定", dialogCallback);
    }

    /**
     * Unlike its neighbours, the body text is supplied by the caller instead of being fixed here.
     */
    public static void youhuiquanNotUsed(Context context, String message, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", message, "取消", "确定", dialogCallback);
    }

    public static void finishYouhuiquan(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "结束后，未领券用户将不再享有该券权益，确认是否需要结束？", "取消", "确定", dialogCallback);
    }

    public static void addContacts(Context context, CommonDialog.MyDialogCallback dialogCallback) {
        new CommonDialog(context, true)
                .showDialog("提示", "您确定同步这些通讯录信息\n到潜在用户列表吗？", "取消", "同意", dialogCallback);
    }
}
