/*
 * Offers four service rows and a cancel button in a full-width popup over a cover view that is
 * animated on open and close. Each row click sends its fixed subtype, 2 to 5, to the current
 * callback and then dismisses; cancel only dismisses. When showPop gets no callback it installs a
 * default one that maps the subtype to a tab string and opens DianpuFuwuShareActivity. That
 * default adds a push type string only when the ServiceSendEntity's isFuwutuisong flag is set.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.ServiceSendEntity;
import com.telvolio.master.view.activity.DianpuFuwuShareActivity;

public class ServicePopup extends BasePopupWindow {
    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_service, null);
    }

    public ServicePopup(Context context, final View blackTranslucenceCoverLayer) {
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupAnimationStyle);

        // 设置点击popupwindow消失的监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);

            }
        });

        // These views come from the layout inflated by createView; each row listener below sends a
        // different fixed subtype.
        LinearLayout ll_jieqi_yangsheng = (LinearLayout) mView.findViewById(R.id.ll_jieqi_yangsheng);
        LinearLayout ll_changjian_wenti = (LinearLayout) mView.findViewById(R.id.ll_changjian_wenti);
        LinearLayout ll_yangsheng_dingzhi = (LinearLayout) mView.findViewById(R.id.ll_yangsheng_dingzhi);
        LinearLayout ll_jiankang_pingce = (LinearLayout) mView.findViewById(R.id.ll_jiankang_pingce);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);

        ll_jieqi_yangsheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row for subtype 2; the null check means a click before any showPop only
                // dismisses.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(2);
                }

                dismissPop();
            }
        });

        ll_changjian_wenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(3);
                }

                dismissPop();
            }
        });

        ll_yangsheng_dingzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(4);
                }
                dismissPop();
            }
        });

        ll_jiankang_pingce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(5);
                }
                dismissPop();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });

    }

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //region 对外调用部分
    public void showPop(View parent, final int gravity, final int x, final int y, final ServiceSendEntity serviceSendEntity, final OnItemClickCallback onItemClickCallback) {
        if (!isShowing()) {
            // A null callback is replaced by a default that captures this call's
            // serviceSendEntity. It maps subtype 2 to tab "3", 3 to "1", 4 to "2" and 5 to "0",
            // and ignores other values. The callback is not cleared after a click, so it stays in
            // place until a later showPop replaces it.
            this.onItemClickCallback = onItemClickCallback == null ? new OnItemClickCallback() {
                @Override
                public void onItemClick(int servceSubType) {
                    switch (servceSubType) {
                        case 2:
                            openActivity(serviceSendEntity, servceSubType, "3");
                            break;
                        case 3:
                            openActivity(serviceSendEntity, servceSubType, "1");
                            break;
                        case 4:
                            openActivity(serviceSendEntity, servceSubType, "2");
                            break;
                        case 5:
                            openActivity(serviceSendEntity, servceSubType, "0");
                            break;
                    }
                }
            } : onItemClickCallback;

            showAtLocation(parent, gravity, x, y);

            // 设置背景半透明

            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
        }
    }

    /**
     * With isFuwutuisong set, the subtype also picks a push type; for example, subtype 4 opens
     * with tab "2" and partner.push.custom. Without the flag, the activity opens with the tab and
     * a null push type.
     */
    private void openActivity(ServiceSendEntity serviceSendEntity, int servceSubType, String tab) {
        if (serviceSendEntity.isFuwutuisong) {
            switch (servceSubType) {
                case 2:
                    openActivity(tab, "partner.push.solarterm");
                    break;
                case 3:
                    openActivity(tab, "partner.push.subhealthy");
                    break;
                case 4:
                    openActivity(tab, "partner.push.custom");
                    break;
                case 5:
                    openActivity(tab, "partner.push.medical");
                    break;
            }
        } else {
            DianpuFuwuShareActivity.open(context, tab, null);
        }
    }

    private void openActivity(String tab, String fuwutuisongPushType) {
        DianpuFuwuShareActivity.open(context, tab, fuwutuisongPushType);
    }

    /**
     * Set by showPop and read by every row listener; null until the first showPop.
     */
    private OnItemClickCallback onItemClickCallback;

    public interface OnItemClickCallback {
        void onItemClick(int servceSubType);
    }

    //endregion
}
