/*
 * Shows a share menu popup. Its two fixed rows report 1 and 2, and its optional save row reports
 * 3, to a callback before dismissing; cancel only dismisses. Clicks go through
 * OnSingleClickListener rather than plain listeners. showPop decides for each showing whether the
 * save row is visible and, if so, wires its listener then.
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
import com.telvolio.master.view.widget.OnSingleClickListener;

public class SharePopup extends BasePopupWindow {

    /**
     * Set by showPop and read by the first two rows at click time. No default is installed, so a
     * null callback leaves the rows only dismissing.
     */
    private OnItemClickCallback onItemClickCallback;
    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_share, null);
    }

    /**
     * 构造函数
     */
    public SharePopup(Context context, final View blackTranslucenceCoverLayer) {
        // mView is read below, so it must be set by the time super(context) returns.
        super(context);

        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        LinearLayout weixinLayout = (LinearLayout) mView.findViewById(R.id.ll_share_weixin);
        weixinLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(1);
                }
                dismissPop();
            }
        });
        LinearLayout weixinCircleLayout = (LinearLayout) mView.findViewById(R.id.ll_share_weixin_circle);
        weixinCircleLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(2);
                }
                dismissPop();
            }
        });
        TextView cancelView = (TextView) mView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissPop();
            }
        });
    }

    /**
     * Returns early while showing, so showSave and the callback of that call are ignored.
     */
    public void showPop(View anchor, int gravity, int x, int y, boolean showSave, final OnItemClickCallback onItemClickCallback) {
        if (isShowing()) {
            return;
        }
        this.onItemClickCallback = onItemClickCallback;
        showAtLocation(anchor, gravity, x, y);
        AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
        // The save row is set up on each show rather than in the constructor because its
        // visibility depends on showSave.
        LinearLayout saveLayout = (LinearLayout) mView.findViewById(R.id.ll_share_save);
        if (showSave) {
            saveLayout.setVisibility(View.VISIBLE);
            // This listener reads the parameter, not the field; both hold the same callback after
            // the assignment above.
            saveLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (onItemClickCallback != null) {
                        onItemClickCallback.onItemClick(3);
                    }
                    dismissPop();
                }
            });
        } else {
            // GONE removes the row from the layout, so the wrap-content window shrinks instead of
            // leaving a gap. A listener from an earlier show stays attached but cannot receive
            // taps while the row is gone.
            saveLayout.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickCallback {

        /**
         * position is 1 for the first share row, 2 for the second and 3 for save.
         */
        void onItemClick(int position);
    }
}
