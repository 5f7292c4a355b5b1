/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * fades a view in (made visible first) or out (gone once the fade ends), used for the dark
 * cover layer behind the app's popups.
 */
package com.github.chuanchic.utilslibrary;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {

    /**
     * 渐显
     */
    public static void showAlphaAnimation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * 渐隐
     */
    public static void hideAlphaAnimation(final View view, long duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
