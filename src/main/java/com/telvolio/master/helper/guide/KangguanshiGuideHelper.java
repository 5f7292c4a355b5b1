package com.telvolio.master.helper.guide;

import android.view.View;

import com.telvolio.master.view.activity.KangguanshiHomeActivity;

/**
 * Base of the health-manager workbench guides (the types of GuidePresenter.getGuideList). The
 * server decides when one is due, so nothing is stored here. When it is closed, or when its view
 * is not on screen, the next guide of the list is shown (HomeKangguanshiHelper.showGuideList).
 */
abstract class KangguanshiGuideHelper {

    private KangguanshiHomeActivity activity;

    KangguanshiGuideHelper(KangguanshiHomeActivity activity) {
        this.activity = activity;
    }

    public void showGuideView() {
        View targetView = activity.findViewById(getTargetViewId());
        if (targetView == null) {
            showNextGuide();
            return;
        }
        TipGuide.create(targetView, createTip(), new Runnable() {
            @Override
            public void run() {
                showNextGuide();
            }
        }).show(activity);
    }

    private void showNextGuide() {
        activity.homeKangguanshiHelper.showGuideList();
    }

    abstract int getTargetViewId();

    abstract TipGuide.Tip createTip();
}
