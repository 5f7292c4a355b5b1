/*
 * Loading overlay that plays a local GIF and uses the alertDialog2 style resource. Back can cancel
 * it, and tapping the loading area also dismisses it.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;

public class LoadingDialog2 extends BaseDialog {
    private View rl_loading;
    private ImageView iv_loading;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_loading2, null);
        themeResId = R.style.alertDialog2;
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

    public LoadingDialog2(Context context) {
        super(context, true, true);
        rl_loading = mView.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) mView.findViewById(R.id.iv_loading);

        // Tapping the loading area dismisses the dialog without checking the cancelable flag.
        rl_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // The GIF is attached once here at construction, not on each show.
        GlideUtil.loadLocalGif(context, iv_loading, R.drawable.loading_bg, false, R.drawable.solid_00ffffff);
    }
}
