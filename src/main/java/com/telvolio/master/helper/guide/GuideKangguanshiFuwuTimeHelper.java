package com.telvolio.master.helper.guide;

import com.binioter.guideview.Component;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;

/**
 * Guide of the health-manager workbench (guide type 2 from GuidePresenter.getGuideList) that
 * points at the 服务时间 (service hours) entry of the service card.
 */
public class GuideKangguanshiFuwuTimeHelper extends KangguanshiGuideHelper {

    public GuideKangguanshiFuwuTimeHelper(KangguanshiHomeActivity activity) {
        super(activity);
    }

    @Override
    int getTargetViewId() {
        return R.id.ll_service_time;
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("点击这里设置您的服务时间", Component.ANCHOR_BOTTOM, Component.FIT_CENTER);
    }
}
