/*
 * Tests the shop's order-management page on the main screen: the service order list leads to a
 * native detail screen, and the product order list leads to a web page. The replies for both lists
 * and the service detail are registered before the main screen starts. The test switches to the
 * third main tab and to page 2 of its pager, then uses the two "more" links in turn from that same
 * page.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.view.fragment.DianpuFragmentTest;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;

import java.util.Arrays;

public class OrderListDianpuServiceActivityTest extends AppTestSupport {

    /**
     * Two service orders; the second, T32, is the one opened.
     */
    static final String SERVICE = "{\"ret\":0,\"datas\":{\"orders\":[{\"record_time\":\"2024-05-01 10:00\",\"title\":\"体质测评服务\","
            + "\"test_sn\":\"T31\",\"status_desc\":\"待处理\"},{\"record_time\":\"2024-05-02 11:00\",\"title\":\"节气养生\","
            + "\"test_sn\":\"T32\",\"status_desc\":\"已完成\"}]}}";
    /**
     * One product order, id 901, whose single goods line names the row that the test taps.
     */
    static final String GOODS = "{\"data\":[{\"id\":\"901\",\"order_sn\":\"G901\",\"order_status\":1,\"order_status_message\":\"待支付\","
            + "\"actual_amount\":\"98.00\",\"patient_id\":5102,\"photo\":\"\",\"nick_name\":\"陈志强\",\"is_virtual\":0,"
            + "\"good\":[{\"goods_id\":31,\"goods_img\":\"\",\"goods_name\":\"艾草足浴包\",\"goods_num\":\"2\",\"goods_price\":\"49.00\"}]}]}";
    /**
     * The service detail for T32, with earnings of 20.00 and the client's name, age and sex.
     */
    static final String DETAIL = "{\"ret\":0,\"datas\":{\"order\":{\"test_sn\":\"T32\",\"record_time\":\"2024-05-02 11:00\","
            + "\"type_desc\":\"节气养生\",\"status_desc\":\"已完成\",\"income\":\"20.00\",\"chronic_disease\":\"高血压\",\"allergy\":\"无\","
            + "\"regs\":{\"nick_name\":\"陈志强\",\"age\":\"52\",\"sex_comment\":\"男\",\"tel\":\"13900000005\"}}}}";

    /**
     * Finds the view showing the given text anywhere in the window and returns its nearest
     * item_parent ancestor, the clickable row.
     */
    static View row(android.app.Activity activity, String text) {
        return HomeFragmentTest.parent(HomeFragmentTest.find(activity.getWindow().getDecorView(), text), R.id.item_parent);
    }

    @Test
    public void theShopOpensAServiceOrderAndAProductOrderFromOrderManagement() {
        loggedIn();
        // The trial-shop fixture is used so the order-management page is available.
        respond("b2/api/v10/user/getWorkRoomInfo", DianpuFragmentTest.TRIAL_SHOP);
        respond("b2/api/v10/diagnose/order/getPartnerServiceOrderList", SERVICE);
        respond("b5/api/order/getPartnerGoodsOrderList", GOODS);
        respond("b2/api/v10/diagnose/order/getPartnerServiceOrderDetail", DETAIL);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        // Tab index 2 holds order management; its pager is then moved to page 2.
        tapTab(main, 2);
        idleFor(1000);
        View manage = main.findViewById(R.id.real_content);
        ((ViewPager) manage.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();

        manage.findViewById(R.id.tv_order_service_more).performClick();
        OrderListDianpuServiceActivity services = start(OrderListDianpuServiceActivity.class, nextStarted());
        idle();
        row(services, "节气养生").performClick();
        Intent intent = nextStarted();
        assertEquals("T32", intent.getStringExtra("testSn"));
        OrderDetailDianpuServiceActivity detail = start(OrderDetailDianpuServiceActivity.class, intent);
        idle();
        // The detail request uses the test_sn from the row's intent.
        assertEquals("T32", param(request("b2/api/v10/diagnose/order/getPartnerServiceOrderDetail"), "test_sn"));
        // The detail joins its fields into one text with four-space gaps, and the client line
        // joins name, age and sex with 、.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "订单编号    T32\n下单时间    2024-05-02 11:00\n服务类型    节气养生\n订单状态    已完成\n订单收益    ￥20.00",
                "陈志强、52、男\n手机号：13900000005", "慢性病史：高血压")));

        // The same page reference is reused after returning from the service screens.
        manage.findViewById(R.id.tv_order_product_more).performClick();
        OrderListDianpuProductActivity products = start(OrderListDianpuProductActivity.class, nextStarted());
        idle();
        assertTrue(texts(products.getWindow().getDecorView()).contains("陈志强"));
        row(products, "艾草足浴包").performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("订单信息", web.getStringExtra("title"));
        // The web URL is built from the order id 901, not from the order_sn G901.
        assertEquals(MyUrlConfig.getOrderDetailUrl("901"), web.getStringExtra("url"));
    }
}
