/*
 * Tests the service follow-up list through to a follow-up detail. The list reply carries one
 * entry, whose test_sn travels from the tapped row's intent into the detail request. The test then
 * checks how the detail screen lays out the order and client fields, including the fallback for an
 * empty disease field.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class OrderDetailServiceActivityTest extends AppTestSupport {

    /**
     * One follow-up entry with test_sn T31, the value the tap must pass on.
     */
    static final String LIST = "{\"ret\":0,\"datas\":{\"service_genjin_list\":[{\"genjin_text\":\"已出报告，待关怀\","
            + "\"record_time\":\"2024-03-05 10:20\",\"title\":\"王芳的体质测试\",\"show_type\":\"info_detail\",\"type\":\"0\","
            + "\"test_sn\":\"T31\"}]}}";
    /**
     * chronic_diseases_show is empty, so the screen must show its own fallback text, while the
     * allergy text is shown as given.
     */
    static final String INFO = "{\"ret\":0,\"datas\":{\"genjin_info\":{\"regs\":{\"nick_name\":\"王芳\",\"age\":\"45\","
            + "\"tel\":\"13900000001\"},\"chronic_diseases_show\":\"\",\"allergys_show\":\"青霉素过敏\",\"status_message\":\"待关怀\","
            + "\"lastest_orders\":{\"order_sn\":\"SO601\",\"created_at\":\"2024-03-05 10:20\"}}}}";

    @Test
    public void theFollowUpListOpensAnOrdersFollowUpDetail() {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(8);
        respond("b2/api/v10/diagnose/order/getServiceGenjinList", LIST);
        respond("b2/api/v10/diagnose/order/getServiceGenjinInfo", INFO);
        OrderListServiceActivity list = start(OrderListServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListServiceActivity.class));
        idle();
        // A row shows its time and title as one text, with the follow-up text in a separate view.
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("时间：2024-03-05 10:20\n王芳的体质测试", "已出报告，待关怀")));
        // Finds the row by its title and climbs to its item_parent view.
        OrderListDianpuServiceActivityTest.row(list, "王芳的体质测试").performClick();
        Intent intent = nextStarted();
        assertEquals("T31", intent.getStringExtra("testSn"));

        OrderDetailServiceActivity detail = start(OrderDetailServiceActivity.class, intent);
        idle();
        assertEquals("T31", param(request("b2/api/v10/diagnose/order/getServiceGenjinInfo"), "test_sn"));
        // The detail screen separates each label from its value with eight spaces; the name label
        // is also split by them.
        String space = "        ";
        // The first argument prints every shown text when the check fails.
        assertTrue(texts(detail.getWindow().getDecorView()).toString(), texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "订单编号" + space + "SO601", "姓" + space + "名" + space + "王芳", "慢性病史" + space + "暂无",
                "过  敏  史" + space + "青霉素过敏", "待关怀")));
    }
}
