package com.telvolio.master.helper.guide;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Component;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.DianpuStatueEntity;

/**
 * Guide on the shop management page (DianpuGuanliFragment) that points at the entry for editing
 * the shop. Shown once; the shown state is kept in shared preferences.
 */
public class GuideDianpuModifyHelper extends ShownOnceGuideHelper<Activity> {

    public GuideDianpuModifyHelper(Activity activity) {
        super(activity, "guide_dianpu_modify");
    }

    @Override
    View findTargetView() {
        return activity.findViewById(R.id.ll_dianpu_jingying_manager);
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("点击这里编辑" + (DianpuStatueEntity.isGongzuoshi() ? "工作室" : "店铺") + "信息",
                Component.ANCHOR_BOTTOM, Component.FIT_END);
    }
}
