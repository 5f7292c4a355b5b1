/*
 * Shows an activity poster image fetched from the server and lets the user share it or long-press
 * to save it. The intent supplies the poster id used for the fetch, plus a report path and source
 * id that travel only with the share. The poster URL and bitmap are stored together, and only
 * after the image has downloaded, so share and save always see both set or both unset.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.util.ImageUtil;
import com.telvolio.master.view.widget.OnSingleClickListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 活动海报
 */
public class HaibaoYouhuiquanActivity extends BaseActivity {
    private int haibaoId;//海报Id
    private String reportSharePath;

    /**
     * Sent in the share report in place of haibaoId; defaults to 0 when absent.
     */
    private int sourceId;

    private ImageView iv_img;
    /**
     * Kept so the long-press save can write the already decoded image; cleared in onDestroy.
     */
    private Bitmap imgBitmap;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haibao_youhuiquan);

        initView();

        initData();
    }

    @Override
    protected void initView() {
        iv_img = getView(R.id.iv_img);
        iv_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按保存图片
                ImageUtil.saveBitmap(mContext, imgUrl, imgBitmap);
                // Returning true consumes the long press, so no click handling follows it.
                return true;
            }
        });
        //分享
        final TextView tv_share = getView(R.id.tv_share);
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // imgUrl stays empty until the download succeeds, so a tap before then, or after a
                // failed load, does nothing.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }

                ShareEntity shareEntity = JsonHelper.createShareEntity(imgUrl, null);
                ReportEntity reportEntity = JsonHelper.createReportEntity(reportSharePath, sourceId);
                ShareHelper.share(mContext, shareEntity, reportEntity, false);
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "活动");

        haibaoId = getIntent().getIntExtra("haibaoId", 0);
        reportSharePath = getIntent().getStringExtra("reportSharePath");
        sourceId = getIntent().getIntExtra("sourceId", 0);

        showLoadingDialog();
        HomePresenter.getHaibaoYouhuiquanShare(lifecycleTransformer, haibaoId, new HomePresenter.HaibaoYouhuiquanShareCallback() {
            @Override
            public void onResult(String shareUrl) {
                // Every exit path closes the loading dialog: here for an empty URL, and below on
                // both download success and failure.
                if (TextUtils.isEmpty(shareUrl)) {
                    dismissLoadingDialog();
                    return;
                }

                GlideUtil.downloadBitmap(mContext, shareUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        dismissLoadingDialog();

                        // These fields are assigned only here, so a failed download leaves both
                        // unset.
                        imgUrl = shareUrl;
                        imgBitmap = resource;
                        iv_img.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UMShareAPI.get(this).release();

        imgBitmap = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
