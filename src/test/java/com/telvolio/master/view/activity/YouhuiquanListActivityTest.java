/*
 * Drives the coupon sets from the Home card into YouhuiquanListActivity, using one
 * partnerCouponCompList reply that answers every tab. Each action posts a set id after a
 * confirmation dialog. home() registers the shop, banner and list replies and starts
 * MainActivity2, and openList() taps the card, checks the started intent and starts the list from
 * it. group() reaches a row of a tab's RecyclerView, and confirm() checks and accepts the newest
 * dialog. The tests cover publish, delete and manual end, an expired shop that is blocked by a
 * dialog, and cancelled or refused actions.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Coupon sets: the Home (shop owner) card 优惠券 opens them by state; publish, end, delete. */
@Config(qualifiers = "w360dp-h2000dp")
public class YouhuiquanListActivityTest extends AppTestSupport {

    /**
     * Format string with three slots in order: base coupon id, use_type and name. Every other
     * field is the same for each coupon.
     */
    static final String COUPON = "{\"partner_coupon_comb_coupon_base_id\":%d,\"use_type\":%d,\"coupon_name\":\"%s\","
            + "\"explain\":\"到店使用\",\"discount_amount\":20,\"condition_amount\":100,\"total_num\":50,\"remain_num\":42,"
            + "\"limit_num\":2,\"start_time\":\"2027-01-01\",\"end_time\":\"2027-03-31\",\"is_valid\":1}";
    /**
     * Two sets: 301 holds coupons 3011 and 3012, and 302 holds 3021. The count block feeds the tab
     * titles, so to_publish 2 becomes "待发布(2)". Because the same reply answers every status, set
     * 301 is also row 0 on the second tab.
     */
    static final String GROUPS = "{\"ret\":0,\"datas\":{\"data\":["
            + "{\"partner_coupon_comb_id\":301,\"create_time\":\"2026-12-10 10:20\",\"publish_time\":\"2026-12-11 09:00\",\"list\":["
            + String.format(COUPON, 3011, 1, "免费体质测评券") + "," + String.format(COUPON, 3012, 3, "艾灸理疗满减券") + "]},"
            + "{\"partner_coupon_comb_id\":302,\"create_time\":\"2026-12-12 15:40\",\"publish_time\":\"2026-12-13 08:30\",\"list\":["
            + String.format(COUPON, 3021, 2, "推拿按摩折扣券") + "]}],"
            + "\"count\":{\"to_publish\":2,\"published\":3,\"expired\":1}}}";
    static final String OK = "{\"ret\":0,\"datas\":{}}";
    static final String PATH = "b2/api/v20/partner/partner/";

    /** Home (shop owner, shop in the given state), where the 优惠券 card is. */
    private MainActivity2 home(int state) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(state, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        respond(PATH + "partnerCouponCompList", GROUPS);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        return main;
    }

    private YouhuiquanListActivity openList() {
        home(1).findViewById(R.id.ll_dianpu_youhuiquan).performClick();
        Intent intent = nextStarted();
        assertEquals(YouhuiquanListActivity.class.getName(), intent.getComponent().getClassName());
        YouhuiquanListActivity list = start(YouhuiquanListActivity.class, intent);
        idle();
        return list;
    }

