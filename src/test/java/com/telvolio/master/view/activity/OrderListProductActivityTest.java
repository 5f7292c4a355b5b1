/*
 * Tests the product order list reached from the all-functions grid. Each pager page is an
 * OrderListProductFragment that fetches its own order_status, and row finds a row on the page of a
 * given tab. The test opens the unpaid order's pay screen, checks the hand-off to the pay page and
 * the refusal once time is up, then swaps the detail reply to a shipped order and checks the
 * completed screen's parcel details and the copy button.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.telvolio.master.view.fragment.OrderListProductFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OrderListProductActivityTest extends AppTestSupport {

    /**
     * One product order 701 that the list shows on the 待支付 tab.
     */
    static final String ORDERS = "{\"data\":[{\"id\":\"701\",\"order_sn\":\"GO701\",\"order_status\":1,"
            + "\"order_status_message\":\"待支付\",\"actual_amount\":\"168.00\",\"created_at\":\"2024-03-06 10:00\","
            + "\"good\":[{\"goods_id\":31,\"goods_img\":\"\",\"goods_name\":\"红枣枸杞茶\",\"goods_num\":\"2\",\"goods_price\":\"48.00\"}]}]}";
    /**
     * The detail for 701 with a 120-second timeout and a receiver address; the later steps reshape
     * it with replace.
     */
    static final String DETAIL = "{\"data\":{\"id\":\"701\",\"order_sn\":\"GO701\",\"created_at\":\"2024-03-06 10:00\","
            + "\"actual_amount\":\"168.00\",\"timeout_minutes\":2,\"timeout_seconds\":120,\"order_status\":1,"
            + "\"order_status_show\":\"待支付\",\"user_info\":{\"nick_name\":\"王芳\",\"age\":\"36\",\"sex\":0,\"sex_text\":\"女\","
            + "\"tel\":\"13912345678\"},\"order_address\":{\"receiver_name\":\"王芳\",\"receive_mobile\":\"13912345678\","
            + "\"receive_address\":\"杭州市文三路88号\"},\"goodslist_by_factory\":[{\"goods_list\":[{\"id\":31,\"goods_img\":\"\","
            + "\"goods_name\":\"红枣枸杞茶\",\"goods_num\":\"2\",\"sale_price\":\"48.00\"}]}]}}";

    /**
     * Picks the fragment whose orderType argument matches the tab number and takes its rootView;
     * get() throws if there is no such page.
     */
    static View row(OrderListProductActivity list, int tab, String text) {
        View page = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListProductFragment && String.valueOf(tab).equals(f.getArguments().getString("orderType")))
                .map(f -> ((OrderListProductFragment) f).rootView).findFirst().get();
        // Measures and lays the page out at a fixed 360 by 1000 pixels before the search, so its
        // rows have been laid out even when the pager has not done it.
        page.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 360, 1000);
        return HomeFragmentTest.parent(HomeFragmentTest.find(page, text), R.id.item_parent);
    }

    @Test
    public void anUnpaidOrderGoesToThePayPageAndADoneOneShowsItsParcel() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        // One reply for the list path serves every page, so each tab shows order 701.
        respond("b5/api/order", ORDERS);
        respond("b6/api/order/701", DETAIL);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        tapTab(main, 3);
        idle();
        main.findViewById(R.id.layout_item_all_gongneng).performClick();
        MoreServiceActivity grid = start(MoreServiceActivity.class, nextStarted());
        idle();
        HomeFragmentTest.parent(HomeFragmentTest.find(grid.getWindow().getDecorView(), "商品订单"), R.id.item_parent).performClick();
        OrderListProductActivity list = start(OrderListProductActivity.class, nextStarted());
        idle();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // The 待支付 page and the 已完成 page beside it ask for their own statuses.
        assertEquals(Arrays.asList("1", "2_4_6"), Arrays.asList(requests.stream()
                .filter(r -> r.getPath().startsWith("/b5/api/order?")).map(r -> param(r, "order_status")).toArray()));

        row(list, 1, "订单编号：GO701").performClick();
        OrderDaifukuanProductActivity unpaid = start(OrderDaifukuanProductActivity.class, nextStarted());
        idle();
        // 120 seconds renders as 02分00秒, and the receiver address and amount come from DETAIL.
        assertTrue(texts(unpaid.getWindow().getDecorView()).containsAll(Arrays.asList("订单号：GO701",
                "请在02分00秒内通过\"支付宝\"完成支付", "地址：杭州市文三路88号", "红枣枸杞茶", "￥168.00")));
        unpaid.findViewById(R.id.tv_to_pay).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("orderDaifukuan", web.getStringExtra("from"));
        // The pay form names order 701 with Alipay's pay_id 2 and gateway wap.
        assertEquals("token=test-token&order_id=701&pay_id=2&gateway=wap", web.getStringExtra("data"));

        // Once the time is up the order is not paid.
        respond("b6/api/order/701", DETAIL.replace("\"timeout_seconds\":120", "\"timeout_seconds\":0"));
        // The list itself is not refreshed; opening the row again fetches the detail, which now
        // has a zero timeout.
        row(list, 1, "订单编号：GO701").performClick();
        OrderDaifukuanProductActivity late = start(OrderDaifukuanProductActivity.class, nextStarted());
        idle();
        late.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("订单支付已超时", OrderConfirmServiceActivityTest.text(late, R.id.tv_tip));
        assertNull(nextStarted());

        // Status 4 with a tracking number and carrier is inserted ahead of user_info, the shape
        // the completed screen expects.
        respond("b6/api/order/701", DETAIL.replace("\"order_status\":1", "\"order_status\":4").replace("待支付", "已发货")
                .replace("\"user_info\"", "\"express_sn\":\"SF123\",\"express\":{\"name\":\"顺丰速运\"},\"user_info\""));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        row(list, 2, "订单编号：GO701").performClick();
        OrderYiwanchengActivity done = start(OrderYiwanchengActivity.class, nextStarted());
        idle();
        assertTrue(texts(done.getWindow().getDecorView()).containsAll(Arrays.asList("已发货",
                "物流单号：SF123\n快递公司：顺丰速运", "关联用户：王芳/36/女")));
        // Copying puts the tracking number SF123 on the clipboard and shows a toast.
        done.findViewById(R.id.rl_order_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
