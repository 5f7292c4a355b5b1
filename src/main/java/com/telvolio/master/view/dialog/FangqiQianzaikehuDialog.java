/*
 * Two-button confirmation dialog: the left button only dismisses, and the right button runs the
 * callback stored by showDialog, clears it and dismisses. showDialog acts only when the dialog is
 * not already showing, and back dismisses because the base is built cancelable.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

public class FangqiQianzaikehuDialog extends BaseDialog {
    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_fangqi_qianzaikehu, null);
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

    public FangqiQianzaikehuDialog(Context context) {
        super(context, true);
        TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

        // Declining leaves callBack set but never runs it. The next showDialog replaces it.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing after the call means a second tap finds null and cannot run the
                // callback again.
                if (callBack != null) {
                    callBack.onCallBack();
                    callBack = null;
                }
                dismissDialog();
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
