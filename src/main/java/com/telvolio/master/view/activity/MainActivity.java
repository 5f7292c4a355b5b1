/*
 * Hosts the app's home page in a web view created by X5WebViewHelper and placed in
 * webview_container. WebViewSelectPicHelper wraps the same helper and receives permission and
 * activity results. Its jsInterface can also hold a page address that takes over the back key.
 * Back is handled in this order: the web helper, the stored address, the page history, and finally
 * a double press within two seconds that exits the app.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.jaeger.library.StatusBarUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.BuglyUpgradeHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.helper.WebViewSelectPicHelper;
import com.telvolio.master.helper.X5WebViewHelper;
import com.telvolio.master.util.ApplicationUtil;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseActivity {

    private X5WebViewHelper x5WebViewHelper;
    private WebViewSelectPicHelper selectPicHelper;

    private FrameLayout webview_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        //实例化WebView
        x5WebViewHelper = new X5WebViewHelper(this, null, lifecycleTransformer);
        // The picture helper takes the web helper, so the web helper must be created first.
        selectPicHelper = new WebViewSelectPicHelper(this, x5WebViewHelper, lifecycleTransformer);

        //将WebView添加到页面中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webview_container = (FrameLayout) findViewById(R.id.webview_container);
        webview_container.addView(x5WebViewHelper.mWebView, params);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setColor(MainActivity.this, 0XFFFFFFFF, 0);
        StatusBarUtil.setLightMode(MainActivity.this);

        // The loading dialog is opened here, before the home page starts to load.
        showLoadingDialog();
        x5WebViewHelper.mWebView.loadUrl(MyUrlConfig.getHomeURL());

        //检测APP版本升级
        BuglyUpgradeHelper.checkAppUpgrade(false, false);
    }

    /**
     * Time of the last "press again" hint in milliseconds. Starting at 0 means the first press
     * with no history always shows the hint.
     */
    private long exitTime = 0;
    @Override
    protected void onBack() {
        //WebView辅助类已处理返回事件时直接返回
        if(x5WebViewHelper.onBackKeyDown()){
            return;
        }

        //如果WebView中缓存了要跳转到的页面地址，则加载页面
        String url = selectPicHelper.jsInterface.toUrl;
        if (!TextUtils.isEmpty(url)) {
            selectPicHelper.jsInterface.toUrl = null;
            if (url.contains("close")) {
                ApplicationUtil.exitApp();
            } else {
                x5WebViewHelper.mWebView.loadUrl(url);
            }
        } else {
            //如果当前WebView可以返回，则加载上一页
            if (x5WebViewHelper.mWebView.canGoBack()) {
                x5WebViewHelper.mWebView.goBack();
            } else {
                //没有上一页时，2秒内再按一次返回键退出应用
                if (System.currentTimeMillis() - exitTime > 2000) {
                    HandleToast.show(mContext, "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    ApplicationUtil.exitApp();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放WebView中占用的资源
        x5WebViewHelper.onDestroy();

        //释放友盟分享资源
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so a picture pick started from the page can go on after the permission answer.
        selectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectPicHelper.onActivityResult(requestCode, resultCode, data);

        //友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
