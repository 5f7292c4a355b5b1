/*
 * Bottom confirmation sheet that shows a phone number as its single action, plus a cancel row.
 * showPop stores the callback and writes the number into tv_phone after a fixed prefix. Tapping
 * that text runs the callback and then dismisses. The callback receives no arguments, so callers
 * capture the number themselves, as GuanhuaiPopup does.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;

public class PhonePopup extends BasePopupWindow {
    private OnItemClickCallback onItemClickCallback;

    /**
     * Kept as a field because showPop rewrites its text on each show.
     */
    private TextView tv_phone;

    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_phone, null);
    }

    public PhonePopup(Context context, View blackTranslucenceCoverLayer) {
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupAnimationStyle);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        tv_phone = (TextView) mView.findViewById(R.id.tv_phone);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissPop, so the sheet is still showing while the
                // caller places the call.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick();
                }
                dismissPop();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y, String phone, OnItemClickCallback onItemClickCallback) {
        // A call made while the sheet is showing is ignored, so the label keeps the earlier
        // number; the text is set after showAtLocation, inside the same guard.
        if (!isShowing()) {
            this.onItemClickCallback = onItemClickCallback;
            showAtLocation(parent, gravity, x, y);
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            tv_phone.setText("呼叫" + phone);
        }
    }

    public interface OnItemClickCallback {
        void onItemClick();
    }
}
