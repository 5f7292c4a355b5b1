/*
 * Bottom action sheet offering three follow-up channels for one DuanxinSendEntity, reported to the
 * callback as codes 1 (phone row), 2 (duanxin row) and 3 (weixin row). When the caller passes no
 * callback, showPop installs a default that opens the matching follow-up popup, anchored to
 * rl_parent at the bottom and sharing this sheet's cover layer. The option rows and cancel all
 * call dismissPop. The option rows call it before the callback runs, so the next popup is opened
 * after this one is closed.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.presenter.HuanzhePresenter;

public class GuanhuaiPopup extends BasePopupWindow {
    private OnItemClickCallback onItemClickCallback;

    /**
     * Anchor view for the follow-up popups; the parent given to showPop is used only for this
     * sheet.
     */
    private View rl_parent;
    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_guanhuai, null);
    }

    public GuanhuaiPopup(Context context, View rl_parent, View blackTranslucenceCoverLayer) {
        super(context);
        this.rl_parent = rl_parent;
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

        LinearLayout llPhone = (LinearLayout) mView.findViewById(R.id.ll_phone);
        LinearLayout llDuanxin = (LinearLayout) mView.findViewById(R.id.ll_duanxin);
        LinearLayout llWeixin = (LinearLayout) mView.findViewById(R.id.ll_weixin);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);

        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a follow-up popup opened by the callback
                // shows only after this sheet is closed.
                dismissPop();
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(1);
                }
            }
        });
        llDuanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(2);
                }
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(3);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y, DuanxinSendEntity duanxinSendEntity, OnItemClickCallback onItemClickCallback) {
        if (!isShowing()) {
            final DuanxinSendEntity finalEntity = duanxinSendEntity;
            if (onItemClickCallback == null) {
                // The default callback keeps finalEntity so each follow-up popup receives the same
                // entity this sheet was shown for.
                onItemClickCallback = new OnItemClickCallback() {
                    @Override
                    public void onItemClick(int type) {
                        // Codes other than 1, 2 and 3 fall through every branch and do nothing.
                        if (type == 1) {
                            showPhonePopup(finalEntity);
                        } else if (type == 2) {
                            showDuanxinPopup(finalEntity);
                        } else if (type == 3) {
                            showServicePopup(finalEntity);
                        }
                    }
                };
            }
            // A call made while the sheet is showing is ignored, including its entity and
            // callback.
            this.onItemClickCallback = onItemClickCallback;
            showAtLocation(parent, gravity, x, y);
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
        }
    }

    private void showPhonePopup(final DuanxinSendEntity duanxinSendEntity) {
        // The number is read once here so the label and the number passed to callPhone are the
        // same string.
        final String phone = duanxinSendEntity.phone;
        // A fresh PhonePopup is built on each tap; its confirmation callback, not this sheet,
        // starts the call, so cancelling there places no call.
        new PhonePopup(context, blackTranslucenceCoverLayer).showPop(rl_parent, Gravity.BOTTOM, 0, 0, phone, new PhonePopup.OnItemClickCallback() {
            @Override
            public void onItemClick() {
                ActivityHelper.callPhone(context, phone);
                if (duanxinSendEntity.isQianzai) {
                    // 潜在顾客：记录本次电话关怀
                    HuanzhePresenter.guanhuaiKehu(null, phone, "tel", null);
                }
            }
        });
    }

    public void showDuanxinPopup(DuanxinSendEntity duanxinSendEntity) {
        // Passing null makes DuanxinPopup use its own default, which fetches templates for the
        // entity's type and sends the chosen one.
        new DuanxinPopup(context, blackTranslucenceCoverLayer).showPop(rl_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
    }

    public void showServicePopup(DuanxinSendEntity duanxinSendEntity) {
        // This also passes a null callback, leaving the behaviour to ServicePopup2.
        new ServicePopup2(context, blackTranslucenceCoverLayer).showPop(rl_parent, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
    }

    public interface OnItemClickCallback {
        void onItemClick(int type);
    }
}
