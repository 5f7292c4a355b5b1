/*
 * Bottom popup that loads message templates for a DuanxinSendEntity and lets the user pick one.
 * showPop installs a callback, using a default that sends the chosen template when the caller
 * gives none. It then shows the window with the cover fade and fetches templates by the entity's
 * type behind a loading dialog; the result is stored in list and rendered as one row per template.
 * Row taps keep at most one template selected, and OK hands the selected template to the callback
 * before dismissing; with none selected it shows a toast and stays open.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.DuanxinmobanEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

/**
 * 选择短信模板
 */
public class DuanxinPopup extends BasePopupWindow {
    private OnItemClickCallback onItemClickCallback;

    private LinearLayout ll_container;
    /**
     * Holds the same entity objects the rows toggle, so selection lives in each entity's selected
     * flag; it is assigned only when the template fetch returns.
     */
    private List<DuanxinmobanEntity> list;

    private View blackTranslucenceCoverLayer;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_duanxin, null);
    }

    public DuanxinPopup(final Context context, final View blackTranslucenceCoverLayer) {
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

        ll_container = (LinearLayout) mView.findViewById(R.id.ll_container);
        TextView tvOk = (TextView) mView.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first entity whose flag is set, so if more than one carries it the
                // earliest in list order wins.
                DuanxinmobanEntity selectedEntity = null;
                for (DuanxinmobanEntity entity : list) {
                    if (entity.isSelected()) {
                        selectedEntity = entity;
                        break;
                    }
                }
                if (selectedEntity == null) {
                    Toast.makeText(context, "请选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(selectedEntity);
                }
                dismissPop();
            }
        });
    }

    public void showPop(View parent, int gravity, int x, int y, DuanxinSendEntity duanxinSendEntity, OnItemClickCallback onItemClickCallback) {
        // The context passed to the constructor must be a BaseActivity or this cast throws
        // ClassCastException; the activity supplies the loading dialog and the
        // lifecycleTransformer for both requests.
        BaseActivity activity = ((BaseActivity) context);

        if (!isShowing()) {
            final DuanxinSendEntity finalEntity = duanxinSendEntity;
            final BaseActivity finalActivity = activity;
            if (onItemClickCallback == null) {
                // Default action: show the loading dialog, send the template's push_scene_id for
                // finalEntity through HomePresenter.sendDuanxinmoban, then hide the dialog and
                // show a success or failure toast from the boolean result.
                onItemClickCallback = new OnItemClickCallback() {
                    @Override
                    public void onItemClick(DuanxinmobanEntity entity) {
                        finalActivity.showLoadingDialogAgain();
                        String push_scene_id = entity.getPush_scene_id();
                        HomePresenter.sendDuanxinmoban(((BaseActivity) finalActivity).lifecycleTransformer, finalEntity, push_scene_id
                                , new HomePresenter.SendDuanxinmobanCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        finalActivity.dismissLoadingDialog();
                                        if (success) {
                                            Toast.makeText(context, "发送成功！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, "发送失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                };
            }
            this.onItemClickCallback = onItemClickCallback;
            showAtLocation(parent, gravity, x, y);
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            // The popup is already visible while templates load, so the container shows whatever
            // it held before until the callback below rebuilds it.
            activity.showLoadingDialogAgain();
            HomePresenter.getDuanxinmoban(activity.lifecycleTransformer, duanxinSendEntity.type, new HomePresenter.DuanxinmobanCallback() {
                @Override
                public void onResult(List<DuanxinmobanEntity> duanxinmobanEntityList) {
                    activity.dismissLoadingDialog();
                    // list is set before the rows are built because OK scans list while the rows
                    // mutate those same entity objects.
                    list = duanxinmobanEntityList;
                    addDuanxinmobanView(duanxinmobanEntityList);
                }
            });
        }
    }

    /**
     * Rebuilds the container from scratch and adds rows in list order, so child i always belongs
     * to entity i; the deselect loop relies on that pairing. Row icons are not set from isSelected
     * here, only changed on tap.
     */
    private void addDuanxinmobanView(List<DuanxinmobanEntity> duanxinmobanEntityList) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ll_container.removeAllViews();
        for (final DuanxinmobanEntity duanxinmobanEntity : duanxinmobanEntityList) {
            View itemView = inflater.inflate(R.layout.layout_duanxinmoban_item, null);
            ll_container.addView(itemView);

            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            final ImageView iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);

            tvName.setText(duanxinmobanEntity.getName());
            tvContent.setText(duanxinmobanEntity.getContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears it, leaving nothing selected. Example: rows
                    // A, B, C with B selected; tapping C makes the loop clear B and child 1's
                    // icon, then C is selected; tapping C again leaves none selected.
                    if (duanxinmobanEntity.isSelected()) {
                        duanxinmobanEntity.setSelected(false);
                        iv_select.setImageResource(R.drawable.icon_select_no_white);
                    } else {
                        // single selection: clear any other selected template first
                        for (int i = 0; i < duanxinmobanEntityList.size(); i++) {
                            DuanxinmobanEntity entity = duanxinmobanEntityList.get(i);
                            if (entity.isSelected()) {
                                entity.setSelected(false);
                                // Index i lines up only because addDuanxinmobanView added exactly
                                // one child per list entry in the same order.
                                ImageView iv = (ImageView) ll_container.getChildAt(i).findViewById(R.id.iv_select);
                                iv.setImageResource(R.drawable.icon_select_no_white);
                            }
                        }
                        duanxinmobanEntity.setSelected(true);
                        iv_select.setImageResource(R.drawable.icon_progress_yellow);
                    }
                }
            });
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(DuanxinmobanEntity entity);
    }
}
