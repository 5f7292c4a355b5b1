package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvolio.master.AppTestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class OrderConfirmProductActivityTest extends AppTestSupport {

    /**
     * One plan with test_sn T511; the later cart and removal requests carry that serial.
     */
    static final String PLANS = "{\"ret\":0,\"datas\":{\"item\":[{\"doctor_order_id\":\"511\",\"record_time\":\"2024-03-06 09:30\","
            + "\"title\":\"王芳的调理方案\",\"test_sn\":\"T511\",\"type\":\"1\",\"regs\":{\"nick_name\":\"王芳\",\"tel\":\"13912345678\"}}]}}";
    static final String CART = "{\"ret\":0,\"datas\":{\"cart_data\":[{\"fanan\":\"温阳调理方案\",\"item\":[{\"goods_id\":31,"
            + "\"cart_id\":41,\"name\":\"红枣枸杞茶\",\"price\":\"96.00\",\"sale_price\":\"48.00\",\"num\":\"2\"}]}],"
            + "\"yanggoods_cart_data\":[{\"item\":[{\"goods_id\":32,\"cart_id\":42,\"name\":\"艾草足浴包\",\"price\":\"72.00\","
            + "\"num\":\"1\"}]}],\"subtotal\":\"168.00\"}}";
    /**
     * The order_no GO801 of the confirm reply ends up in the pay URL.
     */
    static final String CONFIRM = "{\"data\":{\"order_detail\":{\"order_no\":\"GO801\",\"total_goods_price\":\"168.00\"},"
            + "\"goodslist_by_fangan\":[{\"fanan\":\"温阳调理方案\",\"item\":[{\"goods_id\":31,\"cart_id\":41,\"name\":\"红枣枸杞茶\","
            + "\"price\":\"96.00\",\"sale_price\":\"48.00\",\"num\":\"2\"}]}]}}";

    /** The plan of the product order list, opened with its cart. */
    private ZhenduanActivity openPlanWithCart() {
        loggedIn();
        respond("b2/api/v10/order/goodsOrder/fanganList", PLANS);
        // The detail reply is switched to type 1 with cart_ids 41 and 42, and the cart request
        // sends those ids back as 41,42.
        respond("b2/api/v10/diagnose/medical/show", ZhenduanActivityTest.SHOW.replace("\"type\":\"0\"", "\"type\":\"1\",\"cart_ids\":[41,42]"));
        respond("b3/api/v30/subhealthy/getGoodsCart", CART);
        OrderListProductActivity list = start(OrderListProductActivity.class);
        idle();
        OrderListProductActivityTest.row(list, 0, "王芳的调理方案").performClick();
        ZhenduanActivity zhenduan = start(ZhenduanActivity.class, nextStarted());
        idle();
        return zhenduan;
    }

    @Test
    public void thePlanCartIsBoughtWithANewAddressThroughThePayPage() {
        respond("b6/api/order/submit_order_page", CONFIRM);
        respond("b6/api/shipp_address/national_code", "{\"data\":{\"shipp_address_id\":\"88\"}}");
        ZhenduanActivity zhenduan = openPlanWithCart();
        RecordedRequest cart = request("b3/api/v30/subhealthy/getGoodsCart");
        assertEquals("T511", param(cart, "test_sn"));
        assertEquals("41,42", param(cart, "cart_ids"));
        // The red point counts cart lines, not units: it shows 2 although the cart holds three
        // units.
        assertEquals("2", OrderConfirmServiceActivityTest.text(zhenduan, R.id.tv_red_point));

        zhenduan.findViewById(R.id.tv_to_buy).performClick();
        // The buy dialog lists each line with its quantity, together with the cart total.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList(
                "红枣枸杞茶    X2", "艾草足浴包    X1", "￥168.00")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent intent = nextStarted();
        assertEquals("41,42", intent.getStringExtra("cartIds"));
        OrderConfirmProductActivity confirm = start(OrderConfirmProductActivity.class, intent);
        idle();
        // The cart ids travel as the intent extra cartIds and come back as the cart parameter of
        // the confirm request.
        assertEquals("41,42", param(request("b6/api/order/submit_order_page"), "cart"));
        assertEquals("￥168.00", OrderConfirmServiceActivityTest.text(confirm, R.id.tv_total_price));

        // Paying without an address is stopped with a tip and starts nothing.
        confirm.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("请选择收货地址", OrderConfirmServiceActivityTest.text(confirm, R.id.tv_tip));
        assertNull(nextStarted());

        confirm.findViewById(R.id.layout_add_address_select).performClick();
        AddressSelectActivity address = start(AddressSelectActivity.class, nextStarted());
        ((EditText) address.findViewById(R.id.et_shouhuo_name)).setText("王芳");
        ((EditText) address.findViewById(R.id.et_shouhuo_phone)).setText("13912345678");
        address.findViewById(R.id.ll_shouhuo_diqu).performClick();
        ListView regions = ((PullToRefreshListView) AddHuanzheActivityTest.popup().getContentView()
                .findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The region picker goes through three levels in turn, and each pass taps the first row of
        // the current list.
        for (int level = 0; level < 3; level++) {
            regions.getAdapter().getView(0, null, regions).findViewById(R.id.tv_address).performClick();
        }
        ((EditText) address.findViewById(R.id.et_shouhuo_xiangxi)).setText("文三路88号");
        address.findViewById(R.id.tv_add_address).performClick();
        idle();
        RecordedRequest added = request("b6/api/shipp_address/national_code");
        assertEquals("王芳", param(added, "receiver_name"));
        assertEquals("文三路88号", param(added, "address"));
        assertTrue(address.isFinishing());
        // The two screens were started separately, so the address screen's result code and intent
        // are handed to the confirm screen here.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddressSelectActivity.class),
                shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(OrderConfirmServiceActivityTest.text(confirm, R.id.tv_shouhuo_address).endsWith("文三路88号"));

        // With an address set, pay opens WebActivity with the order query, whose
        // shipping_address_id 88 comes from the address reply, and closes the confirm screen.
        confirm.findViewById(R.id.tv_to_pay).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("orderConfirm2", web.getStringExtra("from"));
        assertTrue(web.getStringExtra("data").endsWith("&cart=41,42&order_no=GO801&coupon_id=0&shipping_address_id=88&pay_id=2&gateway=wap"));
        assertTrue(confirm.isFinishing());
    }

    /** The row's remove button (rl_jianshao) for the cart line that shows text. */
    private static View removeButton(View root, String text) {
        View row = HomeFragmentTest.find(root, text);
        while (row.findViewById(R.id.rl_jianshao) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.rl_jianshao);
    }

    @Test
    public void aProductIsRemovedFromThePlanCartAndARefusalKeepsTheCart() {
        ZhenduanActivity zhenduan = openPlanWithCart();
        // The removal reply keeps the plan group unchanged, empties the second group and gives the
        // subtotal 96.00, which is the 2 × 48.00 left.
        respond("b3/api/v30/subhealthy/delGoodsCart", CART.substring(0, CART.indexOf("\"yanggoods_cart_data\""))
                + "\"yanggoods_cart_data\":[{\"item\":[]}],\"subtotal\":\"96.00\"}}");
        zhenduan.findViewById(R.id.layout_buy_bottom).performClick();
        View root = zhenduan.getWindow().getDecorView();
        removeButton(root, "艾草足浴包").performClick();
        idle();
        RecordedRequest removal = request("b3/api/v30/subhealthy/delGoodsCart");
        assertEquals("42", param(removal, "cart_ids"));
        assertEquals("T511", param(removal, "test_sn"));
        // One line is left, so the red point drops from 2 to 1 and the total to ￥96.00.
        assertEquals("1", OrderConfirmServiceActivityTest.text(zhenduan, R.id.tv_red_point));
        assertEquals("￥96.00", OrderConfirmServiceActivityTest.text(zhenduan, R.id.tv_total_price));

        respond("b3/api/v30/subhealthy/delGoodsCart", "{\"ret\":1,\"errMsg\":\"移除失败\"}");
        removeButton(root, "温阳调理方案").performClick();
        idle();
        assertEquals("41", param(request("b3/api/v30/subhealthy/delGoodsCart"), "cart_ids"));
        assertEquals("移除失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", OrderConfirmServiceActivityTest.text(zhenduan, R.id.tv_red_point));
    }
}
