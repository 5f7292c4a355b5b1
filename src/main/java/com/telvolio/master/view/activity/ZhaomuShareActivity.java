/*
 * Shows a friend-invite page and shares invite content when it is tapped. initData starts two
 * independent requests. One fills the title text, the head image and a content bitmap. The other
 * stores the share payload that every click passes to ShareHelper. No order between the two
 * callbacks is enforced, so a tap can come before the share payload has arrived.
 */
package com.telvolio.master.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.ZhaomuDataEntity;
import com.telvolio.master.presenter.ZhaomuPresenter;

/**
 * 招募分享
 */

public class ZhaomuShareActivity extends BaseActivity {

    private TextView tv_not_completed_count;
    private ImageView iv_head_click1;
    private ImageView iv_head_click2;
    private TextView tv_now_shenqing;
    private ImageView iv_content;
    /**
     * Null until the getZhaomuShare callback runs, and passed to ShareHelper as it is at the time
     * of the click.
     */
    private ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaomu_share);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_not_completed_count = (TextView) getView(R.id.tv_not_completed_count);
        iv_head_click1 = (ImageView) getView(R.id.iv_head_click1);
        iv_head_click2 = (ImageView) getView(R.id.iv_head_click2);
        tv_now_shenqing = (TextView) getView(R.id.tv_now_shenqing);
        iv_content = (ImageView) getView(R.id.iv_content);

        tv_now_shenqing.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title bar uses the yellow style with the text "好友邀请".
        TitleLayoutHelper.setYellowStyle(mContext, "好友邀请");

        showLoadingDialog();
        ZhaomuPresenter.getZhaomuData(lifecycleTransformer, new ZhaomuPresenter.ZhaomuDataCallback() {
            @Override
            public void onResult(ZhaomuDataEntity entity) {
                dismissLoadingDialog();
                // A null entity leaves every view in its layout state, and only the loading dialog
                // is closed.
                if (entity != null) {
                    String title = entity.getTitle();
                    // The third character of the title is wrapped in a font color tag; for example
                    // "ABCDEF" becomes "AB", a colored "C", then "DEF".
                    String contentStr = title.substring(0, 2) + "<font color='#f6c643'>" + title.substring(2, 3) + "</font>" + title.substring(3);
                    tv_not_completed_count.setText(Html.fromHtml(contentStr));
                    // With a photo URL, the first head image shows that photo; without one, it
                    // becomes a share button instead.
                    if (!TextUtils.isEmpty(entity.getPhoto())) {
                        GlideUtil.loadNetImage(mContext, iv_head_click1, entity.getPhoto(), false, R.drawable.solid_00ffffff);
                    } else {
                        iv_head_click1.setOnClickListener(mContext);
                    }
                    // The second head image becomes clickable only once non-null data has arrived.
                    iv_head_click2.setOnClickListener(mContext);
                    // The content image is downloaded as a bitmap and set only when the download
                    // reports ready.
                    GlideUtil.downloadBitmap(mContext, entity.getContent(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            iv_content.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
        // Runs alongside the data request and only stores the payload; nothing on screen changes
        // when it returns.
        ZhaomuPresenter.getZhaomuShare(lifecycleTransformer, new ZhaomuPresenter.ShareCallback() {
            @Override
            public void onResult(ShareEntity entity) {
                shareEntity = entity;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // All three click targets share the same payload. The last arguments are a fixed null
            // and false.
            case R.id.iv_head_click1:
            case R.id.iv_head_click2:
            case R.id.tv_now_shenqing:
                ShareHelper.share(mContext, shareEntity, null, false);
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }
}
