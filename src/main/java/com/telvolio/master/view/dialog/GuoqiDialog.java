/*
 * Notice dialog with a caller-supplied description and two actions, reported to a callback as a
 * type code. Each button runs the stored callback at most once, clears it and dismisses. The
 * buttons differ only in the code they pass: 0 for tv_ok and 1 for tv_changelogin. Whether back
 * dismisses depends on the cancelable flag given to the constructor.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

public class GuoqiDialog extends BaseDialog {
    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_guoqi, null);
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

    public GuoqiDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        TextView tv_changelogin = (TextView) mView.findViewById(R.id.tv_changelogin);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(0);
                    callBack = null;
                }
                dismissDialog();
            }
        });
        tv_changelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack(1);
                    callBack = null;
                }
                dismissDialog();
            }
        });
    }

    /**
     * Only while hidden are the callback and description replaced. The text is set after show, on
     * the view that was inflated once.
     */
    public void showDialog(String dec, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();
            TextView tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
            tv_dec.setText(dec);
        }
    }

    public interface MyDialogCallback {
        void onCallBack(int type);//0、确定  1、更换账号重新登陆
    }
}
