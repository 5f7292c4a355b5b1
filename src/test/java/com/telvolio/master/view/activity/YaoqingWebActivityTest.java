/*
 * Tests the colleague-invite web screen reached through RedirectHelper. tapInviteBanner builds a
 * host Activity and a banner entity and passes them to customerRedirect. Depending on whether a
 * shop id is stored, that call either starts YaoqingWebActivity or shows a dialog. openWithShop
 * logs in, stores a shop id and queues the DATA reply before tapping, so the started screen finds
 * all three. page digs the WebView out of its container so that Robolectric's WebView shadow can
 * report loads and back calls. The last test walks the back handler's order: the QR panel closes
 * first, then the web history steps back, then the screen finishes.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.RedirectHelper;
import com.telvolio.master.model.entity.BannerItemEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class YaoqingWebActivityTest extends AppTestSupport {

    private static final String DATA = "b2/api/v10/partner/partner/getPartnerGoodsActivity1";
    /**
     * Relative page path; it is appended to MyUrlConfig.HOST both for the banner's redirect url
     * and for the shared url.
     */
    private static final String PAGE = "h5/invite/colleagues";

    /** A tap on the home banner that invites colleagues (HomeBannerViewHolder.OnBannerClick). */
    private static void tapInviteBanner() {
        // A bare Activity created by Robolectric serves only as the context the redirect starts
        // from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BannerItemEntity banner = new BannerItemEntity();
        banner.setTitle("邀请同行");
        // The native redirect constant selects the invite target. The redirect url set next is
        // what the web screen loads, as the first test asserts.
        banner.setRedirectNative(RedirectHelper.Customer_Yaoqingtonghang);
        banner.setRedirectUrl(MyUrlConfig.HOST + PAGE);
        RedirectHelper.customerRedirect(home, banner);
    }

    private YaoqingWebActivity openWithShop() {
        loggedIn();
        // Storing shop id 1024 lets the redirect start the web screen. The second test skips this
        // step and gets a dialog instead.
        UserSharedPreferences.getInstance().updateDianpuId(1024);
        respond(DATA, "{\"ret\":0,\"datas\":{\"partners\":{\"apply_partner_doc\":{\"goods_name\":\"邀请同行开店\","
                + "\"content\":\"同行开店成功\",\"introduction\":\"健康服务小店\",\"introduction_img\":\"\",\"shareImgUrl\":\"\"},"
                + "\"shareText\":{\"title\":\"邀请您加入健康服务小店\",\"cont\":\"晓梅健康养生馆邀请您一起开店\","
                + "\"url\":\"" + MyUrlConfig.HOST + PAGE + "\",\"img\":\"\"}}}}");
        tapInviteBanner();
        YaoqingWebActivity invite = start(YaoqingWebActivity.class, nextStarted());
        idle();
        return invite;
    }

    private static WebView page(Activity activity) {
        // The WebView is the first child of the first child of webview_container, so a layout
        // change there breaks this cast.
        return (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.webview_container)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theInviteBannerOpensThePageAndSharesTheInvitationToAFriend() {
        YaoqingWebActivity invite = openWithShop();
        assertEquals(MyUrlConfig.HOST + PAGE, shadowOf(page(invite)).getLastLoadedUrl());
        // The DATA request carries the token that loggedIn() stored.
        assertEquals("test-token", param(request(DATA), "token"));

        invite.findViewById(R.id.tv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin).performClick();

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        // The shared link equals the loaded page, which in the reply is also shareText.url.
        assertEquals(MyUrlConfig.HOST + PAGE, ShareAction.lastShare.getMedia().toUrl());
        assertEquals("邀请您加入健康服务小店", ShareAction.lastShare.getMedia().getTitle());
    }

    @Test
    public void withoutAShopTheBannerAsksToOpenOne() {
        loggedIn();
        tapInviteBanner();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您还没有开通店铺"));
        // A null next intent shows that the redirect launched nothing while the dialog is up.
        assertNull(nextStarted());
    }

    @Test
    public void backClosesTheQrCodeThenStepsBackThroughThePageThenCloses() {
        YaoqingWebActivity invite = openWithShop();
        View qr = invite.findViewById(R.id.ll_erweima_container);
        invite.findViewById(R.id.tv_erweima_yaoqing).performClick();
        assertEquals(View.VISIBLE, qr.getVisibility());
        // Tapping the empty space outside the QR panel hides it again.
        invite.findViewById(R.id.view_empty_space).performClick();
        assertEquals(View.GONE, qr.getVisibility());

        invite.findViewById(R.id.tv_erweima_yaoqing).performClick();
        // Reopening the panel and enabling web history sets up the three-step back order.
        shadowOf(page(invite)).setCanGoBack(true);
        invite.onBack();
        // The first back only hides the panel; goBack is not called.
        assertEquals(View.GONE, qr.getVisibility());
        assertEquals(0, shadowOf(page(invite)).getGoBackInvocations());
        invite.onBack();
        // The second back steps the WebView history once and keeps the screen open.
        assertEquals(1, shadowOf(page(invite)).getGoBackInvocations());
        assertFalse(invite.isFinishing());
        shadowOf(page(invite)).setCanGoBack(false);
        // With no history left, back finishes the screen.
        invite.onBack();
        assertTrue(invite.isFinishing());
    }
}
