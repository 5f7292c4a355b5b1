package com.telvolio.master.helper.guide;

import com.binioter.guideview.Component;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;

/**
 * Guide of the health-manager workbench (guide type 3 from GuidePresenter.getGuideList) that
 * points at the 服务订单 (service orders) entry of the service card, for the first order.
 */
public class GuideKangguanshiFirstOrderheHelper extends KangguanshiGuideHelper {

    public GuideKangguanshiFirstOrderheHelper(KangguanshiHomeActivity activity) {
        super(activity);
    }

    @Override
    int getTargetViewId() {
        return R.id.ll_service_order;
    }

    @Override
    TipGuide.Tip createTip() {
        return new TipGuide.Tip("您有新的订单，点击这里查看", Component.ANCHOR_BOTTOM, Component.FIT_END);
    }
}
