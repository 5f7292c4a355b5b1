package com.telvolio.master.helper.guide;

import android.app.Activity;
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
 * Guide on the shop edit screen (DianpuInfoModifyActivity) that points at the save button once the
 * shop's data is shown. Shown once; the shown state is kept in shared preferences.
 */
public class GuideDianpuSaveHelper {

    private static final String SP_NAME = "guide";
    private static final String KEY_SHOWN = "guide_dianpu_save";

    private Activity activity;
    /**
     * Set while the guide is on screen.
     */
    private Guide guide;

    public GuideDianpuSaveHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the guide unless it is on screen already or was shown before. It is marked as shown
     * when it appears, so it comes only once.
     */
    public void showGuideView() {
        if (guide != null || isShown()) {
            return;
        }
        View targetView = activity.findViewById(R.id.tv_submit);
        if (targetView == null) {
            return;
        }
        Guide guide = new GuideBuilder()
                .setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(5)
                .setHighTargetPadding(2)
                .setOutsideTouchable(true)
                .addComponent(new TipComponent("修改完成后，点击这里保存"))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        GuideDianpuSaveHelper.this.guide = null;
                    }
                })
                .createGuide();
        this.guide = guide;
        setShown();
        guide.show(activity);
    }

    private boolean isShown() {
        return activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    private void setShown() {
        activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();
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
            return Component.ANCHOR_TOP;
        }
    }
}
