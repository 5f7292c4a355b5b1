/*
 * Builds a Tencent X5 web view for a host activity and handles its navigation, payment redirects
 * and teardown. The constructor creates the view and then, in order, writes the login cookie,
 * applies the settings, and installs the page and chrome clients. Each page load passes through
 * shouldOverrideUrlLoading, which sends custom schemes to the dialer, to Alipay or to an
 * order-status poll. onPageFinished closes the loading dialogs and updates the header title.
 * onDestroy detaches and destroys the view and sets mWebView to null. init is static and prepares
 * the X5 core apart from any instance.
 */
package com.telvolio.master.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.github.chuanchic.utilslibrary.PackageUtil;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyConstant;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.WebActivity;
import com.telvolio.master.view.fragment.CacheViewFragment;
import com.telvolio.master.view.widget.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class X5WebViewHelper {
    private BaseActivity activity;
    /**
     * May be null; every use checks it before calling it.
     */
    private CacheViewFragment fragment;
    /**
     * onDestroy sets this to null, and only onDestroy checks it for null.
     */
    public X5WebView mWebView;
    /**
     * shouldOverrideUrlLoading consumes URLs with this prefix without loading anything.
     */
    private static final String protocolPrefix = "protocol://android";
    private static final String telPrefix = "tel:";
    private LifecycleTransformer lifecycleTransformer;

    public X5WebViewHelper(BaseActivity context, CacheViewFragment fragment, LifecycleTransformer lifecycleTransformer) {
        this.activity = context;
        this.fragment = fragment;
        this.lifecycleTransformer = lifecycleTransformer;

        // Sets the window format and the hardware-acceleration flag before the view is created;
        // any exception is swallowed so that construction still completes.
        try {
            activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch(Exception e) {
        }
        mWebView = new X5WebView(context, null);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The cookie is written before the settings and clients are applied; the constructor
        // itself loads no URL.
        syncCookie();
        initWebSettings();
        setWebViewClient();
        setWebChromeClient();
    }

    /**
     * Turns on JavaScript, DOM storage, databases and an app cache kept in the app's private
     * directories, plus zoom without on-screen controls. Network images stay blocked until the
     * first page finishes.
     */
    private void initWebSettings() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        mWebSettings.setBuiltInZoomControls(true); // 支持缩放
        mWebSettings.setUseWideViewPort(true); // 自适应屏幕大小
        mWebSettings.setLoadWithOverviewMode(true); // 自适应屏幕大小
        mWebSettings.setLoadsImagesAutomatically(true); // 自动加载图片
        // onPageFinished clears this block, so images are fetched only after the page's text has
        // loaded.
        mWebSettings.setBlockNetworkImage(true); // true后，图片没有占位，也不加载
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE); //设置 Application Caches 缓存目录的最大容量

        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        // Pages opened from file URLs may not read other files or cross origins, although file
        // access in general stays on.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setGeolocationEnabled(true);

        mWebSettings.setAppCachePath(activity.getDir("appcache", 0).getPath());
        mWebSettings.setDatabasePath(activity.getDir("databases", 0).getPath());
        mWebSettings.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 在默认UA后追加版本名和版本号
        String userAgentString = mWebSettings.getUserAgentString()+"; DOC_ANDROID("+PackageUtil.getVersionName(activity)+","+PackageUtil.getVersionCode(activity)+")";
        // With version name 1.2.0 and code 12, the agent becomes the default string followed by ";
        // DOC_ANDROID(1.2.0,12)".
        mWebSettings.setUserAgentString(userAgentString);
    }

    private void syncCookie() {
        // CookieSyncManager must be created before it is used; an explicit sync is done only below
        // Lollipop.
        CookieSyncManager.createInstance(MyApplication.INSTANCE);
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie name depends on the environment: doc_token online and test_doc_token
        // otherwise. Both carry the stored uid, for the server of the web pages (MyUrlConfig.HOST).
        String host = MyUrlConfig.HOST;
        if (MyConstant.IsOnline){
            cookieManager.setCookie(host, "doc_token=" +
                    UserSharedPreferences.getInstance().getUid());
        }else{
            cookieManager.setCookie(host, "test_doc_token=" +
                    UserSharedPreferences.getInstance().getUid());
        }

        cookieManager.setCookie(host, "path=/");
        cookieManager.setCookie(host, "domain=" + Uri.parse(host).getHost());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Clears every cookie in the X5 store, not only those written by syncCookie, along with
     * session cookies. It then forces persistence: sync below Lollipop, flush from Lollipop on.
     */
    public static void removeAllCookie() {
        CookieSyncManager.createInstance(MyApplication.INSTANCE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    if (url.startsWith(protocolPrefix)) {
                        return true;
                    } else if (url.startsWith(telPrefix)) {
                        tel(url);
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay") || url.contains("com.eg.android.AlipayGphone")) {
                        parseAlipayParams(url);
                        return true;
                    } else if (url.contains("paySrvSucc")) {
                        onPaySuccess();
                        return true;
                    } else if (!url.startsWith("http")) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page. It closes the activity's loading dialog, and the
                // fragment's if there is one, then lifts the image block set in initWebSettings.
                super.onPageFinished(view, url);
                System.out.println("KangGuanShiLogTag onPageFinished ");
                activity.dismissLoadingDialog();
                if(fragment != null) {
                    fragment.dismissLoadingDialog();
                }
                mWebView.getSettings().setBlockNetworkImage(false);
                String title = view.getTitle();
                // The header keeps its old text when the title is empty or still shows the pages'
                // server address (MyUrlConfig.HOST), as it does before a real title is set.
                if(!TextUtils.isEmpty(title) && !title.contains(Uri.parse(MyUrlConfig.HOST).getHost())) {
                    TitleLayoutHelper.setTitleLayoutCenter(activity, title, Color.BLACK);
                }
            }

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		    	super.onReceivedError(view, errorCode, description, failingUrl);
			}
        });
    }

    /**
     * Installs a client only when none is set. The installed client only forwards onReceivedTitle,
     * so header titles are set in onPageFinished.
     */
    private void setWebChromeClient() {
        if(mWebView.getWebChromeClient() == null) {
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                }

            });
        }
    }

    /**
     * Steps back through history when it can. Otherwise it finishes the activity, calling
     * setResult only when resultCode is positive; with 0 or a negative code, the result stays
     * whatever was set before.
     */
    public void onBack(int resultCode, Intent data) {
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if(resultCode > 0) {
                activity.setResult(resultCode, data);
            }
            activity.finish();
        }
    }

    /**
     * The clients are removed first so that no callback reaches the activity during teardown. The
     * cast requires the view to have been added to a ViewGroup, and it is removed from that parent
     * before destroy.
     */
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If none does, startActivity throws, and a
     * dialog offers to open Alipay's download page in a browser or to cancel.
     */
    private void parseAlipayParams(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(activity)
                    .setMessage("未检测到支付宝客户端，请安装后重试")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Polling starts only for a WebActivity whose from is orderConfirm or orderDaifukuan3. For
     * other hosts the paySrvSucc URL is still consumed without loading.
     */
    private void onPaySuccess() {
        if(activity instanceof WebActivity) {
            WebActivity webActivity = (WebActivity)activity;
            if("orderConfirm".equals(webActivity.from) || "orderDaifukuan3".equals(webActivity.from)) {
                refreshOrder2(webActivity);
            }
        }
    }

    /**
     * Shows the loading dialog again and queries the order. The query reschedules itself every 300
     * ms on the main thread and stops only when one of the returning branches below is reached.
     */
    private void refreshOrder2(final WebActivity webActivity) {
        webActivity.showLoadingDialogAgain();
        OrderPresenter.RefreshOrderCallback2 callback = new OrderPresenter.RefreshOrderCallback2() {
            @Override
            public void onResult(int result, int identity, String doctor_order_id) {
                // If doctor_order_id is null or not numeric, id stays 0, which keeps the identity
                // 1 branch from finishing. For example, "123" gives 123 and "" gives 0.
                int id = 0;
                try{
                    id = Integer.valueOf(doctor_order_id);
                }catch (Exception e){
                }
                // When result is 1, there are three ways to finish: a null entity closes the
                // activity, identity -1 opens a success screen chosen by caiji type, and identity
                // 1 with a positive id opens the first success screen. Anything else is retried,
                // for example result 1 with identity 1 and id 0, or any other result.
                if(result == 1){
                    CaijiResultEntity caijiResultEntity = webActivity.caijiResultEntity;
                    if(caijiResultEntity == null) {
                        webActivity.dismissLoadingDialog();
                        activity.finish();
                        return;
                    }
                    // The entity is updated before the identity checks so that either success
                    // screen receives the identity and order id.
                    caijiResultEntity.setIdentity(identity);
                    caijiResultEntity.setDoctor_order_id(doctor_order_id);

                    if(identity == -1){
                        webActivity.dismissLoadingDialog();
                        if(caijiResultEntity.getCaijiType() == 0){
                            ActivityHelper.openHuanzheCaijiSuccessActivity(activity, caijiResultEntity);
                        }else{
                            ActivityHelper.openHuanzheCaijiSuccessActivity2(activity, caijiResultEntity);
                        }
                        activity.finish();
                        return;
                    }

                    if(identity == 1 && id > 0){// 已经成功得到数据
                        webActivity.dismissLoadingDialog();
                        ActivityHelper.openHuanzheCaijiSuccessActivity(activity, caijiResultEntity);
                        activity.finish();
                        return;
                    }
                }
                // 未得到结果时，300毫秒后重新查询
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshOrder2(webActivity);
                    }
                }, 300);
            }
        };
        // Queries by orderId when it is present and by orderNo otherwise, passing an empty string
        // for the unused key.
        if (TextUtils.isEmpty(webActivity.orderId)) {
            OrderPresenter.refreshOrder2(activity.lifecycleTransformer, "", webActivity.orderNo, callback);
        } else {
            OrderPresenter.refreshOrder2(activity.lifecycleTransformer, webActivity.orderId, "", callback);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    private void tel(String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Stores the uid in the page's localStorage under 'uid', using evaluateJavascript from KitKat
     * on and a javascript: URL before that. The uid is placed inside a single-quoted JS literal,
     * so a quote in it would break the script.
     */
    private void writeData() {
        String phone = UserSharedPreferences.getInstance().getUid();

        //java调用js(代码注入)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("window.localStorage.setItem('uid','" + phone + "');", null);
        }else {
            mWebView.loadUrl("javascript:localStorage.setItem('uid','" + phone + "');");
        }
    }

    /**
     * Applies only when the current entry contains waitOrder1_step3 and the previous one contains
     * waitOrder1_step2. It then makes up to four goBack calls and returns true so the caller
     * treats the key as handled; in all other cases it returns false. The null checks on both
     * items guard lookups outside the list.
     */
    public boolean onBackKeyDown() {
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        boolean flag = false;
        if(webBackForwardList != null && webBackForwardList.getSize() > 0) {
            int index = webBackForwardList.getCurrentIndex();
            WebHistoryItem before = webBackForwardList.getItemAtIndex(index - 1);
            WebHistoryItem current = webBackForwardList.getItemAtIndex(index);
            if(before != null && current != null
                    && current.getUrl().contains("waitOrder1_step3")
                    && before.getUrl().contains("waitOrder1_step2")) {
                for(int i = 0; i < 4; ++i) {
                    if(mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Starts X5 core setup with the application context and reports the result to cb.
     */
    public static void init() {
        QbSdk.initX5Environment(MyApplication.INSTANCE.getApplicationContext(),  cb);
    }

    /**
     * Only logs the view-initialization result; onCoreInitFinished does nothing.
     */
    private static QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            System.out.println("aaaaaaaa  arg0="+arg0);
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        }

        @Override
        public void onCoreInitFinished() {
        }
    };

}
