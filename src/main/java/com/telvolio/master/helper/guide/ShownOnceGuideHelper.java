package com.telvolio.master.helper.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.binioter.guideview.Guide;

/**
 * Base of the shop guides that come only once: the shown state is kept in shared preferences
 * ("guide", under the subclass's key), and the guide is marked as shown when it appears.
 */
abstract class ShownOnceGuideHelper<A extends Activity> {

    private static final String SP_NAME = "guide";

    A activity;
    private final String keyShown;
    /**
     * Set while the guide is on screen.
     */
    private Guide guide;

    ShownOnceGuideHelper(A activity, String keyShown) {
        this.activity = activity;
        this.keyShown = keyShown;
    }

    /**
     * Shows the guide unless it is on screen already or was shown before. It is marked as shown
     * when it appears, so it comes only once.
     */
    public void showGuideView() {
        if (isGuideVisible() || !canShow()) {
            return;
        }
        View targetView = findTargetView();
        if (targetView == null) {
            return;
        }
        Guide guide = TipGuide.create(targetView, createTip(), new Runnable() {
            @Override
            public void run() {
                ShownOnceGuideHelper.this.guide = null;
            }
        });
        this.guide = guide;
        setShown();
        guide.show(activity);
    }

    boolean isGuideVisible() {
        return guide != null;
    }

    /**
     * Whether the guide may be shown now (it is not on screen): by default when it was not shown
     * before.
     */
    boolean canShow() {
        return !isShown();
    }

    /**
     * The view the guide highlights, or null when it is not there (then nothing is shown).
     */
    abstract View findTargetView();

    abstract TipGuide.Tip createTip();

    final boolean isShown() {
        return activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(keyShown, false);
    }

    private void setShown() {
        activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(keyShown, true).apply();
    }
}
