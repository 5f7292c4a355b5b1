package com.telvolio.master.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1.0f;

    /**
     * 页面切换时两边小中间大，并有一定的偏移效果
     * position: -1.超出视图左侧  0.视图中央  1.超出视图右侧
     */
    public void transformPage(View page, float position) {

        // Scale goes from 1.2 at position 0 to 1.0 at ±1; 0.5 gives 1.1. Outside [-1,1] it stays
        // at 1.0.
        if (position >= -1 && position <= 1) { // [-1,1]
            // 设置缩放比例
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts side pages about 2 px times the scale toward the centre.
                page.setTranslationX(-scaleFactor * 2f);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2f);
            }
            page.setScaleY(scaleFactor);

        } else { // [-Infinity,-1) or (1,+Infinity]
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
