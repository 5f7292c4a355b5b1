/*
 * Shows a menu popup of five service rows and a cancel row; each row passes a fixed index from 1
 * to 5 to a callback and then dismisses. showPop stores the callback for the current showing. When
 * the caller passes none, it builds a default that turns the index into a type string and opens
 * DianpuFuwuShareActivity through openActivity, adding a board name only for entities flagged
 * isLaoyonghuGuanhuai. The cover view fades in on showPop and fades out from the dismiss listener,
 * so the two stay paired for every show.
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
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.view.activity.DianpuFuwuShareActivity;

public class ServicePopup2 extends BasePopupWindow {

    /**
     * Replaced on every showPop that gets past the isShowing guard, so taps go to the callback of
     * the latest showing.
     */
    private OnItemClickCallback onItemClickCallback;
    /**
     * View outside the popup that fades in when the popup shows and fades out when it is
     * dismissed, both over 200.
     */
    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_service2, null);
    }

    /**
     * 构造函数
     */
    public ServicePopup2(Context context, final View blackTranslucenceCoverLayer) {
        // mView is read below right after this call, so it must already be set once super(context)
        // returns.
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupAnimationStyle);
        // Every dismissal, whether from a row, cancel or elsewhere, fades the cover out, so
        // showPop need not track how the popup closed.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        LinearLayout dianpuShareLayout = (LinearLayout) mView.findViewById(R.id.ll_dianpu_share);
        LinearLayout jieqiYangshengLayout = (LinearLayout) mView.findViewById(R.id.ll_jieqi_yangsheng);
        LinearLayout changjianWentiLayout = (LinearLayout) mView.findViewById(R.id.ll_changjian_wenti);
        LinearLayout yangshengDingzhiLayout = (LinearLayout) mView.findViewById(R.id.ll_yangsheng_dingzhi);
        LinearLayout jiankangPingceLayout = (LinearLayout) mView.findViewById(R.id.ll_jiankang_pingce);
        TextView cancelView = (TextView) mView.findViewById(R.id.tv_cancel);

        // The five rows report 1 to 5 as wired here, and the default callback in showPop depends
        // on exactly these numbers.
        dianpuShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(1);
                }
                dismissPop();
            }
        });
        jieqiYangshengLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(2);
                }
                dismissPop();
            }
        });
        changjianWentiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(3);
                }
                dismissPop();
            }
        });
        yangshengDingzhiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(4);
                }
                dismissPop();
            }
        });
        jiankangPingceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(5);
                }
                dismissPop();
            }
        });
        // Cancel only dismisses and never reaches the callback.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    /**
     * duanxinSendEntity is read only by the default callback, which dereferences it, so it must be
     * non-null whenever callback is null.
     */
    public void showPop(View anchor, int gravity, int x, int y, final DuanxinSendEntity duanxinSendEntity, final OnItemClickCallback callback) {
        // A second call while showing returns at once, so its entity and callback are dropped and
        // the first ones stay in force.
        if (isShowing()) {
            return;
        }
        onItemClickCallback = callback;
        if (onItemClickCallback == null) {
            // The default captures this call's entity, so each showing acts on the entity it was
            // opened with.
            onItemClickCallback = new OnItemClickCallback() {
                @Override
                public void onItemClick(int index) {
                    // For example, row 2 becomes type "3" and row 5 becomes type "0"; any other
                    // index opens nothing.
                    switch (index) {
                        case 1:
                            openActivity(duanxinSendEntity, index, "p");
                            break;
                        case 2:
                            openActivity(duanxinSendEntity, index, "3");
                            break;
                        case 3:
                            openActivity(duanxinSendEntity, index, "1");
                            break;
                        case 4:
                            openActivity(duanxinSendEntity, index, "2");
                            break;
                        case 5:
                            openActivity(duanxinSendEntity, index, "0");
                            break;
                    }
                    // Runs after the switch for any index, so for an entity with isQianzai set the
                    // presenter call with its phone and "wechat" happens even when no activity was
                    // opened.
                    if (duanxinSendEntity.isQianzai) {
                        HuanzhePresenter.guanhuaiKehu(null, duanxinSendEntity.phone, "wechat", null);
                    }
                }
            };
        }
        showAtLocation(anchor, gravity, x, y);
        AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);
    }

    /**
     * The board comes from the index only when isLaoyonghuGuanhuai is set. For example, index 3
     * with type "1" opens with board "user.subhealthy"; the same tap without the flag opens with
     * type "1" and a null board.
     */
    private void openActivity(DuanxinSendEntity duanxinSendEntity, int index, String type) {
        if (duanxinSendEntity.isLaoyonghuGuanhuai) {
            switch (index) {
                case 1:
                    openActivity(type, "user.partner");
                    break;
                case 2:
                    openActivity(type, "user.solarterm");
                    break;
                case 3:
                    openActivity(type, "user.subhealthy");
                    break;
                case 4:
                    openActivity(type, "user.custom");
                    break;
                case 5:
                    openActivity(type, "user.medical");
                    break;
            }
        } else {
            DianpuFuwuShareActivity.open(context, type, null);
        }
    }

    /**
     * Passes bourceId as the type argument and board straight through.
     */
    private void openActivity(String bourceId, String board) {
        DianpuFuwuShareActivity.open(context, bourceId, board);
    }

    public interface OnItemClickCallback {

        void onItemClick(int index);
    }
}
