/*
 * Opens a custom report and a solar-term report from the order view and follows each into its plan
 * screen, checking the request parameters and which section titles appear. Both tests borrow
 * TijianReportActivityTest's helpers for the order and report bodies, for opening the order view
 * and the next started screen, and for listing the texts shown.
 */
package com.telvolio.master.view.activity;

import static com.telvolio.master.view.activity.TijianReportActivityTest.data;
import static com.telvolio.master.view.activity.TijianReportActivityTest.next;
import static com.telvolio.master.view.activity.TijianReportActivityTest.openOrder;
import static com.telvolio.master.view.activity.TijianReportActivityTest.order;
import static com.telvolio.master.view.activity.TijianReportActivityTest.plan;
import static com.telvolio.master.view.activity.TijianReportActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Custom and solar-term reports and their plans, opened from the order view (ZhenduanActivity step 1). */
@Config(qualifiers = "w360dp-h2000dp")
public class DingzhiReportActivityTest extends AppTestSupport {

    @Test
    public void theCustomReportOpensItsExercisePlanWithItsOwnSections() throws Exception {
        loggedIn();
        // The argument picks the order's kind; this order must offer the custom-report row clicked
        // below, the one in the other test the solar-term row.
        respond("b2/api/v10/diagnose/medical/show", order("2"));
        respond("b3/api/v30/custom/report", data("b3/api/v30/custom/report"));
        respond("b3/api/v30/custom/reportDesc", data("b3/api/v30/custom/reportDesc"));
        openOrder().findViewById(R.id.layout_order_detail_report_dingzhi).performClick();

        DingzhiReportActivity report = next(DingzhiReportActivity.class);
        // testSn T501 comes from the order data and is passed on to the report request.
        assertEquals("T501", param(request("b3/api/v30/custom/report"), "testSn"));
        assertTrue(shown(report).toString(), shown(report).containsAll(Arrays.asList("养生定制报告", "报告由张医生为您定制",
                "阳虚质", "肾阳虚证", "药食方定制", "运动方定制", "方案：八段锦", "舒筋活络，每日一次", "红枣枸杞茶")));
        // Tapping the plan row opens the plan screen, which asks reportDesc for that plan's
        // fangan_id, 203 here.
        plan(report, "方案：八段锦").performClick();

        DingzhiFanganActivity plan = next(DingzhiFanganActivity.class);
        assertEquals("203", param(request("b3/api/v30/custom/reportDesc"), "fangan_id"));
        List<String> shown = shown(plan);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("运动养生方案", "方案解读", "功效作用", "调和气血，增强体质。",
                "不适宜人群", "严重心脏病患者", "练习时量力而行")));
        // The plan shows only the sections its data has, so 实施细则 ("implementation details") must
        // be absent.
        assertFalse(shown.contains("实施细则"));
    }

    @Test
    public void theSolarTermReportOpensItsFoodPlanWithTheReadingAlone() throws Exception {
        loggedIn();
        respond("b2/api/v10/diagnose/medical/show", order("3"));
        respond("b3/api/v30/solarterm/report", data("b3/api/v30/solarterm/report"));
        respond("b3/api/v30/solarterm/reportDesc", data("b3/api/v30/solarterm/reportDesc"));
        // The same order view now offers the solar-term report row instead of the custom one.
        openOrder().findViewById(R.id.layout_order_detail_report_jieqi).performClick();

        JieqiReportActivity report = next(JieqiReportActivity.class);
        assertTrue(shown(report).toString(), shown(report).containsAll(Arrays.asList("节气养生报告", "痰湿质", "方案：山药茯苓粥",
                "名称：山药茯苓粉", "规格：10袋/盒", "节气养生", "春分时节宜早睡早起，饮食清淡，少吃生冷。")));
        // The food plan is reached from an item's name row rather than the plan title.
        plan(report, "名称：山药茯苓粉").performClick();

        JieqiFanganActivity plan = next(JieqiFanganActivity.class);
        assertEquals("301", param(request("b3/api/v30/solarterm/reportDesc"), "fangan_id"));
        List<String> shown = shown(plan);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("药食养生方案", "方案解读", "感冒发热期间暂停", "名称：红枣")));
        // Neither 实施细则 nor 功效作用 ("effects") may show; this plan has only its reading and its
        // items.
        assertFalse(shown.contains("实施细则"));
        assertFalse(shown.contains("功效作用"));
    }
}
