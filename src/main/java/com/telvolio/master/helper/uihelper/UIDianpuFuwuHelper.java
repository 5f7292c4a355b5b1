/*
 * Manages the editable service rows on the shop-info editing screen. Each child of the container
 * LinearLayout matches, by position, the entity's service list, so index i means the same item in
 * both. showDianpuFuwu must run first: it stores the entity, looks up the views, builds the rows
 * and wires the buttons, and the add, modify and delete methods rely on those fields. The switch
 * writes the entity's service flag. While the flag is 0, the add button ignores clicks, a cover
 * view is stretched over the rows, and the empty hint turns gray.
 */
package com.telvolio.master.helper.uihelper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.model.entity.DianpuInfoEntity;
import com.telvolio.master.view.activity.DianpuInfoModifyActivity;

import java.util.List;

public class UIDianpuFuwuHelper {

    /**
     * Decremented before each add, so the items created from this screen get the ids -1, -2 and so
     * on. Modify and delete match rows by id, so distinct ids keep the new items apart.
     */
    private int dianpuFuwuIdCount;
    private DianpuInfoEntity dianpuInfoEntity;

    private DianpuInfoModifyActivity activity;
    private LayoutInflater inflater;

    private ImageView iv_dianpu_fuwu_switch;
    private TextView tv_dianpu_fuwu_add;
    private LinearLayout ll_dianpu_fuwu_container;
    private View view_dianpu_fuwu_cover;
    private TextView tv_dianpu_fuwu_empty;