    /**
     * Takes the page view of the tab's fragment and returns the row at position from its
     * RecyclerView. getChildAt only sees rows that are laid out, which is why the class asks for a
     * 2000dp-tall screen.
     */
    private static View group(YouhuiquanListActivity list, int tab, int position) {
        View page = list.viewPagerHelper.fragmentList.get(tab).getView();
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /** Taps button (if any), checks the open dialog asks question and confirms it. */
    private void confirm(View button, String question) {
        if (button != null) {
            button.performClick();
        }
        // The collected texts are flattened with toString, so the question may match part of a
        // longer text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(question));
        // tv_right is the accepting button; the cancel test taps tv_left instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
    }

    @Test
    public void theShopOwnerPublishesEndsAndDeletesCouponSets() {
        YouhuiquanListActivity list = openList();
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待发布(2)", "活动中(3)", "已结束(1)",
                "免费体质测评券", "免费", "艾灸理疗满减券", "满100使用", "有效期：2027-01-01至2027-03-31",
                "创建时间：2026-12-10 10:20", "待发布", "发布", "编辑", "删除")));
        // The first tab asks for status 1; selecting the second tab later asks for status 2.
        assertEquals("1", param(request(PATH + "partnerCouponCompList"), "status"));

        respond(PATH + "publishPartnerCouponComp", OK);
        confirm(group(list, 0, 0).findViewById(R.id.tv_fabu), "您的优惠券发布后会立即生效");
        assertEquals("301", param(request(PATH + "publishPartnerCouponComp"), "partner_coupon_comb_id"));
        respond(PATH + "deletePartnerCouponComp", OK);
        // Row 1 of the first tab is set 302, so the delete posts 302 rather than 301.
        confirm(group(list, 0, 1).findViewById(R.id.rl_delete), "优惠券删除后需要重新设置");
        assertEquals("302", param(request(PATH + "deletePartnerCouponComp"), "partner_coupon_comb_id"));

        list.viewPagerHelper.tab_layout.getTabAt(1).select();
        idle();
        assertEquals("2", param(request(PATH + "partnerCouponCompList"), "status"));
        // On the second tab the same tv_fabu button reads 手动结束 and ends the set instead of
        // publishing it.
        TextView end = group(list, 1, 0).findViewById(R.id.tv_fabu);
        assertEquals("手动结束", end.getText().toString());
        assertTrue(texts(group(list, 1, 0)).contains("发布时间：2026-12-11 09:00"));
        respond(PATH + "endManuallyPartnerCouponComp", OK);
        confirm(end, "未领券用户将不再享有该券权益");
        assertEquals("301", param(request(PATH + "endManuallyPartnerCouponComp"), "partner_coupon_comb_id"));
    }

    @Test
    public void anExpiredShopGetsItsExpiryDialogInsteadOfTheCouponSets() {
        // Shop state -1 gives the trial-expired dialog, and the card starts no activity.
        MainActivity2 main = home(-1);
        main.findViewById(R.id.ll_dianpu_youhuiquan).performClick();
        assertNull(nextStarted());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的试用版已过期，如需使用\n请前往开通"));

        // The state -2 reply is picked up by calling onResume on the Home fragment directly.
        // idleFor(1000) then gives the reload a second of scheduler time before the card is tapped
        // again.
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(-2, 1));
        main.getFragment(0).onResume();
        idle();
        idleFor(1000);
        main.findViewById(R.id.ll_dianpu_youhuiquan).performClick();
        assertNull(nextStarted());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的正式版已过期，如需使用\n请前往续费"));
    }

    @Test
    public void aCancelledDeleteSendsNothingAndRefusalsShowTheServerMessage() {
        YouhuiquanListActivity list = openList();
        group(list, 0, 1).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        idle();
        // Counts every recorded request, not just the latest, so any delete sent at all would fail
        // the check.
        assertEquals(0, requests.stream().filter(r -> r.getPath().contains("deletePartnerCouponComp")).count());

        respond(PATH + "deletePartnerCouponComp", "{\"ret\":1,\"errMsg\":\"优惠券已有用户领取，不能删除\"}");
        confirm(group(list, 0, 1).findViewById(R.id.rl_delete), "优惠券删除后需要重新设置");
        // A ret of 1 puts the reply's errMsg into the list's tv_tip.
        assertEquals("优惠券已有用户领取，不能删除", ((TextView) list.findViewById(R.id.tv_tip)).getText().toString());

        respond(PATH + "publishPartnerCouponComp", "{\"ret\":1,\"errMsg\":\"有效期已过，请修改后发布\"}");
        confirm(group(list, 0, 0).findViewById(R.id.tv_fabu), "您的优惠券发布后会立即生效");
        // A refused publish opens a second dialog carrying errMsg, which confirm(null, ...) checks
        // without a new tap. Accepting it opens YouhuiquanAddActivity for set 301 with the falg
        // extra set to 1.
        confirm(null, "有效期已过，请修改后发布");
        Intent edit = nextStarted();
        assertEquals(YouhuiquanAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(301, edit.getIntExtra("partner_coupon_comb_id", 0));
        assertEquals(1, edit.getIntExtra("falg", 0));
    }
}
