/*
 * Opens the view of a handled order and follows it into three report screens: the conditioning
 * report, one of its plans, and the constitution report. order() supplies the order view inline,
 * while the report endpoints answer with JSON files under stubs/server/data, so the asserted texts
 * come from those files. The static helpers are package-visible so other tests can reuse them.
 * next() ties each screen to the intent that the screen before it fired.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** A client's reports and their plans, opened from the order view (ZhenduanActivity step 1). */
@Config(qualifiers = "w360dp-h2000dp")
public class TijianReportActivityTest extends AppTestSupport {

    static String data(String path) throws Exception {
        // The path is relative to the directory the tests run in; a missing file fails the test
        // with an IOException.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), StandardCharsets.UTF_8);
    }

    /** The order view of a handled order (is_do 2) of the given type, with a constitution test of its own. */
    static String order(String type) {
        // type sets the report kind. test_sn T501 and partner.medical_test_sn M501 are the two ids
        // the report requests are checked against, and result.user_id 31 is expected back as
        // pat_id.
        return "{\"ret\":0,\"datas\":{\"data\":{\"test_sn\":\"T501\",\"type\":\"" + type
                + "\",\"expected_return\":\"30.00\",\"order_from\":\"0\",\"reg_service_status\":2,\"wen\":[],"
                + "\"photos\":{\"main\":\"\",\"sheshang\":\"\",\"shexia\":\"\"},"
                + "\"result\":{\"chronic_disease\":\"\",\"allergy\":\"\",\"user_id\":31,\"is_do\":2},"
                + "\"partner\":{\"medical_test_sn\":\"M501\"}}}}";
    }

    static ZhenduanActivity openOrder() {
        // The intent passes the same T501 as the order stub, along with the order id and source.
        ZhenduanActivity order = start(ZhenduanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZhenduanActivity.class)
                .putExtra("testSn", "T501").putExtra("orderId", "501").putExtra("orderSource", "0"));
        idle();
        return order;
    }

    static <T extends Activity> T next(Class<T> type) {
        // Fails at once if the next started screen is not the expected type, then runs it from
        // that intent so its extras carry over.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = start(type, intent);
        idle();
        return activity;
    }

    static List<String> shown(Activity activity) {
        // Used both as the checked list and as the assertion message, so a failure prints
        // everything the screen showed.
        return texts(activity.getWindow().getDecorView());
    }

    /** The row of the plan list that shows text. */
    static View plan(Activity report, String text) {
        ViewGroup plans = report.findViewById(R.id.ll_fangan_container);
        // Rows are matched by text, not by position, so adding or reordering plans in the data
        // file does not move the click; a missing row fails with the text that was sought.
        for (int i = 0; i < plans.getChildCount(); i++) {
            if (texts(plans.getChildAt(i)).contains(text)) {
                return plans.getChildAt(i);
            }
        }
        throw new AssertionError("no plan row shows " + text);
    }

    @Test
    public void theOrderViewOpensTheConditioningReportItsPlanAndTheConstitutionReport() throws Exception {
        loggedIn();
        for (String path : Arrays.asList("b3/api/v30/subhealthy/report", "b3/api/v30/subhealthy/reportDesc", "b3/api/v30/medical/report")) {
            respond(path, data(path));
        }
        respond("b2/api/v10/diagnose/medical/show", order("1"));
        ZhenduanActivity order = openOrder();

        order.findViewById(R.id.layout_order_detail_report_wenti).performClick();
        TiaoliReportActivity report = next(TiaoliReportActivity.class);
        RecordedRequest asked = request("b3/api/v30/subhealthy/report");
        assertEquals("T501", param(asked, "testSn"));
        // 31 is result.user_id from the order stub, so the report takes the patient from the order
        // view.
        assertEquals("31", param(asked, "pat_id"));
        assertTrue(shown(report).toString(), shown(report).containsAll(Arrays.asList("报告由张医生为您定制", "气虚质", "脾气虚证",
                "药食方定制", "方案：山药茯苓粥", "外调方定制", "方案：艾灸足三里", "名称：艾条", "运动方定制",
                "失眠问题的日常调理", "红枣枸杞茶", "￥58.00")));

        plan(report, "方案：艾灸足三里").performClick();
        TiaoliFanganActivity plan = next(TiaoliFanganActivity.class);
        asked = request("b3/api/v30/subhealthy/reportDesc");
        // 102 must be the id of the plan row that was tapped, in the report data.
        assertEquals("102", param(asked, "fangan_id"));
        assertEquals("T501", param(asked, "testSn"));
        assertTrue(shown(plan).toString(), shown(plan).containsAll(Arrays.asList("外调养生方案", "方案解读", "艾灸足三里可以补益气血。",
                "张医生", "实施细则", "饭后一小时内不宜艾灸", "名称：艾灸盒")));

        // The order view is still alive behind the two screens above, so the constitution report
        // is opened from it directly.
        order.findViewById(R.id.layout_order_detail_report_tizhiceshi).performClick();
        TijianReportActivity tijian = next(TijianReportActivity.class);
        // The constitution report asks with the partner's medical_test_sn M501, not the order's
        // T501.
        assertEquals("M501", param(request("b3/api/v30/medical/report"), "testSn"));
        assertTrue(shown(tijian).toString(), shown(tijian).containsAll(Arrays.asList("报告由张医生为您定制", "气虚质", "脾气虚证",
                "报告生成时间：2024-03-05 10:20", "您的体质：非平和体质", "查看平和体质特征", "您当前体质已存在的症状", "容易疲劳",
                "您当前体质的患病倾向", "胃下垂", "注意保暖，避免过度劳累。", "查看养生原则")));
    }
}
