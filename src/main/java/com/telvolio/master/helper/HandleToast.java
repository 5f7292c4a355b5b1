/*
 * Shows a short toast from either a text or a string resource id, always built on the application
 * context of the context passed in.
 */
package com.telvolio.master.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast
 */
public class HandleToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // resId must name a string resource, or Toast.makeText throws Resources.NotFoundException.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
