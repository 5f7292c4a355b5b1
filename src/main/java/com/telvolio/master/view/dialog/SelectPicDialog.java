/*
 * Offers a choice between photo, album and cancel and reports it as 1, 2 or 0 through a callback
 * given to showDialog. Each button and the back key report their result only if the callback is
 * still set, then clear it and dismiss, so one showing yields at most one result.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;

/**
 * 选择图片
 */
public class SelectPicDialog extends BaseDialog {

    /**
     * Set by showDialog and cleared after its first use.
     */
    private MyDialogInterface myDialogInterface;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_pic, null);
    }

    public SelectPicDialog(Context context) {
        super(context, true);
        TextView tv_photo = mView.findViewById(R.id.tv_photo);
        TextView tv_album = mView.findViewById(R.id.tv_album);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is cleared before dismissing so that no later tap or back press can
                // report a second result.
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(1);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(2);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogInterface != null) {
                    myDialogInterface.dialogCallBack(0);
                    myDialogInterface = null;
                }
                dismissDialog();
            }
        });
    }

    /**
     * If the dialog is already open, the call is ignored and the earlier callback is kept.
     */
    public void showDialog(MyDialogInterface myDialogInterface) {
        if (dialog == null || dialog.isShowing()) return;
        this.myDialogInterface = myDialogInterface;
        dialog.show();
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        // When cancelable, the back key counts as cancel and reports 0, unlike the cancel paths of
        // some other dialogs here.
        if (cancelable) {
            if (myDialogInterface != null) {
                myDialogInterface.dialogCallBack(0);
                myDialogInterface = null;
            }
            dismissDialog();
        }
    }

    public interface MyDialogInterface {
        // 0: cancel, 1: photo, 2: album
        void dialogCallBack(int result);
    }
}
