/*
 * Shows a colleague invitation page. The URL passed in the "url" extra is loaded in an X5 web
 * view, while HomePresenter fetches invitation data that supplies a QR code image and the share
 * content. The QR code sits in ll_erweima_container, which tv_erweima_yaoqing shows and which a
 * tap on view_empty_space or a back press hides. Sharing from the title's right button uses the
 * same fetched entity. UMShareAPI receives activity results and is released when the activity is
 * destroyed.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.YaoqingTonghangEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.umeng.socialize.UMShareAPI;

/**
 * 邀请同行
 */
public class YaoqingWebActivity extends BaseActivity {

    private X5WebViewHelper x5WebViewHelper;
    private View ll_erweima_container;
    private YaoqingTonghangEntity yaoqingEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing_web);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The web view is created in code and attached to fill webview_container.
        x5WebViewHelper = new X5WebViewHelper(this,null,lifecycleTransformer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout webview_container = (FrameLayout)findViewById(R.id.webview_container);
        webview_container.addView(x5WebViewHelper.mWebView, params);
        TextView tv_erweima_yaoqing = getView(R.id.tv_erweima_yaoqing);
        tv_erweima_yaoqing.setOnClickListener(this);

        ll_erweima_container = getView(R.id.ll_erweima_container);
        View view_empty_space = getView(R.id.view_empty_space);
        view_empty_space.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(this, "邀请同行");
        TitleLayoutHelper.setTitleLayoutRight(mContext,0,"转发邀请",Color.BLACK);
        // The page load starts before the data request, so the web content and the QR data arrive
        // independently of each other.
        x5WebViewHelper.mWebView.loadUrl(getIntent().getStringExtra("url"));

        showLoadingDialog();
        HomePresenter.getYaoqingTonghangData(lifecycleTransformer, new HomePresenter.YaoqingTonghangDataCallback(){
            @Override
            public void onResult(YaoqingTonghangEntity entity) {
                dismissLoadingDialog();
                yaoqingEntity = entity;
                ImageView iv_erweima_show = getView(R.id.iv_erweima_show);
                // The QR image loads only after the data arrives, and the transparent drawable is
                // the placeholder shown meanwhile.
                GlideUtil.loadNetImage(mContext,iv_erweima_show,entity.getErweimaUrl(),false, R.drawable.solid_00ffffff);
            }
        });
    }

    @Override
    protected void onBack() {
        // Back is resolved in a fixed order. The helper's own handling comes first and returns
        // true when it consumed the key. Then the QR overlay is closed, then web history is
        // walked, and only after that is the activity finished.
        if (x5WebViewHelper.onBackKeyDown()) {
            return;
        }
        if (ll_erweima_container.getVisibility() == View.VISIBLE) {
            ll_erweima_container.setVisibility(View.GONE);
        } else if (x5WebViewHelper.mWebView.canGoBack()) {
            x5WebViewHelper.mWebView.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        x5WebViewHelper.onDestroy();
        // Frees the Umeng share resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from third-party share screens to Umeng so that share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Share taps are ignored until the presenter has returned yaoqingEntity.
                if (yaoqingEntity != null) {
                    ShareEntity shareEntity = yaoqingEntity.getShareEntity();
                    ShareHelper.share(mContext,shareEntity,null,false);
                }
                break;
            case R.id.tv_erweima_yaoqing:
                ll_erweima_container.setVisibility(View.VISIBLE);
                break;
            case R.id.view_empty_space:
                ll_erweima_container.setVisibility(View.GONE);
                break;
        }
    }
}
