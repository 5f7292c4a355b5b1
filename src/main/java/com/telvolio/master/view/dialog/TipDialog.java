/*
 * Shows a short text message that is closed by touching outside the dialog.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telvolio.master.R;

/**
 * 带有提示内容对话框
 */
public class TipDialog extends BaseDialog {

    private TextView tv_dec;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_tip, null);
    }

    public TipDialog(Context context) {
        super(context, true);
        // Outside touches close this dialog, since back key handling below is left empty.
        dialog.setCanceledOnTouchOutside(true);
        tv_dec = mView.findViewById(R.id.tv_dec);
    }

    public void showDialog(String dec) {
        // Null or empty text is not shown at all, and a dialog that is already open keeps its
        // current text.
        if (TextUtils.isEmpty(dec)) return;
        if (dialog == null || dialog.isShowing()) return;
        tv_dec.setText(dec);
        dialog.show();
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {

    }
}