    public UIDianpuFuwuHelper(DianpuInfoModifyActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void showDianpuFuwu(final DianpuInfoEntity dianpuInfoEntity) {
        this.dianpuInfoEntity = dianpuInfoEntity;
        iv_dianpu_fuwu_switch = (ImageView) activity.findViewById(R.id.iv_dianpu_fuwu_switch);
        tv_dianpu_fuwu_add = (TextView) activity.findViewById(R.id.tv_dianpu_fuwu_add);
        ll_dianpu_fuwu_container = (LinearLayout) activity.findViewById(R.id.ll_dianpu_fuwu_container);
        view_dianpu_fuwu_cover = activity.findViewById(R.id.view_dianpu_fuwu_cover);
        tv_dianpu_fuwu_empty = (TextView) activity.findViewById(R.id.tv_dianpu_fuwu_empty);

        // Clearing first stops a repeated call from doubling the rows.
        ll_dianpu_fuwu_container.removeAllViews();
        List<DianpuFuwuEntity> dianpuFuwuList = dianpuInfoEntity.getDianpuFuwuList();
        if (dianpuFuwuList != null && dianpuFuwuList.size() > 0) {
            for (int i = 0; i < dianpuFuwuList.size(); i++) {
                final DianpuFuwuEntity dianpuFuwuEntity = dianpuFuwuList.get(i);
                // true means the entity is already in the list, so only its view is built.
                addFuwuItem(dianpuFuwuEntity, true);
            }
        }

        // The stored flag sets the switch image and the add colour. The cover and the empty hint
        // are then worked out from the rows built above.
        updateSwitch(dianpuInfoEntity.getDianpuFuwuSwitch());
        showOrHideCover();
        showOrHideFuwuEmpty();

        iv_dianpu_fuwu_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dianpuInfoEntity.getDianpuFuwuSwitch() == 0) {//是关着的，就打开；反之就关闭
                    updateSwitch(1);
                } else {
                    updateSwitch(0);
                }
                showOrHideCover();
                showOrHideFuwuEmpty();
            }
        });
        tv_dianpu_fuwu_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the switch is off, the add button does nothing.
                if (dianpuInfoEntity.getDianpuFuwuSwitch() == 0)
                    return;

                // Counts child views rather than list entries; this relies on the two staying in
                // step.
                int count = ll_dianpu_fuwu_container.getChildCount();
                if (count >= 3) {
                    HandleToast.show(activity, "最多只能添加3条");
                    return;
                }

                // First add passes -1, the next -2, and so on.
                dianpuFuwuIdCount--;
                ActivityHelper.openDianpuFuwuAddActivity(activity, null, dianpuFuwuIdCount);
            }
        });
        // Setting a listener makes the cover clickable, so it takes the touches meant for the rows
        // underneath while it is shown.
        view_dianpu_fuwu_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * With shi false, the new entity is also appended to the list and visibility is recomputed.
     * This keeps the view and the list the same length.
     */
    public void addFuwuItem(DianpuFuwuEntity dianpuFuwuEntity, boolean shi) {
        View dianpuFuwuItem = inflater.inflate(R.layout.layout_dianpu_fuwu_item, null);
        showFuwuItem(dianpuFuwuItem, dianpuFuwuEntity);
        ll_dianpu_fuwu_container.addView(dianpuFuwuItem);
        if (!shi) {
            dianpuInfoEntity.getDianpuFuwuList().add(dianpuFuwuEntity);

            showOrHideCover();
            showOrHideFuwuEmpty();
        }
    }

    /**
     * Finds the entry with the same id, redraws the child view at that same index, and swaps the
     * list entry for the new object. If no id matches, nothing changes.
     */
    public void modifyFuwuItem(DianpuFuwuEntity dianpuFuwuEntity) {
        List<DianpuFuwuEntity> dianpuFuwuList = dianpuInfoEntity.getDianpuFuwuList();
        for (int i = 0; i < dianpuFuwuList.size(); i++) {
            DianpuFuwuEntity d = dianpuFuwuList.get(i);
            if (d.getId() == dianpuFuwuEntity.getId()) {
                View dianpuFuwuItem = ll_dianpu_fuwu_container.getChildAt(i);
                showFuwuItem(dianpuFuwuItem, dianpuFuwuEntity);
                dianpuFuwuList.remove(i);
                dianpuFuwuList.add(i, dianpuFuwuEntity);
                break;
            }
        }
    }

    /**
     * Called from a row's own delete button. The row is found by object identity, and its child
     * index is used as the list index, so both are removed at the same place.
     */
    private void deleteFuwuItem(View dianpuFuwuItem) {
        List<DianpuFuwuEntity> dianpuFuwuList = dianpuInfoEntity.getDianpuFuwuList();

        for (int i = 0; i < ll_dianpu_fuwu_container.getChildCount(); i++) {
            View childAt = ll_dianpu_fuwu_container.getChildAt(i);
            // items inflated from the same layout share one id, so match the view itself
            if (childAt == dianpuFuwuItem) {
                ll_dianpu_fuwu_container.removeView(dianpuFuwuItem);
                dianpuFuwuList.remove(i);

                showOrHideCover();
                showOrHideFuwuEmpty();
                break;
            }
        }
    }

    /**
     * Deletes by entity id. The matching list index picks the child view to remove.
     */
    public void deleteFuwuItem(DianpuFuwuEntity dianpuFuwuEntity) {
        List<DianpuFuwuEntity> dianpuFuwuList = dianpuInfoEntity.getDianpuFuwuList();

        for (int i = 0; i < dianpuFuwuList.size(); i++) {
            DianpuFuwuEntity d = dianpuFuwuList.get(i);
            if (d.getId() == dianpuFuwuEntity.getId()) {
                View dianpuFuwuItem = ll_dianpu_fuwu_container.getChildAt(i);
                ll_dianpu_fuwu_container.removeView(dianpuFuwuItem);
                dianpuFuwuList.remove(i);

                showOrHideCover();
                showOrHideFuwuEmpty();
                break;
            }
        }
    }

    private void showFuwuItem(final View dianpuFuwuItem, final DianpuFuwuEntity dianpuFuwuEntity) {
        ImageView iv_dianpu_fuwu_img = (ImageView) dianpuFuwuItem.findViewById(R.id.iv_dianpu_fuwu_img);
        TextView tv_dianpu_fuwu_modify = (TextView) dianpuFuwuItem.findViewById(R.id.tv_dianpu_fuwu_modify);
        TextView tv_dianpu_fuwu_name = (TextView) dianpuFuwuItem.findViewById(R.id.tv_dianpu_fuwu_name);
        TextView tv_dianpu_fuwu_delete = (TextView) dianpuFuwuItem.findViewById(R.id.tv_dianpu_fuwu_delete);

        // The image spans the screen width less 20dp at a fixed 120dp height. For example, on a
        // 1080px screen at density 3, that gives 1020 x 360 px.
        int width = PixelsUtil.getWidthPixels(activity) - PixelsUtil.dip2px(activity, 20);
        int height = PixelsUtil.dip2px(activity, 120);
        iv_dianpu_fuwu_img.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // Requests a resized image through a query suffix, with a transparent placeholder while it
        // loads.
        GlideUtil.loadNetImage(activity,
                iv_dianpu_fuwu_img, dianpuFuwuEntity.getImage() + "?resize=750_385", true, R.drawable.solid_00ffffff);

        tv_dianpu_fuwu_name.setText(dianpuFuwuEntity.getName());
        tv_dianpu_fuwu_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing item is opened with -1, whereas new items get the decreasing counter
                // instead.
                ActivityHelper.openDianpuFuwuAddActivity(activity, dianpuFuwuEntity, -1);
            }
        });
        tv_dianpu_fuwu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion captures the row view, not the entity, so it still finds the row after
                // modify has replaced the list entry.
                deleteFuwuItem(dianpuFuwuItem);
            }
        });
    }

    /**
     * The flag is written to the entity first, because showOrHideCover and showOrHideFuwuEmpty
     * read it back afterwards.
     */
    private void updateSwitch(int open) {
        dianpuInfoEntity.setDianpuFuwuSwitch(open);
        if (open == 0) {
            iv_dianpu_fuwu_switch.setImageResource(R.drawable.switch_close);
            tv_dianpu_fuwu_add.setTextColor(activity.getResources().getColor(R.color.gray_text_7f7f7f));
        } else {
            iv_dianpu_fuwu_switch.setImageResource(R.drawable.switch_open);
            tv_dianpu_fuwu_add.setTextColor(activity.getResources().getColor(R.color.yellow_text_f6c643));
        }
    }

    /**
     * The hint appears only when there are no rows. Its background is gray when the switch is off
     * and white when it is on.
     */
    public void showOrHideFuwuEmpty() {
        int count = ll_dianpu_fuwu_container.getChildCount();
        if (count == 0) {
            tv_dianpu_fuwu_empty.setVisibility(View.VISIBLE);
            if (dianpuInfoEntity.getDianpuFuwuSwitch() == 0)
                tv_dianpu_fuwu_empty.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_99f8f6f7));
            else
                tv_dianpu_fuwu_empty.setBackgroundColor(Color.WHITE);
        } else {
            tv_dianpu_fuwu_empty.setVisibility(View.GONE);
        }
    }

    /**
     * The cover shows only when there is at least one row and the switch is off.
     */
    public void showOrHideCover() {
        int count = ll_dianpu_fuwu_container.getChildCount();
        if (count == 0) {
            view_dianpu_fuwu_cover.setVisibility(View.GONE);
            return;
        }

        int switch1 = dianpuInfoEntity.getDianpuFuwuSwitch();
        if (switch1 == 0) {
            view_dianpu_fuwu_cover.setVisibility(View.VISIBLE);

            ViewTreeObserver vto = ll_dianpu_fuwu_container.getViewTreeObserver();
            // The container's height is known only after layout, so the cover is sized in a
            // pre-draw callback. The callback removes itself so it runs once. Returning false
            // cancels that frame so it is redrawn with the new size.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ll_dianpu_fuwu_container.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = PixelsUtil.getWidthPixels(activity);
                    int height = ll_dianpu_fuwu_container.getMeasuredHeight();
                    view_dianpu_fuwu_cover.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    return false;
                }
            });
        } else {
            view_dianpu_fuwu_cover.setVisibility(View.GONE);
        }
    }
}
