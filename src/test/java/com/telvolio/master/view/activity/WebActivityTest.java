/*
 * Exercises how WebActivity bridges to its page and how its WebViewClient handles links. open()
 * builds the intent the way the app does, digs the WebView out of webview_container and fetches
 * the object registered as the "android" interface. Each test calls that object or the client
 * directly and checks the effects: title, sharing, navigation, stored values, files, clipboard,
 * payment polling and back handling. ShareAction.lastShare and the recorded requests show what a
 * share did, and REPORT is the share-record request that most share and save paths send.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.FileStorageUtil;
import com.github.chuanchic.utilslibrary.threadutil.FileProxy;
import com.github.chuanchic.utilslibrary.threadutil.SingleThreadProxy;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.BaseJavaScriptInterface;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page in WebActivity calls the app through its "android" interface: under Robolectric no page
 * script runs, so each test calls the interface as the page would.
 */
public class WebActivityTest extends AppTestSupport {

    /**
     * Shares and image saves record themselves here, with the share type code and the user token
     * as parameters.
     */
    private static final String REPORT = "b2/api/v10/partner/partner/buriedPoint";
    /**
     * Polled after a payment return to learn whether the order has been paid.
     */
    private static final String PAY_STATUS = "b2/api/v10/diagnose/order/getGenjinOrderStatus";

    /**
     * web, page and android are set anew by each open(), so a test that reopens the screen always
     * works on the newest activity, page and bridge.
     */
    private WebActivity web;
    private WebView page;
    private BaseJavaScriptInterface android;

