/*
 * Tells the user that a feature needs opening, in one of two versions: the trial notice or the
 * expired notice. A callback gets 1 for the open button and 0 for close or back; it is used once
 * and then cleared. In the expired version the user can instead switch account: the dialog closes
 * without reporting, logs out through UserPresenter, and on success moves to the login screen.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class ShiyongDialog extends BaseDialog {

    private MyDialogInterface myDialogInterface;
    private ImageView iv_img_bg;
    private View rl_close;
    private TextView tv_content;
    private TextView tv_tokaitong;
    private TextView tv_switch_account;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_shiyong, null);
    }

    /**
     * showClose is passed to the base constructor and also decides whether the close button is
     * visible at all.
     */
    public ShiyongDialog(Context context, boolean showClose) {
        super(context, showClose);
        iv_img_bg = mView.findViewById(R.id.iv_img_bg);
        rl_close = mView.findViewById(R.id.rl_close);
        tv_content = mView.findViewById(R.id.tv_content);
        tv_tokaitong = mView.findViewById(R.id.tv_tokaitong);
        tv_switch_account = mView.findViewById(R.id.tv_switch_account);
        rl_close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        rl_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(0);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
        tv_tokaitong.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(1);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
        tv_switch_account.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The callback is dropped without being called, so the caller hears nothing when
                // the user switches account.
                myDialogInterface = null;
                dismissDialog();
                // The context must be a BaseActivity, because its loading dialog and
                // lifecycleTransformer are used; any other context fails this cast.
                final BaseActivity activity = (BaseActivity) context;
                activity.showLoadingDialogAgain();
                UserPresenter.logout(activity.lifecycleTransformer, new UserPresenter.LogoutCallback() {
                    @Override
                    public void onResult(boolean success) {
                        activity.dismissLoadingDialog();
                        // A failed logout only removes the loading dialog and leaves the user on
                        // the current screen.
                        if (success) {
                            ActivityHelper.openLoginActivity(activity);
                            activity.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * isTrial picks the image and text: true gives the trial notice with account switching hidden,
     * and false gives the expired notice with it shown. Content is set right after show(), and an
     * already open dialog ignores the call, keeping its earlier callback.
     */
    public void showDialog(boolean isTrial, MyDialogInterface myDialogInterface) {
        if (dialog == null || dialog.isShowing()) return;
        this.myDialogInterface = myDialogInterface;
        dialog.show();
        if (isTrial) {
            iv_img_bg.setImageResource(R.drawable.icon_shiyong_tokaitong);
            tv_content.setText("您目前为试用阶段，如需使用\n该功能，需前往开通");
            tv_switch_account.setVisibility(View.GONE);
        } else {
            iv_img_bg.setImageResource(R.drawable.icon_guoqi_tokaitong);
            tv_content.setText("您的试用版已过期，如需使用\n请前往开通");
            tv_switch_account.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        // The back key counts as close and reports 0, but only when cancelable.
        if (cancelable) {
            if (myDialogInterface != null) {
                myDialogInterface.dialogCallBack(0);
                myDialogInterface = null;
            }
            dismissDialog();
        }
    }

    public interface MyDialogInterface {
        void dialogCallBack(int result);
    }
}
