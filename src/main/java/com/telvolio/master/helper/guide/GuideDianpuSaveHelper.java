package com.telvolio.master.helper.guide;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Component;
import com.telvolio.master.R;

/**
 * Guide on the shop edit screen (DianpuInfoModifyActivity) that points at the save button once the
 * shop's data is shown. Shown once; the shown state is kept in shared preferences.
 */
public class GuideDianpuSaveHelper extends ShownOnceGuideHelper<Activity> {

    public GuideDianpuSaveHelper(Activity activity) {
        super(activity, "guide_dianpu_save");
    }

    @Override
    View findTargetView() {
        return activity.findViewById(R.id.tv_submit);
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("修改完成后，点击这里保存", Component.ANCHOR_TOP, Component.FIT_END);
    }
}
