/*
 * Tests the client-payment flow that starts from the order confirmation screen, in three
 * scenarios: mini-program payment that runs out into the pay-failed screen, Alipay handing its
 * form to a web page, and wallet payment confirmed by the order status. afterCollection registers
 * canned replies for every path the screens call and then starts the confirmation screen with a
 * collection result. Each test then taps a payment way and submit, and checks the recorded
 * requests, the intents started and the shown texts. The JSON constants here are also used by the
 * Alipay and product-order tests.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.CaijiResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

public class OrderConfirmServiceActivityTest extends AppTestSupport {

    /**
     * Price 99.00 against a wallet balance of 60.00: the wallet is 39.00 short, so choosing it
     * must not let submit send anything; order_no SO601 comes back in the create-order form.
     */
    static final String CONFIRM = "{\"ret\":0,\"datas\":{\"order_no\":\"SO601\",\"order_date\":\"2024-03-05 10:20\","
            + "\"order_type\":\"体质测评服务\",\"sale_price\":\"99.00\",\"money\":\"60.00\"}}";
    /**
     * The order detail every pending and failed screen reads: timeout_seconds 120 is the
     * two-minute countdown, and payment_id 3 names the mini-program way that the failed screen
     * prints.
     */
    static final String DETAIL = "{\"data\":{\"id\":\"601\",\"order_sn\":\"SO601\",\"created_at\":\"2024-03-05 10:20\","
            + "\"actual_amount\":\"99.00\",\"timeout_minutes\":2,\"timeout_seconds\":120,\"order_status\":0,"
            + "\"order_status_show\":\"待支付\",\"user_info\":{\"nick_name\":\"王芳\",\"age\":\"36\",\"sex\":0,"
            + "\"sex_text\":\"女\",\"tel\":\"13912345678\"},\"goodslist_by_factory\":[{\"goods_list\":[{\"id\":1,"
            + "\"goods_img\":\"\",\"goods_name\":\"体质测评服务\",\"goods_num\":\"1\",\"sale_price\":\"99.00\"}]}],"
            + "\"payment_type\":{\"payment_id\":3,\"name\":\"微信小程序支付\"}}}";
    /**
     * pay_status 0 means unpaid; the wallet test swaps it to 1 with replace to make the same
     * status check report a payment.
     */
    public static final String UNPAID = "{\"ret\":0,\"datas\":{\"order_info\":{\"pay_status\":0,\"identity\":0,"
            + "\"doctor_order_id\":\"\"}}}";
    static final String STATUS = "b2/api/v10/diagnose/order/getGenjinOrderStatus";

    /** The order screen as a finished collection opens it, with its cart. */
    OrderConfirmServiceActivity afterCollection() {
        // Replies are registered before start because the screen calls the server as it opens; the
        // order create reply's id 601 drives the detail, share and status paths.
        loggedIn();
        respond("b2/api/v10/partner/partner/OrderToBeConfirmed", CONFIRM);
        respond("b6/api/order", "{\"data\":{\"id\":601}}");
        respond("b6/api/order/601", DETAIL);
        respond("b2/api/v10/share/invitePatient/getDetail", "{\"ret\":0,\"datas\":{\"share_img_url\":\"\"}}");
        respond(STATUS, UNPAID);
        // The two cart fields, 12 and 34, come out joined as "12,34" in both the confirm request
        // and the create-order form.
        CaijiResultEntity caiji = new CaijiResultEntity();
        caiji.setCart_id("12");
        caiji.setCart_id_new("34");
        OrderConfirmServiceActivity confirm = start(OrderConfirmServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmServiceActivity.class).putExtra("caijiResultEntity", caiji));
        idle();
        return confirm;
    }

    /**
     * Casts without a check, so an id whose view is not a TextView throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theClientPaysByMiniProgramCodeUntilTheCountdownEndsInPayFailed() {
        OrderConfirmServiceActivity confirm = afterCollection();
        assertEquals("12,34", param(request("b2/api/v10/partner/partner/OrderToBeConfirmed"), "cart_ids"));
        assertEquals("￥99.00", text(confirm, R.id.tv_service_price_show));
        assertEquals("钱包抵扣(钱包余额60.00)", text(confirm, R.id.tv_zhifu_qianbao));

        // No way chosen, or a wallet short of the price: submitting does nothing.
        confirm.findViewById(R.id.tv_zhifu_qianbao).performClick();
        confirm.findViewById(R.id.tv_submit).performClick();
        // One recorded request, the initial confirm call, shows that submit sent nothing.
        assertEquals(1, requests.size());

        confirm.findViewById(R.id.tv_zhifu_xiaochengxu).performClick();
        confirm.findViewById(R.id.tv_submit).performClick();
        idle();
        RecordedRequest created = request("b6/api/order");
        // Mini-program payment is pay_id 3, the same number as DETAIL's payment_id.
        assertEquals("3", param(created, "pay_id"));
        assertEquals("12,34", param(created, "cart"));
        assertEquals("SO601", param(created, "order_no"));
        assertTrue(confirm.isFinishing());

        // The confirmation screen has finished, so the next started intent is the mini-program
        // code screen, opened here by hand.
        OrderDaifukuanServiceXiaochengxuActivity code = start(OrderDaifukuanServiceXiaochengxuActivity.class, nextStarted());
        idle();
        assertEquals("订单号：SO601", text(code, R.id.tv_order_no));
        assertTrue(text(code, R.id.tv_order_jishi).endsWith("内通过\"示例平台\"完成支付"));
        assertEquals("601", param(request("b2/api/v10/share/invitePatient/getDetail"), "order_id"));
        // A manual refresh asks the status path with order_id 601; the UNPAID reply starts nothing
        // and keeps the screen open.
        code.findViewById(R.id.ll_refresh).performClick();
        idle();
        assertEquals("601", param(request(STATUS), "order_id"));
        assertNull(nextStarted());
        assertFalse(code.isFinishing());

        // 121 000 ms is one second past the 120-second timeout, so the countdown has ended and the
        // screen has moved on to pay-failed.
        idleFor(121_000);
        assertTrue(code.isFinishing());
        OrderPayFailedServiceActivity failed = start(OrderPayFailedServiceActivity.class, nextStarted());
        idle();
        assertTrue(texts(failed.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "客户支付", "订单号：SO601", "体质测评服务")));
        // The payment name and the buyer's nick_name both come from DETAIL.
        assertTrue(text(failed, R.id.tv_jiaoyi_dec).startsWith("支付类型  微信小程序支付\n交易用户  王芳"));
        failed.findViewById(R.id.tv_again_buy).performClick();
        // Buy-again reopens the confirmation screen by orderId "601" rather than by cart.
        Intent again = nextStarted();
        assertEquals(OrderConfirmServiceActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("601", again.getStringExtra("orderId"));
    }

    @Test
    public void alipayHandsThePayFormToTheWebPage() {
        OrderConfirmServiceActivity confirm = afterCollection();
        confirm.findViewById(R.id.tv_zhifu_zhifubao).performClick();
        confirm.findViewById(R.id.tv_submit).performClick();

        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Alipay does not post the order itself; it gives the create-order URL and the form to
        // WebActivity and finishes.
        assertEquals(MyUrlConfig.BASE_URL_6 + "api/order", web.getStringExtra("url"));
        assertEquals("orderConfirm", web.getStringExtra("from"));
        assertTrue(web.getStringExtra("data"), web.getStringExtra("data").contains("&cart=12,34&order_no=SO601&"));
        // Alipay is pay_id 2 with gateway wap, appended after the cart and order number.
        assertTrue(web.getStringExtra("data").endsWith("&pay_id=2&gateway=wap"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aWalletPaymentIsTakenAsPaidOnlyWhenTheOrderSaysSo() {
        loggedIn();
        // The wallet now holds 120.00, which covers 99.00, so wallet payment can submit; only the
        // money field contains "60.00", so only it changes.
        respond("b2/api/v10/partner/partner/OrderToBeConfirmed", CONFIRM.replace("60.00", "120.00"));
        respond("b6/api/order", "{\"data\":{\"id\":601}}");
        respond(STATUS, UNPAID);
        OrderConfirmServiceActivity confirm = start(OrderConfirmServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmServiceActivity.class).putExtra("orderId", "601"));
        idle();
        assertEquals("601", param(request("b2/api/v10/partner/partner/OrderToBeConfirmed"), "order_id"));
        confirm.findViewById(R.id.tv_zhifu_qianbao).performClick();
        confirm.findViewById(R.id.tv_submit).performClick();
        idleFor(1000);
        // Wallet payment is pay_id 4 and names the existing order 601.
        assertEquals("4", param(request("b6/api/order"), "pay_id"));
        assertEquals("601", param(request("b6/api/order"), "order_id"));
        // With the status still unpaid, the screen stays open after submitting.
        assertFalse(confirm.isFinishing());

        // The status reply now says paid; the next submit shows the success tip and closes the
        // screen one second later.
        respond(STATUS, UNPAID.replace("\"pay_status\":0", "\"pay_status\":1"));
        confirm.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("支付成功", text(confirm, R.id.tv_tip));
        idleFor(1000);
        assertTrue(confirm.isFinishing());
    }
}
