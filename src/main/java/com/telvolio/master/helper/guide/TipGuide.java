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
import com.telvolio.master.view.widget.GuideBaseComponent;

/**
 * The guide every helper of this package shows: a mask over the screen with the target view
 * highlighted and a tip beside it; a tap outside closes it.
 */
final class TipGuide {

    private TipGuide() {
    }

    /**
     * Builds (does not show) the guide around targetView with the tip; onDismiss runs when it is
     * closed.
     */
    static Guide create(View targetView, Component tip, final Runnable onDismiss) {
        return new GuideBuilder()
                .setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(5)
                .setHighTargetPadding(2)
                .setOutsideTouchable(true)
                .addComponent(tip)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        onDismiss.run();
                    }
                })
                .createGuide();
    }

    /**
     * The tip beside the highlighted view: the text on the app's yellow label, a little away from
     * the highlight. anchor is Component.ANCHOR_TOP or ANCHOR_BOTTOM, fitPosition
     * Component.FIT_START, FIT_CENTER or FIT_END (FIT_END is GuideBaseComponent's default).
     */
    static class Tip extends GuideBaseComponent {
        private final String text;
        private final int anchor;
        private final int fitPosition;

        Tip(String text, int anchor, int fitPosition) {
            this.text = text;
            this.anchor = anchor;
            this.fitPosition = fitPosition;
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
            return anchor;
        }

        @Override
        public int getFitPosition() {
            return fitPosition;
        }
    }
}
