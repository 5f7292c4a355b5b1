/*
 * Exposes app actions to the web page shown in an X5WebView. Page script calls each
 * @JavascriptInterface method, and nearly all of them post their work to a main-thread Handler
 * before touching views, activities or stored user data. Results go back to the page only through
 * callPage, which loads a javascript: URL that calls the function name the page supplied. The
 * activity and web view are fixed at construction and used by the posted tasks, and toUrl is the
 * one field the page can change. writeLog is the exception: it writes through FileProxy instead of
 * the handler, and only when MyConstant.IsOnline is false.
 */
package com.telvolio.master.helper;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.github.chuanchic.utilslibrary.FileCommonUtil;
import com.github.chuanchic.utilslibrary.PackageUtil;
import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.chuanchic.utilslibrary.threadutil.FileProxy;
import com.github.chuanchic.utilslibrary.threadutil.SingleThreadProxy;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyConstant;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.ClipboardUtil;
import com.telvolio.master.util.FileStorageUtil;
import com.telvolio.master.util.ImageUtil;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.widget.X5WebView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.io.IOException;

/**
 * 做了这几件事：
 * 1:返回（设置需要返回到的页面）
 * 2:分享
 * 3:打开其他页面
 */
public class BaseJavaScriptInterface {
    /**
     * Bound to the main looper so posted tasks run on the UI thread, where WebView calls, activity
     * starts and finish calls must happen.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected LifecycleTransformer lifecycleTransformer;
    protected BaseActivity activity;
    protected X5WebView mWebView;
    /**
     * Last address passed to setBackPage, written only from a posted main-thread task, so a read
     * right after setBackPage returns can still see the old value.
     */
    public String toUrl;

    /**
     * @param activity：各种上下文
     * @param mWebView：当前显示的Webview
     * @param lifecycleTransformer：管理Rxjava的
     */
    public BaseJavaScriptInterface(BaseActivity activity, X5WebView mWebView,
                                   LifecycleTransformer lifecycleTransformer) {
        this.activity = activity;
        this.mWebView = mWebView;
        this.lifecycleTransformer = lifecycleTransformer;
    }

    @JavascriptInterface
    public void getUid(String callback) {
        // Reads the uid that register stored, so a page that calls getUid before its register task
        // has run gets the earlier value.
        callPage(callback, UserSharedPreferences.getInstance().getUid());
    }

    @JavascriptInterface
    public void versionName(String callback) {
        callPage(callback, PackageUtil.getVersionName(activity));
    }

    @JavascriptInterface
    public void versionCode(String callback) {
        // The version code is passed as an Object and becomes text through string concatenation
        // inside callPage.
        callPage(callback, PackageUtil.getVersionCode(activity));
    }

