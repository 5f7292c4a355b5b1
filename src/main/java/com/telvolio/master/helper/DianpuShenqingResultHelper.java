/*
 * Shows the result step of the same form in the shared ll_container and marks step two in the
 * progress row. showUI clears the container, inflates the result layout, and asks
 * DianpuPresenter.getDianpuInfoShare for a QR image url and a ShareEntity. It shows the image and
 * tip when the callback arrives, and wires tv_share to ShareHelper.share with the stored entity.
 * DianpuShenqingInfoHelper.submit calls showUI after a successful submission.
 */
package com.telvolio.master.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuShenqingResultHelper {
    private DianpuShenqingActivity activity;
    private LinearLayout ll_container;
    private LayoutInflater inflater;
    /**
     * This is set only in the getDianpuInfoShare callback and stays null until that callback runs;
     * the share click reads it at the moment of the click.
     */
    private ShareEntity shareEntity;

    public DianpuShenqingResultHelper(DianpuShenqingActivity activity) {
        this.activity = activity;
        ll_container = activity.findViewById(R.id.ll_container);
        inflater = LayoutInflater.from(activity);
    }

    public void showUI() {
        // This removes the form layout, so the result layout replaces it in the same container.
        ll_container.removeAllViews();
        View rootView = inflater.inflate(R.layout.layout_dianpu_shenqing_result, null);
        ll_container.addView(rootView);
        showProgress();

        // The request uses the activity's lifecycleTransformer, and the callback finds its views
        // through the activity, which relies on rootView already being attached.
        DianpuPresenter.getDianpuInfoShare(((DianpuShenqingActivity) activity).lifecycleTransformer, new DianpuPresenter.DianpuinfoShareCallback() {
            @Override
            public void onResult(String qrUrl, ShareEntity entity) {
                shareEntity = entity;
                ImageView ivErweima = activity.findViewById(R.id.iv_erweima);
                GlideUtil.loadNetImage(activity, ivErweima, qrUrl, false, R.drawable.solid_00ffffff);
                TextView tvErweimaTip = activity.findViewById(R.id.tv_erweima_tip);
                tvErweimaTip.setText("扫描图中二维码即可体验小程序\n查看修改信息");
            }
        });

        TextView tvShare = activity.findViewById(R.id.tv_share);
        // The share listener is bound right away, without waiting for the request to finish.
        tvShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ShareHelper.share(activity, shareEntity, null, false);
            }
        });
    }

    /**
     * Marks step two as current: the filled background with white text goes on step two, and steps
     * one and three get the outlined background with brown text.
     */
    private void showProgress() {
        TextView tvProgress1 = activity.findViewById(R.id.tv_progress_1);
        TextView tvProgress2 = activity.findViewById(R.id.tv_progress_2);
        TextView tvProgress3 = activity.findViewById(R.id.tv_progress_3);
        tvProgress1.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tvProgress1.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));
        tvProgress2.setBackgroundResource(R.drawable.solid_d0a46b_corners_all50);
        tvProgress2.setTextColor(0xFFFFFFFF);
        tvProgress3.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tvProgress3.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));
    }
}
