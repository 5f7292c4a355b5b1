/*
 * Loads a promotion page in an X5-based web view and lets the user share its promotion image. The
 * redirect id from the intent drives two requests: one returns the page URL and title, the other
 * returns the image to share. A back press goes first to the web helper, then to web history, and
 * only then closes the screen.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.widget.OnSingleClickListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 活动推广网页
 */
public class HaibaoWebActivity extends BaseActivity {
    private X5WebViewHelper x5WebViewHelper;

    /**
     * Null or empty when the intent lacks it; in that case no page is loaded, but the share button
     * still sends it.
     */
    private String redirectId;//推广id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haibao_web);

        initView();

        initData();
    }

    @Override
    protected void initView() {
        x5WebViewHelper = new X5WebViewHelper(this, null, lifecycleTransformer);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout webviewContainer = findViewById(R.id.webview_container);
        // The helper creates the web view, and it is attached here to fill the container.
        webviewContainer.addView(x5WebViewHelper.mWebView, frameLayoutParams);

        final TextView tv_share = getView(R.id.tv_share);
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getHuodongTuiguangImg();
            }
        });

    }

    @Override
    protected void initData() {
        // The title starts empty and is replaced by the server-provided title once the page data
        // arrives.
        TitleLayoutHelper.setYellowStyle(this, "");

        redirectId = getIntent().getStringExtra("redirectId") ;
        if (TextUtils.isEmpty(redirectId)) {
            return;
        }

        showLoadingDialog();
        HomePresenter.getHuodongTuiguang(lifecycleTransformer, redirectId, new HomePresenter.HuodongTuiguangCallback() {
            @Override
            public void onResult(String loadUrl, String title) {
                dismissLoadingDialog();

                TitleLayoutHelper.setTitleLayoutCenter(mContext, title, -1);

                x5WebViewHelper.mWebView.loadUrl(loadUrl);
            }
        });

    }

    @Override
    protected void onBack() {
        // The helper handles the press first; a true return means it consumed it.
        if (x5WebViewHelper.onBackKeyDown()) {
            return;
        }

        // Example: after following two links inside the page, two back presses step back through
        // history and a third closes the activity.
        if (x5WebViewHelper.mWebView.canGoBack()) {
            x5WebViewHelper.mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        x5WebViewHelper.onDestroy();

        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the share SDK receives results from the app it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getHuodongTuiguangImg() {
        showLoadingDialogAgain();
        HomePresenter.getHuodongTuiguangImg(lifecycleTransformer, redirectId, new HomePresenter.HuodongTuiguangImgCallback() {
            @Override
            public void onResult(String shareImgUrl) {
                dismissLoadingDialog();

                // An empty image URL closes the dialog and shares nothing; otherwise the image is
                // shared with no report entity, unlike the poster screens.
                if (!TextUtils.isEmpty(shareImgUrl)) {

                    ShareEntity shareEntity = JsonHelper.createShareEntity(shareImgUrl, null);
                    ShareHelper.share(mContext, shareEntity, null, false);
                }
            }
        });
    }
}
