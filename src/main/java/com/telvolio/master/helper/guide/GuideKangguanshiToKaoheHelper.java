package com.telvolio.master.helper.guide;

import com.binioter.guideview.Component;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;

/**
 * Guide of the health-manager workbench (guide type 1 from GuidePresenter.getGuideList) that
 * points at the 基础考核 (basic exam) entry of the service card.
 */
public class GuideKangguanshiToKaoheHelper extends KangguanshiGuideHelper {

    public GuideKangguanshiToKaoheHelper(KangguanshiHomeActivity activity) {
        super(activity);
    }

    @Override
    int getTargetViewId() {
        return R.id.ll_zhaomubaoming;
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("点击这里参加基础考核", Component.ANCHOR_BOTTOM, Component.FIT_START);
    }
}
