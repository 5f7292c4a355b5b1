/*
 * Fills the shop-application activity's container with the benefits layout, styles three progress
 * markers, and wires a button that leaves for the coupon list. The constructor finds the container
 * once; showUI clears it, inflates the layout and only then lets showProgress and the button
 * lookup find their views through the activity.
 */
package com.telvolio.master.helper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuShenqingFuliHelper {

    private DianpuShenqingActivity activity;
    private LayoutInflater inflater;

    private LinearLayout ll_container;

    public DianpuShenqingFuliHelper(DianpuShenqingActivity activity) {
        this.activity = activity;

        this.ll_container = activity.findViewById(R.id.ll_container);

        this.inflater = LayoutInflater.from(activity);
    }

    public void showUI() {
        this.ll_container.removeAllViews();
        // Inflated with a null parent, so the root's layout attributes are ignored and the
        // LinearLayout's defaults apply once it is added.
        View view = inflater.inflate(R.layout.layout_dianpu_shenqing_fuli, null);
        ll_container.addView(view);

        // Must run after addView, because the progress views live in the layout just inflated and
        // would not be found before it.
        showProgress();

        TextView tv_touse = activity.findViewById(R.id.tv_touse);
        tv_touse.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 跳转到优惠券页面
                ActivityHelper.openYouhuiquanListActivity(activity);
                // Finishing after opening the coupon list removes this screen from the back stack.
                activity.finish();
            }
        });
    }

    /**
     * Steps 1 and 2 get the outlined brown style with brown text, while step 3 gets the filled
     * brown style with white text.
     */
    private void showProgress() {
        TextView tv_progress_1 = activity.findViewById(R.id.tv_progress_1);
        TextView tv_progress_2 = activity.findViewById(R.id.tv_progress_2);
        TextView tv_progress_3 = activity.findViewById(R.id.tv_progress_3);

        tv_progress_1.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tv_progress_1.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));

        tv_progress_2.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tv_progress_2.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));

        tv_progress_3.setBackgroundResource(R.drawable.solid_d0a46b_corners_all50);
        tv_progress_3.setTextColor(Color.WHITE);
    }
}
