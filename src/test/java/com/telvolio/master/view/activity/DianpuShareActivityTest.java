/*
 * Drives the partner home screen against canned server answers and checks that a sub-shop's WeChat
 * button leads to DianpuShareActivity, which loads that shop's mini-program card and shares it.
 * partnerHome logs in, sets the role, registers the workroom, banner, team and sales answers, then
 * starts MainActivity2 and lets its queued work run. Other test classes reuse it and pass their
 * own respond, so they can swap single bodies. The test follows the started Intent into the share
 * screen, then checks the request parameter, the shown name and the path of the last share.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.function.BiConsumer;

/**
 * The 2000dp-tall screen keeps more of the home screen's rows laid out at once, so the lookups by
 * text can reach them.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class DianpuShareActivityTest extends AppTestSupport {

    /** Sub-shops of the partner's team: a trial, a paid and an expired one. */
    public static final String TEAM = "{\"ret\":0,\"datas\":{\"datas\":{\"partner_lists\":["
            + "{\"partner\":{\"id\":\"21\",\"partner_name\":\"明康养生店\",\"mobel\":\"13700000021\",\"reg_id\":\"921\",\"cooperation_state\":1,\"partner_left_days\":12,\"sale_count\":1280.5,\"user_count\":36}},"
            + "{\"partner\":{\"id\":\"22\",\"partner_name\":\"安和理疗馆\",\"mobel\":\"13700000022\",\"reg_id\":\"922\",\"cooperation_state\":2,\"cooperation_end_time\":\"2025-03-08\",\"sale_count\":640,\"user_count\":18}},"
            + "{\"partner\":{\"id\":\"23\",\"partner_name\":\"颐寿堂\",\"mobel\":\"13700000023\",\"reg_id\":\"923\",\"cooperation_state\":-1,\"sale_count\":320,\"user_count\":11}}],"
            + "\"partner_count\":{\"shiyong\":1,\"zhengshi\":1,\"guoqi\":1,\"all\":3}}}}";

    /** Opens the partner home; respond is the test's own respond. */
    public static MainActivity2 partnerHome(BiConsumer<String, String> respond) {
        // Every answer is registered before start, because MainActivity2 asks for these paths
        // while it is created and first idled.
        loggedIn();
        MyApplication.setCurrentJuese(2);
        respond.accept("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 2));
        respond.accept("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        respond.accept("b4/module/api/sxkys/stock/partner/getNextPartnerConsV2", TEAM);
        // One body is reused for today, yesterday, week and month, so whichever period the home
        // shows has the same figures.
        String day = "{\"sale\":860.5,\"shouyi\":172.1,\"new_partner\":1}";
        respond.accept("b4/module/api/sxkys/stock/partner/salesAndShouyi", "{\"ret\":0,\"datas\":{\"datas\":{\"today\":" + day
                + ",\"yesterday\":" + day + ",\"week\":" + day + ",\"month\":" + day + "}}}");
        MainActivity2 main = start(MainActivity2.class);
        // Lets the answers to the start-up requests be posted back and drawn before the caller
        // looks for rows.
        idle();
        return main;
    }

    @Test
    public void aPartnerSharesASubShopsMiniProgram() {
        respond("b2/api/v20/partner/partner/getPartnerMini", "{\"ret\":0,\"datas\":{\"partner_data\":{\"logo\":\"http://x/l.png\","
                + "\"partner_name\":\"明康养生店\",\"qrcode\":\"http://x/q.png\"},"
                + "\"share_text\":{\"title\":\"明康养生店\",\"img\":\"http://x/s.png\",\"path\":\"pages/shop?id=21\"}}}");
        MainActivity2 main = partnerHome(this::respond);
        // Finds the view showing the shop's name, climbs to its item_parent row and taps that
        // row's WeChat button, so the click belongs to partner 21.
        HomeFragmentTest.parent(HomeFragmentTest.find(main.getWindow().getDecorView(), "明康养生店"), R.id.item_parent)
                .findViewById(R.id.rl_weixin_click).performClick();
        Intent intent = nextStarted();
        // Starting the share screen with the fired Intent hands it whatever extras the home put
        // there, including the shop it was opened for.
        DianpuShareActivity share = start(DianpuShareActivity.class, intent);
        idle();
        // p_id 21 shows that the id travelled from the tapped row through the Intent into the
        // request.
        assertEquals("21", param(request("b2/api/v20/partner/partner/getPartnerMini"), "p_id"));
        assertEquals("明康养生店", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());

        share.findViewById(R.id.tv_share).performClick();
        // ShareAction.lastShare holds the last share built; its UMMin path must equal
        // share_text.path from the getPartnerMini answer.
        assertEquals("pages/shop?id=21", ((UMMin) ShareAction.lastShare.getMedia()).getPath());
    }
}
