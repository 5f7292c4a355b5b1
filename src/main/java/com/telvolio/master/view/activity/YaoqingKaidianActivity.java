/*
 * Shows a store-opening invitation page. An X5 web view is added to the layout, invitation data is
 * fetched through HomePresenter, and the data's introduction HTML is rendered in the web view. The
 * fetched entity is kept in yaoqingEntity so that the share button can pass its ShareEntity to
 * ShareHelper. Until the fetch returns, taps on share do nothing.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.YaoqingTonghangEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.widget.OnSingleClickListener;

/**
 * 开店邀请
 */
public class YaoqingKaidianActivity extends BaseActivity{

    private X5WebViewHelper x5WebViewHelper;
    private YaoqingTonghangEntity yaoqingEntity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing_kaidian);
        initView();
        initData();
    }

    protected void initView() {
        // The web view is created in code and attached to fill webview_container, so the layout
        // only supplies an empty container.
        x5WebViewHelper = new X5WebViewHelper(this,null,lifecycleTransformer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout webview_container = (FrameLayout)findViewById(R.id.webview_container);
        webview_container.addView(x5WebViewHelper.mWebView, params);

        TextView tv_share = getView(R.id.tv_share);
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This stays null until the presenter callback runs, which guards against taps
                // made before the data loads.
                if (yaoqingEntity != null) {
                    ShareEntity shareEntity = yaoqingEntity.getShareEntity();
                    ShareHelper.share(mContext,shareEntity,null,false);
                }
            }
        });
    }

    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "邀请开店");
        showLoadingDialog();
        HomePresenter.getYaoqingTonghangData(lifecycleTransformer, new HomePresenter.YaoqingTonghangDataCallback(){
            @Override
            public void onResult(YaoqingTonghangEntity entity) {
                dismissLoadingDialog();
                yaoqingEntity = entity;
                // The prepended style makes every img in the rich text take the page width with
                // proportional height, so wide images do not overflow the screen.
                String data = "<style>img{width: 100%; height: auto;}</style>" + entity.getIntroduction(); //富文本里面的宽高自适应屏幕
                // The null base URL means the HTML string is loaded directly, with no page to
                // resolve relative links against.
                x5WebViewHelper.mWebView.loadDataWithBaseURL(null,data,"text/html","utf-8",null);
            }
        });
    }

    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view held by the helper after the activity's own teardown.
        x5WebViewHelper.onDestroy();
    }
}
