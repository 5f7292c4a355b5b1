/*
 * Checks the shop-management tab of MainActivity2, tab 2, for a trial shop. Its pages show shop
 * editing, business figures for a chosen date range and service orders. An expired trial gets a
 * dialog instead of the shop editor. TRIAL_SHOP is the getWorkRoomInfo reply both tests start
 * from, and the second test patches cooperation_state to -1.
 */
package com.telvolio.master.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.MainActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DianpuFragmentTest extends AppTestSupport {

    public static final String TRIAL_SHOP = "{\"ret\":0,\"datas\":{\"partner_name\":\"康乐养生馆\",\"logo\":\"\",\"partner_role\":1,"
            + "\"partner_id\":12,\"cooperation_state\":1,\"partner_left_days\":20,\"trial_apply\":1,\"business_type\":1}}";

    @Test
    public void manageTabShowsShopPagesBusinessDataAndOrders() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", TRIAL_SHOP);
        // Figures come from the nested datas.datas object; money "368.00" ends up in
        // tv_dianpu_yingshou_money.
        respond("b4/module/api/sxkys/stock/partner/getOperatingData", "{\"ret\":0,\"datas\":{\"datas\":{"
                + "\"partner_data\":{\"money\":\"368.00\",\"count\":5},\"partner\":{\"partner_name\":\"康乐养生馆\"},"
                + "\"serviceOrder\":{\"data\":{\"medical\":2,\"custom\":1,\"sub_health\":1,\"solarTerm\":1}},"
                + "\"goodsOrder\":{\"data\":{\"count\":3,\"paid\":120.5,\"amount\":150}}}}}");
        respond("b2/api/v10/diagnose/order/getPartnerServiceOrderList", "{\"ret\":0,\"datas\":{\"orders\":[{"
                + "\"record_time\":\"2024-05-01 10:00\",\"title\":\"体质测评服务\",\"test_sn\":\"T31\",\"status_desc\":\"待处理\"}]}}");
        respond("b5/api/order/getPartnerGoodsOrderList", "{\"data\":[]}");
        MainActivity2 main = start(MainActivity2.class);
        idle();
        tapTab(main, 2);
        // A second of scheduler time lets the tab's requests return before its views are read.
        idleFor(1000);

        View root = main.findViewById(R.id.real_content);
        assertTrue(texts(root).contains("编辑店铺"));
        ViewPager pager = root.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        idle();
        // Tapping tv_date_jinyizhou sends getOperatingData again, this time with a start and end
        // time.
        root.findViewById(R.id.tv_date_jinyizhou).performClick();
        idle();
        okhttp3.mockwebserver.RecordedRequest data = request("b4/module/api/sxkys/stock/partner/getOperatingData");
        // Comparing the strings orders the two times correctly only if both share one zero-padded
        // format.
        assertTrue(param(data, "start_time").compareTo(param(data, "end_time")) < 0);
        assertEquals("368.00", ((android.widget.TextView) root.findViewById(R.id.tv_dianpu_yingshou_money)).getText().toString());
        pager.setCurrentItem(2);
        idle();
        // Page 2 lists the order from getPartnerServiceOrderList by its title.
        assertTrue(texts(root).toString(), texts(root).contains("体质测评服务"));
    }

    @Test
    public void anExpiredTrialCannotEditTheShop() {
        loggedIn();
        // With cooperation_state -1 the trial counts as expired, as the dialog text checked below
        // shows.
        respond("b2/api/v10/user/getWorkRoomInfo", TRIAL_SHOP.replace("\"cooperation_state\":1", "\"cooperation_state\":-1"));
        MainActivity2 main = start(MainActivity2.class);
        tapTab(main, 2);
        idleFor(1000);

        main.findViewById(R.id.ll_dianpu_jingying_manager).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("试用版已过期"));
        // The expiry dialog replaces navigation, so no activity was started.
        assertNull(nextStarted());
    }
}
