/*
 * Asks for a pass or fail choice and delivers 0 for tv_tongguo or 1 for tv_butongguo through the
 * listener stored by showDialog, then dismisses. Each handler invokes the listener at most once
 * and then clears it. A back press dismisses, when cancelable is set, without reporting anything.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

/**
 * 选择是否通过：0-通过；1-不通过
 **/
public class SelectCheckDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_check, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectCheckDialog(Context context) {
        super(context, true);

        TextView tv_tongguo = (TextView) mView.findViewById(R.id.tv_tongguo);
        TextView tv_butongguo = (TextView) mView.findViewById(R.id.tv_butongguo);

        tv_tongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(0);
                    // Clearing after the call means a second quick tap only repeats the dismissal
                    // and sends nothing.
                    myDialogInterface = null;
                }

                dismissDialog();
            }
        });

        tv_butongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(1);
                    myDialogInterface = null;
                }

                dismissDialog();
            }
        });
    }

    private MyDialogInterface myDialogInterface;

    public interface MyDialogInterface {
        void dialogCallBack(int index); //0-通过，1-不通过
    }

    /**
     * The listener is stored only when the dialog is not showing; calls made while it is visible
     * are dropped.
     */
    public void showDialog(MyDialogInterface myDialogInterface) {
        if (dialog != null && !dialog.isShowing()) {
            this.myDialogInterface = myDialogInterface;
            dialog.show();
        }
    }

    @Override
    protected void onDialogDismiss() {

    }
}