    /** Opens url as ActivityHelper.openWebActivity does, with extra keys and values after it. */
    private void open(String title, String url, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", title).putExtra("url", url);
        // Extras come as key, value pairs; an odd count would throw ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        web = start(WebActivity.class, intent);
        page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0)).getChildAt(0);
        // Robolectric's shadow keeps the objects passed to addJavascriptInterface, so the bridge
        // can be called without any page script.
        android = (BaseJavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
    }

    private String header() {
        return ((TextView) web.findViewById(R.id.tv_center)).getText().toString();
    }

    private WebViewClient client() {
        return shadowOf(page).getWebViewClient();
    }

    @Test
    public void thePageSetsTheTitleAndSharesToAWeixinFriend() {
        loggedIn();
        respond(REPORT, "{\"ret\":0,\"datas\":[]}");
        String url = MyUrlConfig.getYaoqingHuobanUrl();
        open("邀请伙伴", url);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The logged-in token is also set as a cookie for the page's address.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("test_doc_token=test-token"));

        android.setTitle("邀请伙伴一起开店");
        // friend names the chat channel, which maps to SHARE_MEDIA.WEIXIN, and the last argument
        // is the share type reported to REPORT.
        android.weixinShare("邀请您一起开店", "健康服务小店", url, "", "friend", "doctor.invite.partner");
        idle();

        assertEquals("邀请伙伴一起开店", header());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        assertEquals(url, ShareAction.lastShare.getMedia().toUrl());
        RecordedRequest report = request(REPORT);
        assertEquals("doctor.invite.partner", param(report, "share_record_type_code"));
        assertEquals("test-token", param(report, "token"));
    }

    @Test
    public void anAlipayLinkWithoutTheAlipayAppAsksToInstallIt() {
        // checkActivities(true) makes startActivity fail when no app can handle the intent, which
        // is how a missing Alipay app is set up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("立即支付", MyUrlConfig.HOST + "b6/api/order");

        // The alipays: link is taken over, and the failed start becomes the install prompt instead
        // of a crash.
        assertTrue(client().shouldOverrideUrlLoading(page, "alipays://platformapi/startApp?appId=20000067"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试", shadowOf(dialog).getMessage().toString());
        assertFalse(web.isFinishing());
    }

    @Test
    public void linksLoadOnlyOverHttpOthersAreHandedOffOrDropped() {
        open("首页", MyUrlConfig.getHomeURL());
        String pages = MyUrlConfig.getYaoqingHuobanUrl();

        // A plain http(s) address is left to the WebView to load.
        assertFalse(client().shouldOverrideUrlLoading(page, pages));
        // App-protocol links, weixin: links and a paySrvSucc marker on a screen not opened from an
        // order confirmation are all swallowed: nothing starts and no request is made.
        assertTrue(client().shouldOverrideUrlLoading(page, "protocol://android?action=share"));
        assertTrue(client().shouldOverrideUrlLoading(page, "weixin://dl/business"));
        assertTrue(client().shouldOverrideUrlLoading(page, pages + "?paySrvSucc=1"));
        assertNull(nextStarted());
        assertTrue(requests.isEmpty());

        // tel: links open the dialer with ACTION_DIAL rather than calling.
        assertTrue(client().shouldOverrideUrlLoading(page, "tel:4000000000"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // Without checkActivities, the alipays: start succeeds and is recorded as an intent
        // carrying the link.
        assertTrue(client().shouldOverrideUrlLoading(page, "alipays://platformapi/startApp"));
        assertEquals("alipays://platformapi/startApp", nextStarted().getDataString());

        // A page without a title of its own reports its address: the header keeps the given title.
        client().onPageFinished(page, pages);
        assertEquals("首页", header());
    }

    @Test
    public void payReturnOnAnOrderPagePollsTheOrderUntilPaidThenCloses() {
        loggedIn();
        String unpaid = "{\"ret\":0,\"datas\":{\"order_info\":{\"pay_status\":0,\"identity\":0,\"doctor_order_id\":\"\"}}}";
        // The first status reply says unpaid, so polling goes on.
        respond(PAY_STATUS, unpaid);
        // from=orderConfirm and orderNo mark the page as an order payment, which is what makes the
        // pay return start polling.
        open("立即支付", MyUrlConfig.HOST + "b6/api/order", "from", "orderConfirm", "orderNo", "SN20240501", "data", "pay_id=2");

        // The pay return address sends a status request for the order number at once.
        assertTrue(client().shouldOverrideUrlLoading(page, MyUrlConfig.HOST + "pay/paySrvSucc"));
        assertEquals("SN20240501", param(request(PAY_STATUS), "order_sn"));
        idleFor(300);
        // Exactly one more poll went out within 300 ms, so the poll interval is at most 300 ms.
        assertEquals(2, requests.size());
        assertFalse(web.isFinishing());

        // Once the reply reports pay_status 1, the next poll closes the screen without opening
        // another one.
        respond(PAY_STATUS, unpaid.replace("\"pay_status\":0", "\"pay_status\":1"));
        idleFor(300);
        assertTrue(web.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void thePageOpensScreensAndClosesItself() {
        loggedIn();
        // An empty title is allowed here.
        open("", MyUrlConfig.getHomeURL());
        String other = MyUrlConfig.getYaoqingHuobanUrl();
        android.openBlankWebview(other);
        idle();
        assertEquals(other, nextStarted().getStringExtra("url"));
        android.goPartner();
        idle();
        Intent partner = nextStarted();
        assertEquals(MainActivity2.class.getName(), partner.getComponent().getClassName());
        assertEquals(2, partner.getIntExtra("mCurrentTab", -1));
        // goPartner keeps the web screen open, unlike goPartnerApply below.
        assertFalse(web.isFinishing());

        android.goPartnerApply();
        idle();
        assertEquals(DianpuShenqingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());

        // goPartnerApply finished the screen, so a fresh one is opened before each of the next
        // calls.
        open("", MyUrlConfig.getHomeURL());
        android.goHome();
        idle();
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());

        open("", MyUrlConfig.getHomeURL());
        android.closeCurActivity();
        idle();
        assertNull(nextStarted());
        assertTrue(web.isFinishing());

        open("", MyUrlConfig.getHomeURL());
        android.goLogin();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());
        // goLogin also logs the user out before opening login.
        assertFalse(UserSharedPreferences.getInstance().userIsLogin());
    }

    @Test
    public void thePageReadsAndStoresValuesAndShapesItsScreen() throws Exception {
        loggedIn();
        open("", MyUrlConfig.getHomeURL());
        android.getUid("onUid");
        idle();
        // Callbacks come back as javascript: URLs loaded into the page, calling the function name
        // the page passed with the value quoted.
        assertEquals("javascript:onUid('test-token')", shadowOf(page).getLastLoadedUrl());
        android.versionCode("onCode");
        idle();
        // Only the prefix is checked, since the version code depends on the build.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:onCode('"));

        android.register("uid-2");
        android.updatePartnerId("88");
        // A non-numeric partner id is ignored, so the 88 stored just before stays.
        android.updatePartnerId("八十八");
        android.copyClipboard("邀请码 6688");
        android.hideTitle();
        android.sendWebviewHeight("3000");
        idle();
        assertEquals("uid-2", UserSharedPreferences.getInstance().getUid());
        assertEquals(88, UserSharedPreferences.getInstance().getDianpuId());
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 6688", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.rl_title).getVisibility());
        float density = web.getResources().getDisplayMetrics().density;
        // The height is given in dp and is scaled by density and rounded half up: 3000 at density
        // 1.0 gives 3000 px, and at 2.0 gives 6000 px.
        assertEquals((int) (3000 * density + 0.5f), ((View) page.getParent()).getLayoutParams().height);

        android.writeLog("today", "{\"n\":1}");
        // A name that climbs out of the log folder must not create a file beside it.
        android.writeLog("../outside", "{\"n\":2}");
        final CountDownLatch written = new CountDownLatch(1);
        // The latch task is queued on the same FileProxy after the two writes; awaiting it makes
        // the file checks run after the queued writes.
        FileProxy.getInstance().addProxyRunnable(new SingleThreadProxy.ProxyRunnable() {
            @Override
            public void run() {
                written.countDown();
            }
        });
        written.await();
        File dir = new File(FileStorageUtil.getAppDir(web, "家庭康管师"));
        assertTrue(new File(dir, "today.txt").isFile());
        assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
    }

    @Test
    public void sharesGoThroughThePopupOrStraightToTheNamedChannel() {
        loggedIn();
        respond(REPORT, "{\"ret\":0,\"datas\":[]}");
        open("", MyUrlConfig.getHomeURL());
        String link = MyUrlConfig.getYaoqingHuobanUrl();

        // Cleared so that a share left by an earlier test cannot affect the null check below.
        ShareAction.lastShare = null;
        // An unknown channel such as qq neither shares nor reports anything.
        android.weixinShare("邀请您一起开店", "健康服务小店", link, "", "qq", "doctor.invite.partner");
        idle();
        assertNull(ShareAction.lastShare);
        assertTrue(requests.isEmpty());

        // With no channel named, a share popup opens and the share follows the item tapped in it.
        android.weixinShare("邀请您一起开店", "健康服务小店", link, "");
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin_circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.getPlatform());
        assertEquals(link, ShareAction.lastShare.getMedia().toUrl());

        // The arguments after the type code are sent to REPORT as to_reg_id and test_sn.
        android.weixinShare("调理报告", "王先生的调理报告", link, "", "moments", "doctor.report.share", "15", "SN9");
        idle();
        RecordedRequest report = request(REPORT);
        assertEquals("15", param(report, "to_reg_id"));
        assertEquals("SN9", param(report, "test_sn"));

        // Mini program shares go to the channel named in the fourth argument and carry the page
        // path as a UMMin.
        android.shareWeixinMinipro("晓梅健康养生馆", "pages/shop/index?id=88", "", "friend", "doctor.shop.mini");
        idle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        assertEquals("pages/shop/index?id=88", ((UMMin) ShareAction.lastShare.getMedia()).getPath());
        assertEquals("doctor.shop.mini", param(request(REPORT), "share_record_type_code"));
    }

    @Test
    public void thePageSavesAnImageToThePhone() throws Exception {
        loggedIn();
        respond(REPORT, "{\"ret\":0,\"datas\":[]}");
        open("", MyUrlConfig.getHomeURL());
        // The image arrives as a data: URL and is saved asynchronously, so the loop below sleeps
        // and idles up to 100 times, about 5 s, until the success tip shows.
        android.saveImageToLocal("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
                "doctor.report.save");
        TextView tip = web.findViewById(R.id.tv_tip);
        for (int i = 0; i < 100 && !"已保存图片到手机相册！".equals(tip.getText().toString()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("已保存图片到手机相册！", tip.getText().toString());
        assertEquals("doctor.report.save", param(request(REPORT), "share_record_type_code"));
    }

    @Test
    public void backGoesToThePagesBackPageThenThroughHistoryThenCloses() {
        open("", MyUrlConfig.getHomeURL());
        String back = MyUrlConfig.getYaoqingHuobanUrl();
        android.setBackPage(back);
        idle();

        // With no history, back loads the back page the page set.
        web.onBack();
        assertEquals(back, shadowOf(page).getLastLoadedUrl());
        // With history, back steps back once in it instead of loading the back page again.
        shadowOf(page).setCanGoBack(true);
        web.onBack();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(page).setCanGoBack(false);
        // With no history left, back now closes the screen instead of loading the back page, so
        // the back page is used only on its first back.
        web.onBack();
        assertTrue(web.isFinishing());
    }
}
