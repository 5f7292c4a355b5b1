package com.telvolio.master.view.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click per interval, so a quick double tap does not open a
 * screen or send a request twice. Each listener keeps its own time, so different views do not
 * block each other.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * Clicks closer together than this (ms) are dropped.
     */
    private static final long MIN_CLICK_INTERVAL = 800;

    /**
     * Uptime of the last click let through; -1 until the first one, so the first click always
     * passes.
     */
    private long lastClickTime = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime < 0 || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
