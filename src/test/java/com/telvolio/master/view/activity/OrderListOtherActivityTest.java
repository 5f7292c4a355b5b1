/*
 * Tests the pending-orders entry in the all-functions grid. allFunctions starts the main screen
 * with a shop, opens the grid from tab 3 and taps the pending-orders tile, leaving the intent it
 * started for the caller to read. The first test opens the list and checks its request and rows;
 * the second shows that a shop under review gets a notice instead.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A 2000dp-tall screen leaves room to lay out the whole list, so both rows have view holders.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrderListOtherActivityTest extends AppTestSupport {

    /**
     * Two orders, 501 and 502, each with an expected return and a memo plus type text.
     */
    public static final String ORDERS = "{\"ret\":0,\"datas\":{\"count\":2,\"orders\":["
            + "{\"id\":\"501\",\"create_time\":\"2024-03-05 10:00\",\"type_text\":\"体质测试\",\"expected_return\":\"30.00\","
            + "\"order_state\":1,\"test_sn\":\"T501\",\"reg_services\":{\"type\":\"1\",\"memo\":\"王芳的体质测试\"}},"
            + "{\"id\":\"502\",\"create_time\":\"2024-03-06 15:30\",\"type_text\":\"节气养生\",\"expected_return\":\"20.00\","
            + "\"order_state\":1,\"test_sn\":\"T502\",\"reg_services\":{\"type\":\"4\",\"memo\":\"李强的节气养生\"}}]}}";

    @Before
    public void guideShown() {
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
    }

    private MoreServiceActivity allFunctions(String shop) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", shop);
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        tapTab(main, 3);
        idle();
        main.findViewById(R.id.layout_item_all_gongneng).performClick();
        MoreServiceActivity grid = start(MoreServiceActivity.class, nextStarted());
        idle();
        // Finds the tile by its label text and clicks its item_parent row; the caller reads
        // whatever intent this started.
        HomeFragmentTest.parent(HomeFragmentTest.find(grid.getWindow().getDecorView(), "待处理订单"), R.id.item_parent).performClick();
        return grid;
    }

    @Test
    public void pendingOrdersListTheServerOrdersAndARowOpensItsDiagnosis() {
        // Registered before the list screen starts, since that screen fetches on opening.
        respond("b2/api/v10/diagnose/order/getOrderList", ORDERS);
        allFunctions(HomeFragmentTest.shop(1, 1));
        Intent intent = nextStarted();
        assertEquals(OrderListOtherActivity.class.getName(), intent.getComponent().getClassName());
        OrderListOtherActivity list = start(OrderListOtherActivity.class, intent);
        idle();

        List<String> shown = texts(list.getWindow().getDecorView());
        // The amount gets a ￥ sign, and a row joins its time, memo and type text in parentheses.
        assertTrue(shown.toString(), shown.contains("服务订单") && shown.contains("￥30.00")
                && shown.contains("时间：2024-03-06 15:30\n李强的节气养生（节气养生）"));
        // Takes the first recorded getOrderList request; get() throws if there was none.
        okhttp3.mockwebserver.RecordedRequest pending = requests.stream()
                .filter(r -> r.getPath().contains("getOrderList")).findFirst().get();
        // The type sent to the server is the orderType extra the grid put on the intent.
        assertEquals(intent.getStringExtra("orderType"), param(pending, "type"));
        assertEquals("1", param(pending, "order_status"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Adapter position 1 is order 502; the tap passes its id and test_sn to the diagnosis
        // screen.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent zhenduan = nextStarted();
        assertEquals(ZhenduanActivity.class.getName(), zhenduan.getComponent().getClassName());
        assertEquals("502", zhenduan.getStringExtra("orderId"));
        assertEquals("T502", zhenduan.getStringExtra("testSn"));
    }

    @Test
    public void aCertificationUnderReviewKeepsThePendingOrdersClosed() {
        // auth_stat 1 in place of 3 is the under-review state.
        allFunctions(HomeFragmentTest.shop(1, 1).replace("\"auth_stat\":3", "\"auth_stat\":1"));

        // The tile starts nothing and a review notice is shown instead.
        assertNull(nextStarted());
        HomeFragmentTest.shown("我们正在尽快审核您的资料");
    }
}
