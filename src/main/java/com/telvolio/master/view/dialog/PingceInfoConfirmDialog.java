/*
 * Shows a confirmation dialog filled with one text, three local images and a second text, and
 * reports which of two buttons was pressed as 1 (tv_left) or 2 (tv_right). showDialog stores the
 * callback and fills the views. Each button listener fires that callback at most once, clears it
 * and dismisses. A back press dismisses only when cancelable is set, and it never calls the
 * callback.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;

import java.util.List;

/**
 * 测评信息确认
 **/
public class PingceInfoConfirmDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        // The constructor looks up both buttons in mView right after super() returns, so the
        // inflated view must already be stored here by then.
        mView = inflater.inflate(R.layout.dialog_pingce_info_confirm, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public PingceInfoConfirmDialog(Context context, boolean cancelable) {
        super(context, cancelable);

        TextView tv_left = (TextView) mView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) mView.findViewById(R.id.tv_right);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(1);
                    // Clearing the callback turns a second tap that lands before the dismissal
                    // into a no-op, so the caller gets at most one result per showing.
                    callBack = null;
                }
                dismissDialog();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(2);
                    callBack = null;
                }
                dismissDialog();
            }
        });
    }

    //////////////////////////////////////////////

    private MyDialogCallback callBack;

    public interface MyDialogCallback {
        void onCallBack(int type);
    }

    /**
     * Does nothing while the dialog is already showing, so neither the callback nor the content is
     * replaced. guance must hold at least three paths, read at index 0, 1 and 2; a shorter list
     * throws IndexOutOfBoundsException after the dialog has already been shown.
     */
    public void showDialog(String biaoqian, List<String> guance, String wenzhen, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();

            TextView tv_jiben_info = (TextView) mView.findViewById(R.id.tv_jiben_info);
            ImageView iv_mianbu = (ImageView) mView.findViewById(R.id.iv_mianbu);
            ImageView iv_sheshang = (ImageView) mView.findViewById(R.id.iv_sheshang);
            ImageView iv_shexia = (ImageView) mView.findViewById(R.id.iv_shexia);
            TextView tv_wenzhens = (TextView) mView.findViewById(R.id.tv_wenzhens);

            tv_jiben_info.setText(biaoqian);
            GlideUtil.loadLocalImage(context, iv_mianbu, guance.get(0), false, R.drawable.solid_00ffffff);
            GlideUtil.loadLocalImage(context, iv_sheshang, guance.get(1), false, R.drawable.solid_00ffffff);
            GlideUtil.loadLocalImage(context, iv_shexia, guance.get(2), false, R.drawable.solid_00ffffff);
            tv_wenzhens.setText(wenzhen);
        }
    }

    @Override
    protected void onDialogDismiss() {
    }
}