    /**
     * Hands value to the page's function callback. The bridge calls in on its own thread, so the
     * page is called from the main thread.
     */
    private void callPage(final String callback, final Object value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For callback onUid and value 42 this loads javascript:onUid('42'); a null value
                // is concatenated as the text null.
                mWebView.loadUrl("javascript:" + callback + "('" + value + "')");
            }
        });
    }

    /**
     * 返回到主页
     */
    @JavascriptInterface
    public void goHome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Starts the main screen first and then finishes this activity, so the web
                // activity no longer sits under the main screen.
                ActivityHelper.openMainActivity(activity, null);
                activity.finish();
            }
        });
    }

    /**
     * 进入登陆界面
     */
    @JavascriptInterface
    public void goLogin() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.openLoginActivity(activity);
                activity.finish();
            }
        });
    }


    @JavascriptInterface
    public void setTitle(final String title) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof BaseActivity) {
                    // Makes the title bar visible before setting its centre text, so a bar hidden
                    // by hideTitle comes back.
                    TitleLayoutHelper.setTitleLayout(activity, View.VISIBLE, 0);
                    TitleLayoutHelper.setTitleLayoutCenter(activity, title, Color.BLACK);
                }
            }
        });
    }

    @JavascriptInterface
    public void hideTitle() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof BaseActivity) {
                    TitleLayoutHelper.setTitleLayout(activity, View.GONE, 0);
                }
            }
        });
    }


    @JavascriptInterface
    public void closeCurActivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * 绑定用户的ID
     */
    @JavascriptInterface
    public void register(final String uid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UserSharedPreferences.getInstance().updateUid(uid);
            }
        });
    }

    /**
     * @param title：分享标题
     * @param content：分享内容
     * @param linkUrl：链接地址的h5页面
     * @param imgUrl：图片地址
     */
    @JavascriptInterface
    public void weixinShare(final String title, final String content, final String linkUrl,
                            final String imgUrl) {
        System.out.println("KangGuanShiLogTagweixinShare");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShareEntity entity = JsonHelper.createShareEntity(title, content, linkUrl, imgUrl);
                ShareHelper.share(activity, entity, null, false);
            }
        });
    }


    @JavascriptInterface
    public void weixinShare(String title, String content, String linkUrl, String imgUrl,
                            final String shareType, String reportSharePath) {
        // Delegates with toRegId and testSn both "0", so the report entity gets registration id 0.
        this.weixinShare(title, content, linkUrl, imgUrl, shareType, reportSharePath, "0", "0");
    }

    @JavascriptInterface
    public void weixinShare(final String title, final String content, final String linkUrl, final String imgUrl,
                            final String shareType, final String reportSharePath, final String toRegId, final String testSn) {
        System.out.println("KangGuanShiLogTagweixinShare");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when toRegId is null or not a whole number, because Integer.valueOf
                // throws and the exception is ignored; "12" gives 12, "abc" gives 0.
                int tRegId = 0;
                try {
                    tRegId = Integer.valueOf(toRegId);
                } catch (Exception e) {
                }

                ShareEntity entity = JsonHelper.createShareEntity(title, content, linkUrl, imgUrl);
                ReportEntity reportEntity = JsonHelper.createReportEntity(reportSharePath, tRegId, testSn);
                // Unlike the four-argument form, this passes a report entity and the page's
                // shareType string to ShareHelper.
                ShareHelper.share(activity, entity, reportEntity, shareType);
            }
        });
    }

    @JavascriptInterface
    public void shareWeixinMinipro(final String title, final String path, final String imgUrl, final String shareType,
                                   final String reportSharePath) {
        shareWeixinMinipro(title, path, imgUrl, shareType, reportSharePath, "0", "0");
    }

    @JavascriptInterface
    public void shareWeixinMinipro(final String title, final String path, final String imgUrl, final String shareType,
                                   final String reportSharePath, final String toRegId, final String testSn) {
        System.out.println("KangGuanShiLogTagshareWeixinMinipro");
        handler.post(new Runnable() {
            @Override
            public void run() {
                int tRegId = 0;
                try {
                    tRegId = Integer.valueOf(toRegId);
                } catch (Exception e) {
                }

                // The mini-program path takes the place of the content text that weixinShare
                // passes.
                ShareEntity entity = JsonHelper.createShareEntity(title, path, imgUrl);
                ReportEntity reportEntity = JsonHelper.createReportEntity(reportSharePath, tRegId, testSn);
                ShareHelper.share(activity, entity, reportEntity, shareType);
            }
        });
    }


    /**
     * @param toUrl:设置界面需要返回到的页面
     */
    @JavascriptInterface
    public void setBackPage(final String toUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified name writes the outer field, because the parameter of the same
                // name shadows it.
                BaseJavaScriptInterface.this.toUrl = toUrl;
            }
        });
    }

    /**
     * 进入到合作伙伴页面
     */
    @JavascriptInterface
    public void goPartner() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike goHome, this leaves the current activity open.
                ActivityHelper.openMainActivity(activity, 2, null);
            }
        });
    }


    /**
     * 更新DianpuId
     */
    @JavascriptInterface
    public void updatePartnerId(final String dianpuId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A non-numeric dianpuId throws in Integer.valueOf and is ignored, leaving the
                // stored id unchanged.
                try {
                    int tId = Integer.valueOf(dianpuId);
                    UserSharedPreferences.getInstance().updateDianpuId(tId);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 利于内网调试信息
     */
    @JavascriptInterface
    public void writeLog(final String fileName, final String json) {
        // Logging is skipped entirely, before anything is queued, when MyConstant.IsOnline is
        // true.
        if (MyConstant.IsOnline) {
            return;
        }
        // Hands the write to FileProxy rather than the main-thread handler, so the file work is
        // not posted to the UI thread.
        FileProxy.getInstance().addProxyRunnable(new SingleThreadProxy.ProxyRunnable() {
            @Override
            public void run() {
                String appDir = FileStorageUtil.getAppDir(activity, "家庭康管师");
                File file = new File(appDir, fileName + ".txt");
                // fileName comes from the page, so a value such as ../x, which resolves outside
                // appDir, fails this check and nothing is written.
                if (!isInsideDir(new File(appDir), file)) {
                    return;
                }
                FileCommonUtil.writeFileString(json, file);
            }
        });
    }

    /**
     * Resolves both paths canonically, which removes .. segments and symbolic links, then tests a
     * prefix that ends in the separator. With dir /data/app, /data/app/log.txt passes, but
     * /data/apple.txt and /data/app itself do not. An IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把图片保存到手机上
     */
    @JavascriptInterface
    public void saveImageToLocal(final String imgUrl, final String reportSharePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReportEntity entity = JsonHelper.createReportEntity(reportSharePath);
                ImageUtil.saveBitmap(activity, imgUrl, entity);
            }
        });
    }

    /**
     * 进入到店铺申请界面
     */
    @JavascriptInterface
    public void goPartnerApply() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DianpuShenqingActivity.open(activity);
                activity.finish();
            }
        });
    }


    /**
     * 打开一个WebView 加载 url
     */
    @JavascriptInterface
    public void openBlankWebview(final String h5Url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.openWebActivity(activity, "", h5Url);
            }
        });
    }

    /**
     * 复制文字到粘贴板
     */
    @JavascriptInterface
    public void copyClipboard(final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application instance rather than the activity as the clipboard context.
                ClipboardUtil.copyToClipboard(MyApplication.INSTANCE, content);
            }
        });
    }


    @JavascriptInterface
    public void sendWebviewHeight(final String height) {
        System.out.println("KangGuanShiLogTag sendWebviewHeight: " + height);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int dialogHeight;
                    // height is in dp; a non-numeric value throws here and the catch leaves the
                    // layout unchanged.
                    int webViewHeightPixels = PixelsUtil.dip2px(activity, Integer.valueOf(height));

                    //获取应用主界面高度
                    int[] location = new int[2];
                    mWebView.getLocationOnScreen(location);
                    int appHeight = PixelsUtil.getHeightPixels(activity);

                    // Space from the web view's top edge to the screen bottom; a 1920-pixel screen
                    // with the view starting at y 200 gives 1720.
                    int maxHeightPixels = appHeight - location[1];
                    // Takes the larger of the two, so the view always reaches at least the screen
                    // bottom. If dip2px turns 300 dp into 900 px, the height becomes 1720; if it
                    // turns 700 dp into 2100 px, the height stays 2100.
                    dialogHeight = webViewHeightPixels < maxHeightPixels ? maxHeightPixels : webViewHeightPixels;
                    // These params replace the view's own, so a FrameLayout parent is expected.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dialogHeight);

                    mWebView.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }
            }
        });
    }

}
