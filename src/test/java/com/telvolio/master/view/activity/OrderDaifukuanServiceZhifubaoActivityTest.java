/*
 * Tests the Alipay pending-payment screen as it is reached from a care-list row. openPending
 * starts the care list with canned replies, taps the row for order 601 and starts the screen the
 * row launched. The first test checks the detail request, the countdown text, the hand-off of a
 * pay form to the web page, and the refusal once timeout_seconds is 0. The second test repeats the
 * countdown check under a half-hour time-zone offset.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;

import org.junit.Test;

import java.util.TimeZone;

public class OrderDaifukuanServiceZhifubaoActivityTest extends AppTestSupport {

    /**
     * One care row whose latest order 601 has payment_type 2; that value routes the tap to the
     * Alipay pending screen instead of another payment screen.
     */
    static final String CARE = "{\"ret\":0,\"datas\":{\"need_care_list\":[{\"reg\":{\"id\":\"31\",\"reg_time\":\"2024-03-01\","
            + "\"order_count\":2,\"photo\":\"\",\"nick_name\":\"王芳\",\"sex_comment\":\"女\",\"tel\":\"13900000001\"},"
            + "\"desc\":\"已下单，待支付\",\"genjin_text_type\":2,\"show_type\":\"order_detail\",\"type\":0,\"test_sn\":\"T601\","
            + "\"lastest_orders\":{\"id\":\"601\",\"order_pay\":{\"payment_type\":2}}}]}}";

    /** The care list's row of an order to be paid by Alipay, tapped. */
    private OrderDaifukuanServiceZhifubaoActivity openPending() throws Exception {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", AddHuanzheActivityTest.shop(1));
        respond("b2/api/v10/diagnose/care/needCareList", CARE);
        // The detail reply is shared with the confirmation tests, so the countdown starts from its
        // 120 seconds.
        respond("b6/api/order/601", OrderConfirmServiceActivityTest.DETAIL);
        GuanhuaiListActivity list = start(GuanhuaiListActivity.class);
        idle();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item_parent).performClick();
        Intent intent = nextStarted();
        assertEquals(OrderDaifukuanServiceZhifubaoActivity.class.getName(), intent.getComponent().getClassName());
        OrderDaifukuanServiceZhifubaoActivity pending = start(OrderDaifukuanServiceZhifubaoActivity.class, intent);
        idle();
        return pending;
    }

    @Test
    public void aCareRowPaidByAlipayCountsDownAndHandsTheOrderToThePayPage() throws Exception {
        OrderDaifukuanServiceZhifubaoActivity pending = openPending();
        Intent intent = pending.getIntent();
        // The detail request for order 601 is sent with client_type 2.
        assertEquals("2", param(request("b6/api/order/601"), "client_type"));
        assertEquals("订单号：SO601", OrderConfirmServiceActivityTest.text(pending, R.id.tv_order_no));
        // 120 seconds renders as 02分00秒.
        assertEquals("请在02分00秒内通过\"支付宝\"完成支付", OrderConfirmServiceActivityTest.text(pending, R.id.tv_order_jishi));
        assertTrue(texts(pending.getWindow().getDecorView()).contains("体质测评服务"));

        pending.findViewById(R.id.tv_pay).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(MyUrlConfig.BASE_URL_6 + "api/order", web.getStringExtra("url"));
        assertEquals("orderDaifukuan3", web.getStringExtra("from"));
        // The form is the logged-in token, the order id and Alipay's pay_id 2 with gateway wap,
        // with no cart, because the order already exists.
        assertEquals("token=test-token&order_id=601&pay_id=2&gateway=wap", web.getStringExtra("data"));
        assertTrue(pending.isFinishing());

        // An order whose time is up is not paid.
        respond("b6/api/order/601", OrderConfirmServiceActivityTest.DETAIL.replace("\"timeout_seconds\":120", "\"timeout_seconds\":0"));
        // The same care-row intent is reused, so only the server reply differs.
        OrderDaifukuanServiceZhifubaoActivity late = start(OrderDaifukuanServiceZhifubaoActivity.class, intent);
        idle();
        late.findViewById(R.id.tv_pay).performClick();
        assertEquals("订单支付已超时", OrderConfirmServiceActivityTest.text(late, R.id.tv_tip));
        // The timeout tip is shown and no pay page is started.
        assertNull(nextStarted());
    }

    @Test
    public void theCountdownIsRightInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so any step that mixed local clock time into the countdown
        // would shift it by a half hour; the text must still read 02分00秒.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("请在02分00秒内通过\"支付宝\"完成支付", OrderConfirmServiceActivityTest.text(openPending(), R.id.tv_order_jishi));
        } finally {
            // Restores the JVM-wide default zone even if the assertion fails, so tests that run
            // later are not affected.
            TimeZone.setDefault(zone);
        }
    }
}
