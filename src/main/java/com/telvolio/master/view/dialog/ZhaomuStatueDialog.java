/*
 * Shows a message with one button whose label the caller supplies; tapping it calls the caller's
 * no-argument callback once, then closes the dialog.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

public class ZhaomuStatueDialog extends BaseDialog {

    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_zhaomu_statue, null);
    }

    public ZhaomuStatueDialog(Context context) {
        super(context, true);
        TextView tv_ok = mView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack();
                    callBack = null;
                }
                dismissDialog();
            }
        });
    }

    /**
     * Both labels are looked up again and set after show(); tv_ok here is the same view whose
     * listener was attached in the constructor. An already open dialog ignores the call and keeps
     * its earlier callback.
     */
    public void showDialog(String dec, String ok, MyDialogCallback callBack) {
        if (dialog == null || dialog.isShowing()) return;
        this.callBack = callBack;
        dialog.show();
        TextView tv_dec = mView.findViewById(R.id.tv_dec);
        TextView tv_ok = mView.findViewById(R.id.tv_ok);
        tv_dec.setText(dec);
        tv_ok.setText(ok);
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        // The back key closes the dialog without calling the callback.
        if (cancelable)
            dismissDialog();
    }

    public interface MyDialogCallback {
        void onCallBack();
    }
}
