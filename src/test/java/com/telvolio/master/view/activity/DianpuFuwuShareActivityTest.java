/*
 * Tests the shop-share entry on the home screen, run on a 2000dp-tall screen. The before-step
 * marks the shop-tab guide as already shown. With a shop, the entry starts
 * DianpuFuwuShareActivity, which loads its details with type p. Sharing to WEIXIN through the
 * popup is recorded in ShareAction.lastShare and sends a buriedPoint request. A shop with
 * partner_id 0 starts nothing and shows the open-a-shop prompt instead.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class DianpuFuwuShareActivityTest extends AppTestSupport {

    @Before
    public void guideShown() {
        // commit writes synchronously, so the flag is stored before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
    }

    private MainActivity2 shopOwnerHome(String shop) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", shop);
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        // Finds the entry by its text, then climbs to the clickable ll_dianpu_share ancestor,
        // since the text view itself gets no click.
        HomeFragmentTest.parent(HomeFragmentTest.find(main.getWindow().getDecorView(), "店铺分享"), R.id.ll_dianpu_share).performClick();
        return main;
    }

    @Test
    public void theShopOwnerSharesTheShopQrToAFriend() {
        respond("b2/api/v20/share/invitePatient/getDetail", "{\"ret\":0,\"datas\":{\"share_img_url\":\"http://x/qr.png\","
                + "\"show_info\":{\"banner_1\":\"http://x/b.png\",\"avatar\":\"http://x/a.png\",\"nick_name\":\"康乐养生馆\",\"tag\":\"中医调理\"},"
                + "\"share_text\":{\"title\":\"康乐养生馆邀您体验\",\"img\":\"http://x/l.png\",\"cont\":\"扫码进店\",\"url\":\"http://x/shop/12\"}}}");
        respond("b2/api/v10/partner/partner/buriedPoint", "{\"ret\":0}");
        shopOwnerHome(HomeFragmentTest.shop(1, 1));
        Intent intent = nextStarted();
        assertEquals(DianpuFuwuShareActivity.class.getName(), intent.getComponent().getClassName());
        DianpuFuwuShareActivity share = start(DianpuFuwuShareActivity.class, intent);
        idle();
        assertEquals("p", param(request("b2/api/v20/share/invitePatient/getDetail"), "type"));
        assertEquals("康乐养生馆", ((TextView) share.findViewById(R.id.tv_dianpu_name)).getText().toString());

        share.findViewById(R.id.tv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin).performClick();
        idle();
        // lastShare is a static field on ShareAction, read here to see which platform and media
        // the screen passed on.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        UMWeb web = (UMWeb) ShareAction.lastShare.getMedia();
        assertEquals("http://x/shop/12", web.toUrl());
        assertEquals("康乐养生馆邀您体验", web.getTitle());
        assertEquals("partner.index.share", param(request("b2/api/v10/partner/partner/buriedPoint"), "share_record_type_code"));
    }

    @Test
    public void withoutAShopTheShareAsksToOpenOne() {
        // Depends on the body containing exactly "partner_id":12; without it the replace changes
        // nothing and the assertions fail.
        shopOwnerHome(HomeFragmentTest.shop(0, 1).replace("\"partner_id\":12", "\"partner_id\":0"));
        assertNull(nextStarted());
        HomeFragmentTest.shown("您还没有开通店铺");
    }
}
