/*
 * Shows a message in a tv_tip TextView, then hides it 1300 ms later. The view is taken from the
 * fragment's rootView when a fragment is given, otherwise from the activity. Nothing happens if
 * neither holds that view.
 */
package com.telvolio.master.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.fragment.CacheViewFragment;

public class MessageTip {

    public static void show(BaseActivity activity, CacheViewFragment fragment, String message) {
        // An empty message or the literal text "null" shows nothing.
        if (TextUtils.isEmpty(message) || "null".equals(message)) {
            return;
        }

        TextView tv = null;
        if (fragment != null) {
            tv = (TextView) fragment.rootView.findViewById(R.id.tv_tip);
        } else if (activity != null) {
            tv = (TextView) activity.findViewById(R.id.tv_tip);
        }

        if (tv == null) {
            return;
        }

        tv.setVisibility(View.VISIBLE);
        tv.setText(message);

        final TextView finalTv = tv;
        // A main-looper Handler runs the hide on the UI thread. Each call posts its own hide, so a
        // message shown at 1000 ms is hidden by an earlier call's timer at 1300 ms.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalTv != null) {
                    finalTv.setVisibility(View.GONE);
                }
            }
        }, 1300);
    }

}
