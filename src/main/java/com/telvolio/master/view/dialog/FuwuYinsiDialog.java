/*
 * Terms-and-privacy consent dialog, built non-cancelable so that back does nothing and the user
 * must pick a button. Two text links open web pages with URLs from MyUrlConfig and do not close
 * the dialog. Declining dismisses the dialog and finishes the host activity. Accepting dismisses
 * it, calls setFirstFuwuYinsi(false) on SettingSharedPreferences, and then runs the callback
 * stored by showDialog.
 */
package com.telvolio.master.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.sharedpreferences.SettingSharedPreferences;

public class FuwuYinsiDialog extends BaseDialog {
    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_fuwu_yinsi, null);
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public FuwuYinsiDialog(Context context) {
        super(context, false);
        TextView tv_click_1 = (TextView) mView.findViewById(R.id.tv_click_1);
        TextView tv_click_2 = (TextView) mView.findViewById(R.id.tv_click_2);
        TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

        tv_click_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = MyUrlConfig.getProtocalUrl();
                ActivityHelper.openWebActivity(context, "", url);
            }
        });
        tv_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = MyUrlConfig.getYinsiUrl();
                ActivityHelper.openWebActivity(context, "", url);
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the constructor's context to be an Activity, or it throws
                // ClassCastException here.
                dismissDialog();
                ((Activity) context).finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and saving the flag both happen before the callback, so the callback
                // runs after the dialog has closed and the preference is updated. Unlike the other
                // dialogs, this one does not clear the callback after calling it.
                dismissDialog();
                SettingSharedPreferences.getInstance().setFirstFuwuYinsi(false);
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
    }

    public void showDialog(MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();
        }
    }

    public interface MyDialogCallback {
        void onCallBack();
    }
}
