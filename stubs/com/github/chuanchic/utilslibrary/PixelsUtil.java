/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * dp to px and the screen's size in pixels.
 */
package com.github.chuanchic.utilslibrary;

import android.content.Context;

public class PixelsUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
