/*
 * Asks for a gender and delivers 0 for tv_nv or 1 for tv_nan through the listener set by
 * showDialog, then dismisses. Each handler calls the listener at most once and then clears it. A
 * back press dismisses only when cancelable is set, and it sends no result.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

/**
 * 选择性别：0-女；1-男
 **/
public class SelectGenderDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_gender, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectGenderDialog(Context context) {
        super(context, true);

        TextView tv_nv = (TextView) mView.findViewById(R.id.tv_nv);
        TextView tv_nan = (TextView) mView.findViewById(R.id.tv_nan);

        tv_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(0);
                    // Nulling after use stops a second tap, arriving before the dismissal, from
                    // reporting again.
                    myDialogInterface = null;
                }

                dismissDialog();
            }
        });

        tv_nan.setOnClickListener(new View.OnClickListener() {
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
        void dialogCallBack(int index); //0-女，1-男
    }

    /**
     * Has no effect while the dialog is showing, so the first listener stays in place.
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
