package com.telvolio.master.helper.guide;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Component;
import com.telvolio.master.R;

/**
 * Guide on the shop share screen (DianpuFuwuShareActivity) that points at the share button once the
 * content is loaded. Shown once; the shown state is kept in shared preferences.
 */
public class GuideDianpuShareHelper extends ShownOnceGuideHelper<Activity> {

    public GuideDianpuShareHelper(Activity activity) {
        super(activity, "guide_dianpu_share");
    }

    @Override
    View findTargetView() {
        return activity.findViewById(R.id.tv_share);
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("点击这里分享给您的用户", Component.ANCHOR_TOP, Component.FIT_END);
    }
}
