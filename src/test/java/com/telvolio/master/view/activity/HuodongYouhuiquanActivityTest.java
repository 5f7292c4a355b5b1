/*
 * Checks the coupon campaign screens: the home reminder leads to the campaign list, each campaign
 * row opens what its desc_flag allows, and an orders list shows who claimed coupons. CAMPAIGN is
 * filled with String.format into CAMPAIGNS, three campaigns that differ only in id, name,
 * desc_flag and desc while sharing one quota and date range; ORDER is filled the same way for the
 * orders reply. The second test reuses CAMPAIGNS with expired set to true.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Coupon campaigns: the Home reminder (立即参与) opens them; a row opens its orders or its poster; 规则. */
@Config(qualifiers = "w360dp-h2000dp")
public class HuodongYouhuiquanActivityTest extends AppTestSupport {

    /**
     * Format order is id, name, desc_flag, desc; the pivot gives every campaign a quota of 100
     * with 30 used.
     */
    static final String CAMPAIGN = "{\"partner_partner_coupon_id\":%d,\"name\":\"%s\",\"desc_flag\":%d,\"desc\":\"%s\","
            + "\"pivot\":{\"total\":100,\"used\":30,\"start_date\":\"2026-12-01\",\"end_date\":\"2027-01-31\"}}";
    static final String CAMPAIGNS = "{\"ret\":0,\"datas\":{\"expired\":false,\"list\":["
            + String.format(CAMPAIGN, 51, "春季体质测评优惠活动", 1, "查看订单") + ","
            + String.format(CAMPAIGN, 52, "夏季艾灸养生活动", 2, "分享海报") + ","
            + String.format(CAMPAIGN, 53, "冬至养生节活动", 0, "已结束") + "]}}";
    static final String ORDER = "{\"partner_partner_coupon_id\":51,\"create_time\":\"%s\","
            + "\"reg\":{\"photo\":\"\",\"nick_name\":\"%s\",\"sex_comment\":\"%s\",\"tel\":\"%s\"}}";

    private static View row(HuodongYouhuiquanActivity campaigns, int i) {
        return ((LinearLayout) campaigns.findViewById(R.id.ll_container)).getChildAt(i);
    }

    @Test
    public void theHomeReminderOpensTheCampaignsAndACampaignItsOrders() {
        // The shop-tab guide is marked as seen and the static CurHuodongDate is cleared before
        // MainActivity2 starts; being static, a value left by an earlier test in the same process
        // would otherwise carry over.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
        MyApplication.CurHuodongDate = null;
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        // An isshow of 1 with campaign id 51 is what makes the home reminder appear.
        respond("b4/module/api/sxkys/oper/partner/coupon/init",
                "{\"ret\":0,\"datas\":{\"isshow\":1,\"message\":\"春季优惠券活动\",\"partner_partner_coupon_id\":51}}");
        respond("b2/api/v10/partner/partner/partnerCouponList", CAMPAIGNS);
        start(MainActivity2.class);
        idle();
        // The reminder's join button starts the campaign list.
        HomeFragmentTest.shown("店铺优惠券活动").findViewById(R.id.view_use).performClick();
        Intent intent = nextStarted();
        assertEquals(HuodongYouhuiquanActivity.class.getName(), intent.getComponent().getClassName());

        HuodongYouhuiquanActivity campaigns = start(HuodongYouhuiquanActivity.class, intent);
        idle();
        List<String> shown = texts(campaigns.getWindow().getDecorView());
        // The shown texts are passed as the failure message so a mismatch prints them; the date
        // range follows the name with slashes, and the quota line is derived, 100 total minus 30
        // used giving 70 left.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("活动详情页", "活动详情",
                "春季体质测评优惠活动\n2026/12/01-2027/01/31", "赠送100张“免费节气养生服务”优惠券；剩余70张，已领取30张。",
                "查看订单", "分享海报", "冬至养生节活动\n2026/12/01-2027/01/31")));

        // Row 0 has desc_flag 1 and opens its orders list.
        row(campaigns, 0).performClick();
        Intent orders = nextStarted();
        assertEquals(HuodongYouhuiquanListActivity.class.getName(), orders.getComponent().getClassName());
        respond("b2/api/v10/partner/partner/activityDetails", "{\"ret\":0,\"datas\":{\"list\":["
                + String.format(ORDER, "2026-12-05 10:12", "王芳", "女", "138****1201") + ","
                + String.format(ORDER, "2026-12-08 16:40", "李强", "男", "139****5532") + "]}}");
        HuodongYouhuiquanListActivity list = start(HuodongYouhuiquanListActivity.class, orders);
        idle();
        // The orders list asks for the campaign id carried by row 0, which is 51.
        assertEquals("51", param(request("b2/api/v10/partner/partner/activityDetails"), "partner_partner_coupon_id"));
        // Each claimant shows as name/sex above the masked phone, below its order time.
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("订单时间：2026-12-05 10:12",
                "王芳/女\n138****1201", "李强/男\n139****5532")));

        campaigns.findViewById(R.id.iv_huodong_youhuiquan_guize).performClick();
        Intent rules = nextStarted();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules icon opens WebActivity on the URL from MyUrlConfig.
        assertEquals(MyUrlConfig.getHuodongYouhuiquanGuizeUrl(), rules.getStringExtra("url"));
    }

    @Test
    public void eachCampaignOpensWhatItsStateAllowsAndAnEndedOneSaysSo() {
        loggedIn();
        // The same three campaigns with expired true; the ended notice appears while the rows
        // still react to taps.
        respond("b2/api/v10/partner/partner/partnerCouponList", CAMPAIGNS.replace("\"expired\":false", "\"expired\":true"));
        HuodongYouhuiquanActivity campaigns = start(HuodongYouhuiquanActivity.class);
        idle();
        assertTrue(texts(campaigns.getWindow().getDecorView()).contains("活动已结束"));

        // desc_flag 2 opens the poster screen for campaign 52.
        row(campaigns, 1).performClick();
        Intent poster = nextStarted();
        assertEquals(HaibaoYouhuiquanActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(52, poster.getIntExtra("haibaoId", 0));
        // desc_flag 0 starts nothing.
        row(campaigns, 2).performClick();
        assertNull(nextStarted());

        respond("b2/api/v10/partner/partner/activityDetails", "{\"ret\":0,\"datas\":{\"list\":[]}}");
        // Opened directly with id 53 and an empty list reply, the orders screen shows its
        // empty-data text.
        HuodongYouhuiquanListActivity list = start(HuodongYouhuiquanListActivity.class,
                new Intent().putExtra("id", 53));
        idle();
        assertTrue(texts(list.getWindow().getDecorView()).contains("数据为空"));
    }
}
