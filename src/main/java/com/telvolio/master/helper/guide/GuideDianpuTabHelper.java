package com.telvolio.master.helper.guide;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.binioter.guideview.Component;
import com.telvolio.master.helper.TabHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.activity.MainActivity2;

/**
 * Guide that points the shop owner at the 管理 (shop management) tab of MainActivity2. It is
 * shown once: the shown state is kept in shared preferences. While it is pending (a shop exists,
 * the home screen is in front and it has not been shown) or visible, the home screen's popups
 * wait for it.
 */
public class GuideDianpuTabHelper extends ShownOnceGuideHelper<MainActivity2> {

    public GuideDianpuTabHelper(MainActivity2 activity) {
        super(activity, "guide_dianpu_tab");
    }

    /**
     * True while the guide is visible, or when it can be shown now: the shop exists, MainActivity2
     * is in front and the guide has not been shown yet.
     */
    public boolean willShowGuideView() {
        return isGuideVisible() || canShow();
    }

    @Override
    boolean canShow() {
        return activity.isResume
                && UserSharedPreferences.getInstance().getDianpuId() > 0
                && !isShown();
    }

    @Override
    View findTargetView() {
        return TabHelper.getTabView((FragmentTabHost) activity.findViewById(android.R.id.tabhost), TabHelper.Dianpu);
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip((DianpuStatueEntity.isGongzuoshi() ? "工作室" : "店铺") + "的管理在这里，点击进入",
                Component.ANCHOR_TOP, Component.FIT_END);
    }
}
