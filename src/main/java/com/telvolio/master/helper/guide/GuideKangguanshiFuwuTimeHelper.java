package com.telvolio.master.helper.guide;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;
import com.telvolio.master.view.widget.GuideBaseComponent;

/**
 * Guide of the health-manager workbench (guide type 2 from GuidePresenter.getGuideList) that
 * points at the 服务时间 (service hours) entry of the service card. The server decides when it
 * is due, so nothing is stored here. When it is closed, or when its view is not on screen, the
 * next guide of the list is shown (HomeKangguanshiHelper.showGuideList).
 */
public class GuideKangguanshiFuwuTimeHelper {

    private KangguanshiHomeActivity activity;

    public GuideKangguanshiFuwuTimeHelper(KangguanshiHomeActivity activity) {
        this.activity = activity;
    }

    public void showGuideView() {
        View targetView = activity.findViewById(R.id.ll_service_time);
        if (targetView == null) {
            activity.homeKangguanshiHelper.showGuideList();
            return;
        }
        Guide guide = new GuideBuilder()
                .setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(5)
                .setHighTargetPadding(2)
                .setOutsideTouchable(true)
                .addComponent(new TipComponent("点击这里设置您的服务时间"))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        activity.homeKangguanshiHelper.showGuideList();
                    }
                })
                .createGuide();
        guide.show(activity);
    }

    /**
     * The tip beside the highlighted view: the text on the app's yellow label, a little away from
     * the highlight.
     */
    private static class TipComponent extends GuideBaseComponent {
        private final String text;

        TipComponent(String text) {
            this.text = text;
        }

        @Override
        public View getView(LayoutInflater inflater) {
            Context context = inflater.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            TextView tv_tip = new TextView(context);
            tv_tip.setText(text);
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tip.setTextColor(context.getResources().getColor(R.color.gray_text_333333));
            tv_tip.setBackgroundResource(R.drawable.solid_f6c643_corners_all5);
            tv_tip.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            FrameLayout layout = new FrameLayout(context);
            layout.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
            layout.addView(tv_tip);
            return layout;
        }

        @Override
        public int getAnchor() {
            return Component.ANCHOR_BOTTOM;
        }

        @Override
        public int getFitPosition() {
            return Component.FIT_CENTER;
        }
    }
}
