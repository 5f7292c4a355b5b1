/*
 * Tests the client-management screen's order rows opening the service and product order detail
 * screens. One canned detail reply serves both taps, so the test checks that each screen reads its
 * own fields from the same JSON. The order id is passed from the row's intent to the order_id
 * request parameter each time.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class OrderDetailDianpuServiceActivity2Test extends AppTestSupport {

    /**
     * Order amount 218.00 less a coupon of 20.00 gives the 198.00 actually paid; except_return
     * 39.60 appears as the order's earnings, and the goods and receiver fields feed only the
     * product screen.
     */
    static final String DETAIL = "{\"ret\":0,\"datas\":{\"order_detail\":{\"order_sn\":\"SO1\",\"created_at\":\"2024-03-05 10:20\","
            + "\"service_type\":\"健康评测\",\"service_name\":\"健康评测服务\",\"status_desc\":\"已付款\",\"order_amount\":\"218.00\","
            + "\"coupon_amount\":\"20.00\",\"actual_amount\":\"198.00\",\"except_return\":\"39.60\",\"true_name\":\"赵丽华\","
            + "\"tel\":\"13900000006\",\"goods\":[\"红枣枸杞茶 x2\",\"艾草足浴包 x1\"],\"receiver_name\":\"赵丽华\","
            + "\"receive_mobile\":\"13900000006\",\"receive_address\":\"杭州市文三路88号\"}}}";

    @Test
    public void aClientsServiceOrderAndProductOrderShowTheirDetails() throws Exception {
        loggedIn();
        // Sets shop id 8 before the client screen reads it.
        UserSharedPreferences.getInstance().updateDianpuId(8);
        // The client screen's three list calls get the fixture bodies AddHuanzheActivityTest keeps
        // for those paths.
        for (String path : Arrays.asList("b2/api/v10/patient/patient/getPatientDetail",
                "b2/api/v20/patient/patient/getAllServiceList", "b2/api/v20/diagnose/order/getServiceAndGoodsOrder")) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
        respond("b2/api/v20/diagnose/order/getOrderDetailByOrderId", DETAIL);
        HuanzheGuanliActivity client = start(HuanzheGuanliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuanzheGuanliActivity.class).putExtra("huanzheId", 31));
        idle();
        // The user-info tab holds the order rows that the test taps.
        client.findViewById(R.id.tv_userinfo_tab).performClick();
        idle();
        RecyclerView rows = client.findViewById(R.id.recyclerView);

        // Row 1 is the service order; its order number travels as the orderId extra.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals("SO202403050001", intent.getStringExtra("orderId"));
        OrderDetailDianpuServiceActivity2 service = start(OrderDetailDianpuServiceActivity2.class, intent);
        idle();
        assertEquals("SO202403050001", param(request("b2/api/v20/diagnose/order/getOrderDetailByOrderId"), "order_id"));
        // The service screen joins its lines with newlines, prints the coupon as a negative amount
        // and indents that line by eight spaces.
        assertTrue(texts(service.getWindow().getDecorView()).containsAll(Arrays.asList("订单编号：SO1\n下单时间：2024-03-05 10:20"
                + "\n服务类型：健康评测\n服务名称：健康评测服务\n订单状态：已付款\n订单应付：￥218.00\n        优惠：-￥20.00"
                + "\n订单实付：￥198.00\n订单收益：￥39.60", "用户名称：赵丽华\n    手机号：13900000006")));

        // Lets one second of simulated time pass before the second row is tapped.
        idleFor(1000);
        // Row 2 is a product order; it calls the same detail endpoint with its own order id but
        // opens the product screen.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        OrderDetailDianpuProductActivity product = start(OrderDetailDianpuProductActivity.class, nextStarted());
        idle();
        assertEquals("GO202402200002", param(request("b2/api/v20/diagnose/order/getOrderDetailByOrderId"), "order_id"));
        View root = product.getWindow().getDecorView();
        // The goods array is shown one item per line, and the receiver's name and phone share one
        // text apart from the address.
        assertTrue(texts(root).containsAll(Arrays.asList("红枣枸杞茶 x2\n艾草足浴包 x1", "收货人：赵丽华\n手机号：13900000006", "杭州市文三路88号")));
    }
}
