/*
 * Bottom popup for multi-selection across grouped options: each CommonSelectType becomes a
 * collapsible header whose sub-items are checkbox rows bound to CommonSelectEntity objects.
 * showPop stores the type list and callback, shows the window with the cover fade and rebuilds the
 * headers. Sub-rows are inflated the first time a header is expanded. Selection state lives in
 * each entity's selected flag, so OK walks every type's sub-list, expanded or not, and passes all
 * selected entities in type order and then item order. With nothing selected it shows a toast and
 * stays open.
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

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.CommonSelectType;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeMultiSelectPopup extends BasePopupWindow {
    private OnConfirmCallback onConfirmCallback;
    private View blackTranslucenceCoverLayer;
    /**
     * Set by showPop and read by OK; row taps change the entities inside in place, so the caller's
     * own objects carry the selection.
     */
    private List<CommonSelectType> typeList;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_multi_type_multi_select, null);
    }

    public MultiTypeMultiSelectPopup(final Context context, final View blackTranslucenceCoverLayer) {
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

        View tvOk = mView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entities the caller passes in already selected count here even if their section
                // was never expanded.
                List<CommonSelectEntity> selectedList = new ArrayList<>();
                for (CommonSelectType type : typeList) {
                    List<CommonSelectEntity> list = type.getSubSelectList();
                    for (CommonSelectEntity entity : list) {
                        if (entity.isSelected()) {
                            selectedList.add(entity);
                        }
                    }
                }
                if (selectedList.size() == 0) {
                    HandleToast.show(context, "请选择");
                    return;
                }
                if (onConfirmCallback != null) {
                    // The callback is cleared after one use, so it fires at most once per showPop;
                    // reopening requires showPop to supply a callback again.
                    onConfirmCallback.onConfirm(selectedList);
                    onConfirmCallback = null;
                }
                dismissPop();
            }
        });
    }

    /**
     * Ignored while showing; otherwise the list and callback are replaced before the headers are
     * rebuilt from the new list.
     */
    public void showPop(View parent, int gravity, int x, int y, List<CommonSelectType> typeList, OnConfirmCallback onConfirmCallback) {
        if (!isShowing()) {
            this.typeList = typeList;
            this.onConfirmCallback = onConfirmCallback;
            showAtLocation(parent, gravity, x, y);
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            showTypeList(typeList);
        }
    }

    private void showTypeList(List<CommonSelectType> typeList) {
        // Clearing first stops headers from an earlier showPop piling up on reuse; a null or empty
        // list leaves the container empty.
        LinearLayout llTypeContainer = (LinearLayout) mView.findViewById(R.id.ll_type_container);
        llTypeContainer.removeAllViews();

        if (typeList != null && typeList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (CommonSelectType selectType : typeList) {
                View typeView = inflater.inflate(R.layout.layout_common_select_type, null);
                llTypeContainer.addView(typeView);

                LinearLayout llTypeClick = (LinearLayout) typeView.findViewById(R.id.ll_type_click);
                TextView tvTypeName = (TextView) typeView.findViewById(R.id.tv_type_name);
                final ImageView iv_type_jiantou = (ImageView) typeView.findViewById(R.id.iv_type_jiantou);
                final View view_line = typeView.findViewById(R.id.view_line);
                final LinearLayout ll_sub_container = (LinearLayout) typeView.findViewById(R.id.ll_sub_container);

                tvTypeName.setText(selectType.getTypeName());

                // These are per-header copies captured by the listener, so each header expands its
                // own section.
                final CommonSelectType finalCommonSelectType = selectType;
                final LayoutInflater finalInflater = inflater;
                llTypeClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap expands only if the layout starts ll_sub_container as
                        // GONE; each tap flips the line, the container and the arrow together.
                        if (ll_sub_container.getVisibility() == View.GONE) {
                            view_line.setVisibility(View.VISIBLE);
                            ll_sub_container.setVisibility(View.VISIBLE);
                            iv_type_jiantou.setImageResource(R.drawable.jiantou_yellow_top);
                            // sub items are created lazily on first expand
                            if (ll_sub_container.getChildCount() == 0) {
                                // Because the check is on child count, a type with a null or empty
                                // sub-list adds nothing and is tried again on every expand without
                                // adding rows.
                                addSubList(ll_sub_container, finalInflater, finalCommonSelectType.getSubSelectList());
                            }
                        } else {
                            view_line.setVisibility(View.GONE);
                            ll_sub_container.setVisibility(View.GONE);
                            iv_type_jiantou.setImageResource(R.drawable.jiantou_yellow_bottom);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds one checkbox row per entity in list order; the rows are kept across collapse and
     * expand, so their icons and listeners persist.
     */
    private void addSubList(LinearLayout llSubContainer, LayoutInflater inflater, List<CommonSelectEntity> subSelectList) {
        if (subSelectList != null && subSelectList.size() > 0) {
            for (final CommonSelectEntity selectEntity : subSelectList) {
                View itemView = inflater.inflate(R.layout.item_multi_select, null);
                llSubContainer.addView(itemView);

                final ImageView iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);

                tvName.setText(selectEntity.getName());
                // Sets the icon from the entity, so items that arrive already selected show as
                // checked.
                showSelected(iv_check, selectEntity);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag and then redraws from it, keeping the icon and the entity
                        // in step.
                        if (selectEntity.isSelected()) {
                            selectEntity.setSelected(false);
                        } else {
                            selectEntity.setSelected(true);
                        }
                        showSelected(iv_check, selectEntity);
                    }
                });
            }
        }
    }

    /**
     * Maps isSelected to the yes or no check icon in one place, used both for the first draw and
     * for taps.
     */
    private void showSelected(ImageView iv_check, CommonSelectEntity selectEntity) {
        if (selectEntity.isSelected()) {
            iv_check.setImageResource(R.drawable.icon_check_yes);
        } else {
            iv_check.setImageResource(R.drawable.icon_check_no);
        }
    }

    public interface OnConfirmCallback {
        void onConfirm(List<CommonSelectEntity> selectedList);
    }
}
