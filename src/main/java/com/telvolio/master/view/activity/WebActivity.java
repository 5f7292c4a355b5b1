/*
 * Hosts an X5 web view, added to a container, and loads the URL from the intent, using GET or POST
 * depending on whether a "data" extra is present. For three kinds of URL it adds a "share" title
 * button and fetches share content in the background into shareEntity. Back presses go through a
 * fixed order: the web helper first, then a pending URL left by the page's JS interface, then web
 * history, then closing. Permission results and activity results are forwarded to the picture
 * selection helper, and activity results also go to the sharing SDK.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.WebViewSelectPicHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.ZhaomuPresenter;
import com.telvolio.master.presenter.ZhishiPresenter;
import com.telvolio.master.util.ApplicationUtil;
import com.umeng.socialize.UMShareAPI;

/**
 * 简单网页，多用于查看打开一个网页。
 */
public class WebActivity extends BaseActivity {

    private X5WebViewHelper x5WebViewHelper;
    private FrameLayout webview_container;

    /**
     * These public fields are filled from intent extras of the same names in initData.
     */
    public String title;
    public String url;
    public String from;
    public String data;
    public String orderId;
    public String orderNo;
    public CaijiResultEntity caijiResultEntity;
    /**
     * Set by whichever share callback showRightBtn started; it stays null until that callback
     * returns, and stays null if no URL branch matched.
     */
    private ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The web helper must exist first because the picture selection helper is built around it.
        x5WebViewHelper = new X5WebViewHelper(WebActivity.this, null, lifecycleTransformer);
        selectPicHelper = new WebViewSelectPicHelper(WebActivity.this, x5WebViewHelper, lifecycleTransformer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webview_container = (FrameLayout) findViewById(R.id.webview_container);
        webview_container.addView(x5WebViewHelper.mWebView, params);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        data = getIntent().getStringExtra("data");
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        TitleLayoutHelper.setWhiteStyle(WebActivity.this, title);
        showRightBtn();
        showLoadingDialog();
        // With no "data" extra the page is loaded with GET. Otherwise the data is POSTed as its
        // bytes in the platform default charset.
        if (TextUtils.isEmpty(data)) {
            x5WebViewHelper.mWebView.loadUrl(url);
        } else {
            x5WebViewHelper.mWebView.postUrl(url, data.getBytes());
        }
    }

    /**
     * Returns early when url is empty. Otherwise the branches are tried in order: an exact match
     * on the invite URL, an exact match on the knowledge detail URL rebuilt from an id parsed out
     * of url, and then url containing the recruitment prefix. Only the first match adds the
     * button.
     */
    private void showRightBtn() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The parsed id is used twice: to rebuild the URL for comparison and to request that
        // item's share content.
        int jichuzhishiId = MyUrlConfig.getJichuzhishiDetailId(url);
        if (url.equals(MyUrlConfig.getYaoqingHuobanUrl())) {
            TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "分享", Color.BLACK);
            // 请求数据
            int id = UserSharedPreferences.getInstance().getDianpuId();
            PublicPresenter.getYaoqingHuobanShare(lifecycleTransformer, id, new PublicPresenter.ShareCallback() {
                @Override
                public void onResult(ShareEntity shareEntity) {
                    WebActivity.this.shareEntity = shareEntity;
                }
            });
        } else if (url.equals(MyUrlConfig.getJichuzhishiDetailUrl(jichuzhishiId))) {
            TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "分享", Color.BLACK);
            // 请求数据
            ZhishiPresenter.getJichuzhishiShare(lifecycleTransformer, jichuzhishiId, new ZhishiPresenter.ShareCallback() {
                @Override
                public void onResult(ShareEntity shareEntity) {
                    WebActivity.this.shareEntity = shareEntity;
                }
            });
        } else if(url.contains(MyUrlConfig.getZhaomuBaomingPrefix())){
            TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "分享", Color.BLACK);
            // 请求数据
            ZhaomuPresenter.getZhaomuShare(lifecycleTransformer, new ZhaomuPresenter.ShareCallback() {
                @Override
                public void onResult(ShareEntity shareEntity) {
                    WebActivity.this.shareEntity = shareEntity;
                }
            });
        }
    }

    @Override
    protected void onBack() {
        // If the web helper handles the back key it returns true, and nothing else happens.
        if (x5WebViewHelper.onBackKeyDown()) {
            return;
        }
        // toUrl is cleared before use so the next back press does not act on it again. A URL
        // containing "close" anywhere exits the app; any other URL is loaded.
        String toUrl = selectPicHelper.jsInterface.toUrl;
        if (!TextUtils.isEmpty(toUrl)) {
            selectPicHelper.jsInterface.toUrl = null;
            if (toUrl.contains("close")) {
                ApplicationUtil.exitApp();
            } else {
                x5WebViewHelper.mWebView.loadUrl(toUrl);
            }
        } else if (x5WebViewHelper.mWebView.canGoBack()) {
            x5WebViewHelper.mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        x5WebViewHelper.onDestroy();
        // Releases the sharing SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Assigned in initView and used by onBack, the permission callback and the activity result
     * callback.
     */
    private WebViewSelectPicHelper selectPicHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        selectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectPicHelper.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both the picture selection helper and the sharing SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:

                // Recruitment pages are shared with a report entity built from a fixed key; other
                // pages pass null. Both paths pass whatever shareEntity holds at the time of the
                // click.
                if(url.contains(MyUrlConfig.getZhaomuBaomingPrefix())){
                    ReportEntity reportEntity = JsonHelper.createReportEntity("doctor.index.apply.share");
                    ShareHelper.share(mContext, shareEntity, reportEntity, false);
                }else{
                    ShareHelper.share(mContext, shareEntity, null, false);
                }
                break;
        }
    }
}
