/*
 * Checks the client profile screen and the service detail screen it leads to. The profile loads
 * the client's detail, services and orders for the client id in the intent, lists services first,
 * and on the orders tab switches the order query by is_virtual; the service detail loads its label
 * by test serial and shows a stage page in a WebView.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class HuanzheGuanliActivityTest extends AppTestSupport {

    @Test
    public void aClientShowsProfileServicesAndOrders() throws Exception {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(8);
        for (String path : Arrays.asList("b2/api/v10/patient/patient/getPatientDetail",
                "b2/api/v20/patient/patient/getAllServiceList", "b2/api/v20/diagnose/order/getServiceAndGoodsOrder")) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
        HuanzheGuanliActivity activity = start(HuanzheGuanliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuanzheGuanliActivity.class).putExtra("huanzheId", 31));
        idle();
        View root = activity.getWindow().getDecorView();
        assertEquals("31", param(request("b2/api/v20/patient/patient/getAllServiceList"), "patient_id"));
        // The service count line and each service title come from the getAllServiceList reply.
        assertTrue(texts(root).containsAll(Arrays.asList("赵丽华", "注册时间：2026-03-01", "共3项服务", "健康评测", "出报告", "养生定制")));

        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Row 1 is a service row; tapping it opens its detail with that service's test serial.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(HuanzheServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T20240305001", detail.getStringExtra("testSn"));

        root.findViewById(R.id.tv_userinfo_tab).performClick();
        idle();
        // The orders tab asks first with is_virtual -1; the order state, the expected earnings
        // with two decimals and the item name then appear.
        assertEquals("-1", param(request("b2/api/v20/diagnose/order/getServiceAndGoodsOrder"), "is_virtual"));
        assertTrue(texts(root).containsAll(Arrays.asList("已付款", "预计收益：39.60", "红枣枸杞茶")));
        // The tab switch sits in row 1 of the same RecyclerView; tapping it asks again with
        // is_virtual 1, and the order then in row 1 opens OrderDetailDianpuServiceActivity2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_tab_fuwuorder).performClick();
        idle();
        assertEquals("1", param(request("b2/api/v20/diagnose/order/getServiceAndGoodsOrder"), "is_virtual"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OrderDetailDianpuServiceActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aServiceShowsItsStagesAndTheFirstOpenStagesPage() throws Exception {
        loggedIn();
        respond("b2/api/v20/patient/patient/getServiceLabel", AddHuanzheActivityTest.data("b2/api/v20/patient/patient/getServiceLabel"));
        HuanzheServiceDetailActivity activity = start(HuanzheServiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuanzheServiceDetailActivity.class)
                        .putExtra("huanzheId", 31).putExtra("testSn", "T20240305001"));
        idle();
        View root = activity.getWindow().getDecorView();
        assertEquals("T20240305001", param(request("b2/api/v20/patient/patient/getServiceLabel"), "test_sn"));
        assertTrue(texts(root).containsAll(Arrays.asList("第1期服务", "已生成方案", "体质：气虚质")));
        // The WebView sits two levels inside webview_container, as the first child of its first
        // child.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.webview_container)).getChildAt(0)).getChildAt(0);
        // The loaded page carries test_sn, patient_id and status_flag 4 as query parameters, in
        // that order.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/patient/service_state?test_sn=T20240305001&patient_id=31&status_flag=4"));

        // Recorded requests are emptied so the lookup below can only find a label request sent
        // after the ll_right click.
        requests.clear();
        root.findViewById(R.id.ll_right).performClick();
        idle();
        request("b2/api/v20/patient/patient/getServiceLabel");
    }
}
