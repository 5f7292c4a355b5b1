/*
 * Non-cancelable progress dialog that shows a message; the back-key hook is empty, so back never
 * dismisses it.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telvolio.master.R;

public class LoadingDialog extends BaseDialog {
    private TextView tv_dec;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_loading, null);
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {

    }

    public LoadingDialog(Context context) {
        super(context, false);
        tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
    }

    public void showDialog(String dec) {
        // A null or empty message skips showing entirely, so callers must pass text for the dialog
        // to appear.
        if (TextUtils.isEmpty(dec)) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // The text is set only when the dialog goes from hidden to showing. Calling again
            // while it is visible does not update the message.
            tv_dec.setText(dec);
        }
    }
}
