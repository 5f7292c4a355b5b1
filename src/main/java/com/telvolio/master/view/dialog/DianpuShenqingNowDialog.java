/*
 * Promotional dialog with one image button and a close control; back or a touch outside can cancel
 * it. Tapping the image runs the callback given to showDialog once and then dismisses, while the
 * close control drops the callback without running it. showDialog does nothing while the dialog is
 * already visible, so a second call neither replaces the callback nor shows the dialog again.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telvolio.master.R;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuShenqingNowDialog extends BaseDialog {
    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_dianpu_shenqing_now, null);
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

    public DianpuShenqingNowDialog(Context context) {
        super(context, true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv_dianpu_shenqing = (ImageView) mView.findViewById(R.id.iv_dianpu_shenqing);

        iv_dianpu_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack();
                    callBack = null;
                }
                dismissDialog();
            }
        });
        // Closing clears the callback before dismissing, so it cannot fire later. A cancel by
        // outside touch does not clear it, and the next showDialog overwrites it.
        mView.findViewById(R.id.rl_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                callBack = null;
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
