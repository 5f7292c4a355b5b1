/*
 * Offers two choices and reports them through MyDialogInterface as 0 or 1, or closes without
 * reporting when ll_parent is tapped. showDialog stores the listener only when the dialog is not
 * already showing. Each click handler calls the listener at most once, clears it, then dismisses.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.view.widget.OnSingleClickListener;

/**
 * 选择添加的类型，”手动输入“，”通讯录导入“
 **/
public class SelectAddTypeDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_add_type, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectAddTypeDialog(Context context) {
        super(context, true, true);

        View ll_parent = mView.findViewById(R.id.ll_parent);
        TextView tv_add_shoudong = mView.findViewById(R.id.tv_add_shoudong);
        TextView tv_add_tongxunlu = mView.findViewById(R.id.tv_add_tongxunlu);

        ll_parent.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the listener first means a dismissal from the background area never
                // reaches it, so the caller sees no choice at all.
                myDialogInterface = null;
                dismissDialog();
            }
        });

        tv_add_shoudong.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(0);
                    // Nulling the listener after the call keeps a repeated tap from reporting
                    // twice before the dialog closes.
                    myDialogInterface = null;
                }

                dismissDialog();
            }
        });

        tv_add_tongxunlu.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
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
        void dialogCallBack(int index); //0-手动输入，1-通讯录导入
    }

    /**
     * Ignored while the dialog is visible, so a second caller cannot overwrite the pending
     * listener.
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
