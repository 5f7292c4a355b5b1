/*
 * Shows a two-row menu popup: each row passes index 1 or 2 to a callback and dismisses, while
 * cancel only dismisses. showPop keeps the callback for that showing. When given null, it installs
 * a default that opens DianpuFuwuShareActivity with a fixed type and board per row. A shared cover
 * view fades in on show and out on any dismissal.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.DianpuFuwuShareActivity;

public class ServicePopup3 extends BasePopupWindow {

    /**
     * Replaced on each showPop that passes the isShowing guard; row taps read it at click time.
     */
    private OnItemClickCallback onItemClickCallback;
    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_service3, null);
    }

    /**
     * 构造函数
     */
    public ServicePopup3(Context context, final View blackTranslucenceCoverLayer) {
        // mView is read below, so it must be ready once super(context) returns.
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupAnimationStyle);
        // Fades the cover out on every dismissal path, matching the fade-in in showPop.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        LinearLayout jieqiYangshengLayout = (LinearLayout) mView.findViewById(R.id.ll_jieqi_yangsheng);
        LinearLayout changjianWentiLayout = (LinearLayout) mView.findViewById(R.id.ll_changjian_wenti);
        TextView cancelView = (TextView) mView.findViewById(R.id.tv_cancel);

        // Indexes here restart at 1, so the same number names a different row than in
        // ServicePopup2.
        jieqiYangshengLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(1);
                }
                dismissPop();
            }
        });
        changjianWentiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(2);
                }
                dismissPop();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    /**
     * Returns at once while already showing, ignoring the new callback.
     */
    public void showPop(View anchor, int gravity, int x, int y, OnItemClickCallback callback) {
        if (isShowing()) {
            return;
        }
        onItemClickCallback = callback;
        if (onItemClickCallback == null) {
            onItemClickCallback = new OnItemClickCallback() {
                @Override
                public void onItemClick(int index) {
                    // In the default mapping, index 1 opens with type "3" and board
                    // "partner.push.solarterm", and index 2 opens with type "1" and
                    // "partner.push.subhealthy"; any other index does nothing.
                    switch (index) {
                        case 1:
                            DianpuFuwuShareActivity.open(context, "3", "partner.push.solarterm");
                            break;
                        case 2:
                            DianpuFuwuShareActivity.open(context, "1", "partner.push.subhealthy");
                            break;
                    }
                }
            };
        }
        // Shows the window first, then fades in the cover over 200.
        showAtLocation(anchor, gravity, x, y);
        AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
    }

    public interface OnItemClickCallback {

        void onItemClick(int index);
    }
}
