/*
 * Bottom popup with three independent checkbox rows (mianbu, sheshang, shexia), each tracked as a
 * 0/1 int and mirrored by a check icon. The constructor wires the rows, OK and cancel once.
 * showPop stores the caller's callback, shows the window and fades in the shared cover layer, and
 * the dismiss listener fades it out again. OK reports all three flags together, but only when at
 * least one is 1; otherwise it returns and the popup stays open.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;

public class BohuiPopup extends BasePopupWindow {
    private OnItemClickCallback onItemClickCallback;

    /**
     * These start at 0 by Java default and are not reset on dismiss, so a reused instance reopens
     * with its previous ticks and icons.
     */
    private int mianbuSelect;
    private int sheshangSelect;
    private int shexiaSelect;

    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's own layout params are dropped and the size
        // comes from setWidth and setHeight in the constructor.
        return inflater.inflate(R.layout.popup_bohui, null);
    }

    public BohuiPopup(Context context, View blackTranslucenceCoverLayer) {
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupAnimationStyle);
        // Runs on every dismissal, which is why OK and cancel only call dismissPop and never touch
        // the cover layer themselves.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        View rlMianbu = mView.findViewById(R.id.rl_mianbu_bufuhe);
        // These are declared final because the anonymous click listeners below capture them.
        final ImageView iv_mianbu_bufuhe = (ImageView) mView.findViewById(R.id.iv_mianbu_bufuhe);
        View rlSheshang = mView.findViewById(R.id.rl_sheshang_bufuhe);
        final ImageView iv_sheshang_bufuhe = (ImageView) mView.findViewById(R.id.iv_sheshang_bufuhe);
        View rlShexia = mView.findViewById(R.id.rl_shexia_bufuhe);
        final ImageView iv_shexia_bufuhe = (ImageView) mView.findViewById(R.id.iv_shexia_bufuhe);
        TextView tvOk = (TextView) mView.findViewById(R.id.tv_ok);
        View rlCancel = mView.findViewById(R.id.rl_cancel);

        rlMianbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: 0 becomes 1 with the yes icon, and any other value becomes 0 with the no
                // icon, so two taps return the row to where it started.
                if (mianbuSelect == 0) {
                    mianbuSelect = 1;
                    iv_mianbu_bufuhe.setImageResource(R.drawable.icon_check_yes);
                } else {
                    mianbuSelect = 0;
                    iv_mianbu_bufuhe.setImageResource(R.drawable.icon_check_no);
                }
            }
        });
        rlSheshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheshangSelect == 0) {
                    sheshangSelect = 1;
                    iv_sheshang_bufuhe.setImageResource(R.drawable.icon_check_yes);
                } else {
                    sheshangSelect = 0;
                    iv_sheshang_bufuhe.setImageResource(R.drawable.icon_check_no);
                }
            }
        });
        rlShexia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shexiaSelect == 0) {
                    shexiaSelect = 1;
                    iv_shexia_bufuhe.setImageResource(R.drawable.icon_check_yes);
                } else {
                    shexiaSelect = 0;
                    iv_shexia_bufuhe.setImageResource(R.drawable.icon_check_no);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing selected: keep the popup open
                if (mianbuSelect == 0 && sheshangSelect == 0 && shexiaSelect == 0) {
                    return;
                }
                // With a null callback the selection is simply discarded, yet the popup still
                // closes because dismissPop sits outside the check.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(mianbuSelect, sheshangSelect, shexiaSelect);
                }
                dismissPop();
            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y, OnItemClickCallback onItemClickCallback) {
        // A call made while the popup is already showing is ignored entirely, including its
        // callback, so the earlier callback stays in effect.
        if (!isShowing()) {
            this.onItemClickCallback = onItemClickCallback;
            showAtLocation(parent, gravity, x, y);
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(int mianbuSelect, int sheshangSelect, int shexiaSelect);
    }
}
