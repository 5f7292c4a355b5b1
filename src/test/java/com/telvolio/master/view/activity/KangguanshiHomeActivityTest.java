/*
 * Tests the workbench reached from the home card of MainActivity2. guideShown sets the
 * guide_dianpu_tab flag in the guide preferences before every test. serveWorkbench serves each
 * endpoint the workbench loads, with the shop state as a parameter. openFromTheHomeCard checks the
 * card's intent and starts the workbench from it. The tests cover the lists, orders and prompt
 * dialog, an expired trial, and enrollment under review.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@Config(qualifiers = "w360dp-h2000dp")
public class KangguanshiHomeActivityTest extends AppTestSupport {

    @Before
    public void guideShown() {
        // commit writes synchronously, so the flag is in place before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
    }

    /**
     * state is passed as the first argument of the shop fixture; the tests use 1 and -1.
     */
    void serveWorkbench(int state) {
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(state, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        respond("b2/api/v10/diagnose/order/getOrderList", "{\"ret\":0,\"datas\":{\"count\":2,\"orders\":["
                + "{\"id\":\"501\",\"create_time\":\"2024-03-05 10:00\",\"type_text\":\"体质测试\",\"expected_return\":\"30.00\",\"order_state\":1,\"test_sn\":\"T501\",\"reg_services\":{\"type\":\"1\",\"memo\":\"王芳的体质测试\"}},"
                + "{\"id\":\"502\",\"create_time\":\"2024-03-06 15:30\",\"type_text\":\"节气养生\",\"expected_return\":\"20.00\",\"order_state\":1,\"test_sn\":\"T502\",\"reg_services\":{\"type\":\"4\",\"memo\":\"李强的节气养生\"}}]}}");
        respond("b2/api/v10/news/knowledge/getCategoryList", "{\"ret\":0,\"datas\":{\"knowLedgeCategory\":["
                + "{\"id\":1,\"article_id\":\"11\",\"name\":\"中医体质入门\",\"img\":\"\"},{\"id\":2,\"article_id\":\"12\",\"name\":\"四季养生要点\",\"img\":\"\"}]}}");
        respond("b2/api/v10/news/knowledge/getSpecialist", "{\"ret\":0,\"datas\":{\"specialist\":["
                + "{\"id\":7,\"avatar\":\"\",\"name\":\"陈教授\",\"social_position\":\"中医科主任\",\"in_a_word\":\"治未病\"},"
                + "{\"id\":8,\"avatar\":\"\",\"name\":\"刘医师\",\"social_position\":\"针灸科医师\",\"in_a_word\":\"调气血\"}]}}");
        respond("b2/api/v20/doctor/guide/doctorGuide", "{\"ret\":0,\"datas\":{\"popup_types\":[]}}");
        // The popup with id 3 is the one whose tv_ok click reports popup_id 3 and opens
        // MyServiceActivity.
        respond("b2/api/v10/news/message/getDoctorPopUp", "{\"ret\":0,\"datas\":{\"popup\":{\"id\":3,\"title\":\"去设置\",\"desc\":\"请设置您的服务时间\",\"mark\":4}}}");
        respond("b2/api/v10/news/message/readPopupRecord", "{\"ret\":0,\"datas\":{}}");
    }

    KangguanshiHomeActivity openFromTheHomeCard() {
        MainActivity2 main = start(MainActivity2.class);
        idle();
        main.findViewById(R.id.rl_kangguanshi).performClick();
        // The card's target is only recorded, not launched, so its intent is captured and started
        // by hand.
        Intent intent = nextStarted();
        assertEquals(KangguanshiHomeActivity.class.getName(), intent.getComponent().getClassName());
        KangguanshiHomeActivity workbench = start(KangguanshiHomeActivity.class, intent);
        idle();
        return workbench;
    }

    @Test
    public void theHomeCardOpensTheWorkbenchWithItsListsOrdersAndPrompt() {
        loggedIn();
        serveWorkbench(1);
        KangguanshiHomeActivity workbench = openFromTheHomeCard();

        List<String> shown = texts(workbench.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("高级康管师", "基础知识",
                "专家讲堂", "陈教授", "刘医师", "体质测试", "￥30.00", "节气养生")));
        // Finds the shown dialog by its text and taps its OK button.
        HomeFragmentTest.shown("请设置您的服务时间").findViewById(R.id.tv_ok).performClick();
        assertEquals("3", param(request("b2/api/v10/news/message/readPopupRecord"), "popup_id"));
        assertEquals(MyServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anExpiredTrialGetsTheOpenShopDialog() {
        loggedIn();
        serveWorkbench(-1);
        KangguanshiHomeActivity workbench = openFromTheHomeCard();
        // Clears earlier dialogs so the lookup below can only find the one opened by this call.
        ShadowDialog.reset();
        // Calls onJueseChange directly instead of going through a view.
        workbench.onJueseChange();
        idle();
        HomeFragmentTest.shown("您的试用版已过期").findViewById(R.id.tv_tokaitong).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void enrollmentUnderReviewSaysSo() {
        loggedIn();
        serveWorkbench(1);
        // Served after serveWorkbench so that auth_stat 1 replaces the fixture's 3 for this test.
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1).replace("\"auth_stat\":3", "\"auth_stat\":1"));
        KangguanshiHomeActivity workbench = openFromTheHomeCard();
        workbench.findViewById(R.id.ll_zhaomubaoming).performClick();
        // At auth_stat 1 the enrollment card shows 审核中... instead of opening anything.
        assertEquals("审核中...", ((TextView) workbench.findViewById(R.id.tv_tip)).getText().toString());
    }
}
