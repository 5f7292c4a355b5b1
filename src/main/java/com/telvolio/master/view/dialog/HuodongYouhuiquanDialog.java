/*
 * Promotion dialog with a close area and a use area; back or a touch outside can cancel it. The
 * use area opens the coupon activity through ActivityHelper and then dismisses, while close only
 * dismisses. The showDialog override clears MyApplication.CurHuodongDialogShow once the dialog is
 * actually shown.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;

public class HuodongYouhuiquanDialog extends BaseDialog {
    private View view_close;
    private View view_use;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_huodong_youhuiquan, null);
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

    public HuodongYouhuiquanDialog(final Context context) {
        super(context, true, true);
        dialog.setCanceledOnTouchOutside(true);
        view_close = mView.findViewById(R.id.view_close);
        view_use = mView.findViewById(R.id.view_use);

        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismissal, using the constructor's context
                // captured by the listener.
                ActivityHelper.openHuodongYouhuiquanActivity(context);
                dismissDialog();
            }
        });
    }

    @Override
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // The global flag changes only on a real show. A call while the dialog is already
            // visible leaves it untouched.
            MyApplication.CurHuodongDialogShow = false;
        }
    }
}
