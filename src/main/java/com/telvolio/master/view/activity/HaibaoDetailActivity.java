/*
 * Lets the user pick one of several preview layouts for a poster, shows the poster generated for
 * that layout, and shares it. Startup reads the poster id and report path from the intent, loads
 * the previews, checks the first, and builds a thumbnail row. The initial load and every change of
 * selection call createHaibao, which asks the server for the checked preview's poster URL and
 * stores it in haibaoUrl before displaying the image. The checked flag on the list entries is the
 * only selection state, and both poster creation and sharing read it back through getSelectEntity.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HaibaoYulanEntity;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.HaibaoPresenter;
import com.telvolio.master.view.widget.OnSingleClickListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 海报详情
 */
public class HaibaoDetailActivity extends BaseActivity {
    private int haibaoId;//海报Id
    private String reportSharePath;

    private List<HaibaoYulanEntity> yulanList;

    /**
     * Holds the URL from the most recent successful createHaibao response; it stays empty until
     * then, which keeps the share button inert.
     */
    private String haibaoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haibao_detail);

        initView();

        initData();
    }

    @Override
    protected void initView() {
        getView(R.id.tv_create_and_share).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (TextUtils.isEmpty(haibaoUrl)) {
                    return;
                }

                if (yulanList == null || yulanList.size() == 0) {
                    return;
                }

                // The share thumbnail always comes from the first preview, not the checked one,
                // while the report below carries the checked preview's id.
                String reportShareImgUrl = yulanList.get(0).getThumb_img_url();

                HaibaoYulanEntity haibaoYulanEntity = getSelectEntity();
                if (haibaoYulanEntity == null) {
                    return;
                }
                int haibaoYulanId = haibaoYulanEntity.getId();

                ShareEntity shareEntity = JsonHelper.createShareEntity(haibaoUrl, reportShareImgUrl);
                ReportEntity reportEntity = JsonHelper.createReportEntity(reportSharePath, haibaoYulanId);
                ShareHelper.share(mContext, shareEntity, reportEntity, false);
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "海报分享");

        haibaoId = getIntent().getIntExtra("haibaoId", 0);
        reportSharePath = getIntent().getStringExtra("reportSharePath");

        showLoadingDialog();
        HaibaoPresenter.getHaibaoYulanList(lifecycleTransformer, haibaoId, new HaibaoPresenter.HaibaoYulanListCallback() {
            @Override
            public void onResult(List<HaibaoYulanEntity> haibaoYulanEntityList) {
                // The dialog is dismissed before the empty check, so a null or empty result does
                // not leave it showing; the screen then stays blank with nothing to select.
                dismissLoadingDialog();

                if (haibaoYulanEntityList == null || haibaoYulanEntityList.size() <= 0) {
                    return;
                }

                yulanList = haibaoYulanEntityList;

                HaibaoYulanEntity haibaoYulanEntity = yulanList.get(0);
                // Checking the first entry before building the row makes its check icon start
                // visible and gives createHaibao a selection to request.
                haibaoYulanEntity.setChecked(true);
                showYulanUI();
                createHaibao();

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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * UI->预览图列表
     */
    private void showYulanUI() {
        final LinearLayout ll_container = getView(R.id.ll_container);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (final HaibaoYulanEntity yulanEntity : yulanList) {
            View yulanView = layoutInflater.inflate(R.layout.layout_haibao_yulan, null);

            final ImageView iv_img = yulanView.findViewById(R.id.iv_img);
            final ImageView iv_check = yulanView.findViewById(R.id.iv_check);

            // Views are appended in list order, so child i of the container matches entry i of
            // yulanList; the click handler below relies on this and assumes the container holds
            // nothing else.
            ll_container.addView(yulanView);

            GlideUtil.loadNetImage(mContext, iv_img, yulanEntity.getThumb_img_url(), false, 0);
            if (yulanEntity.isChecked()) {
                iv_check.setVisibility(View.VISIBLE);
            } else {
                iv_check.setVisibility(View.GONE);
            }
            yulanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the preview that is already checked does nothing, which avoids a
                    // repeat poster request for the same layout.
                    if (yulanEntity.isChecked()) {
                        return;
                    }

                    // Example with three previews, the second checked and the third tapped: all
                    // three flags are cleared and all three icons hidden, then the third is
                    // flagged and its icon shown, and createHaibao requests the poster for the
                    // third entry's id.
                    for (int i = 0; i < yulanList.size(); i++) {
                        HaibaoYulanEntity haibaoYulanEntity = yulanList.get(i);
                        haibaoYulanEntity.setChecked(false);

                        View checkView = ll_container.getChildAt(i);
                        checkView.findViewById(R.id.iv_check).setVisibility(View.GONE);
                    }

                    yulanEntity.setChecked(true);
                    iv_check.setVisibility(View.VISIBLE);

                    createHaibao();
                }
            });
        }

    }

    /**
     * 获取选中的海报
     */
    private HaibaoYulanEntity getSelectEntity() {
        // Returns the first checked entry, or null when the list is unset, empty, or has nothing
        // checked.
        if (yulanList != null && yulanList.size() > 0) {
            for (HaibaoYulanEntity haibaoYulanEntity : yulanList) {
                if (haibaoYulanEntity.isChecked()) {
                    return haibaoYulanEntity;
                }
            }
        }

        return null;
    }

    /**
     * 生成海报
     */
    private void createHaibao() {
        HaibaoYulanEntity haibaoYulanEntity = getSelectEntity();
        if (haibaoYulanEntity == null) {
            return;
        }
        int haibaoYulanId = haibaoYulanEntity.getId();
        HaibaoPresenter.createHaibao(lifecycleTransformer, haibaoYulanId, new HaibaoPresenter.HaibaoCreateCallback() {
            @Override
            public void onResult(String shareUrl) {
                // An empty URL shows a failure toast and leaves haibaoUrl at its previous value,
                // so sharing still uses the earlier poster if one was made.
                if (TextUtils.isEmpty(shareUrl)) {
                    HandleToast.show(mContext, "生成失败");
                    return;
                }

                // The URL is stored before the image download starts, so sharing can proceed while
                // the bitmap is still loading.
                haibaoUrl = shareUrl;
                GlideUtil.downloadBitmap(mContext, shareUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ImageView iv_show = getView(R.id.iv_show);
                        iv_show.setImageBitmap(resource);
                    }
                });
            }
        });
    }

}
