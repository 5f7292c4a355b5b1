/*
 * Shows a message dialog with a title, a description and one optional confirm button, in one of
 * two layouts chosen by style. The constructor wires the confirm button once, and showDialog
 * stores a callback, shows the window and fills the texts. Pressing confirm runs the stored
 * callback, clears it so it fires at most once per show, and dismisses. A back press dismisses
 * only when the dialog was built cancelable.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

public class CommonDialog2 extends BaseDialog {
    public static final int Dialog_Style_Default = 0;
    public static final int Dialog_Style_One = 1;
    private MyDialogCallback callBack;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        // dialogStyle comes from the three-argument constructor, and a value other than the two
        // constants leaves mView unassigned here. Both layouts need tv_ok, tv_title and tv_dec,
        // because the constructor and showDialog look them up by id.
        switch (dialogStyle) {
            case Dialog_Style_Default:
                mView = inflater.inflate(R.layout.dialog_common2, null);
                break;
            case Dialog_Style_One:
                mView = inflater.inflate(R.layout.dialog_common4, null);
                break;
        }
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

    public CommonDialog2(Context context, boolean cancelable) {
        this(context, cancelable, Dialog_Style_Default);
    }

    public CommonDialog2(Context context, boolean cancelable, int dialogStyle) {
        super(context, cancelable, dialogStyle);
        TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);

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

    public void showDialog(String title, String dec, String ok, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();
            TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
            TextView tv_dec = (TextView) mView.findViewById(R.id.tv_dec);
            TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
            tv_title.setText(title);
            tv_dec.setText(dec);
            // An empty or null label hides the confirm button, which leaves back (when cancelable)
            // as the only way out. Otherwise the button is made visible again, because the same
            // view is reused from one show to the next.
            if (TextUtils.isEmpty(ok)) {
                tv_ok.setVisibility(View.GONE);
            } else {
                tv_ok.setVisibility(View.VISIBLE);
                tv_ok.setText(ok);
            }
        }
    }

    public interface MyDialogCallback {
        void onCallBack();
    }
}
