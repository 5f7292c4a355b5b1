/*
 * Dialog that asks for one line of text and passes it, trimmed, to the callback given to
 * showDialog. Confirm delivers the text once and dismisses, Cancel drops the callback without
 * calling it, and Back dismisses only when the dialog is cancelable.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.R;

public class AddDianpuBiaoqianDialog extends BaseDialog {
    private MyDialogCallback callBack;

    // #############################################################################################
    public interface MyDialogCallback {
        void onCallBack(String title);
    }

    // #############################################################################################
    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_add_dianpu_biaoqian, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    @Override
    protected void onDialogDismiss() {
    }

    // #############################################################################################
    public AddDianpuBiaoqianDialog(Context context, boolean cancelable) {
        super(context, cancelable);

        final EditText et_title = (EditText) mView.findViewById(R.id.et_title);

        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Clearing the callback here means nothing is reported for this showing.
                    callBack = null;
                }

                dismissDialog();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = et_title.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                if (callBack != null) {
                    callBack.onCallBack(title);
                    // Set to null after the call so a second tap before dismissal cannot report
                    // again.
                    callBack = null;
                }

                dismissDialog();
            }
        });
    }

    public void showDialog(MyDialogCallback callBack) {
        // The callback is stored only when the dialog is not already showing; a call while it is
        // open is ignored and the first caller's callback is kept.
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();
        }
    }
}
