/*
 * Runs the diagnosis screen ZhenduanActivity, opened from the first pending-orders row, through
 * its face, tongue and result steps, and also through its reject path. The constants and diag()
 * build the replies. options() makes two-choice lists whose id equals val, so the value a pick
 * posts follows from its position. openOrder() registers the list, show and diag replies and
 * starts the screen. pick() clicks a grid cell, tip() reads tv_tip, and choose() clicks a name in
 * the latest popup list. The tests check what dodiag, domodify, doconfirm and doreject post, which
 * tips appear, and which step the screen stays on.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

public class ZhenduanActivityTest extends AppTestSupport {

    static final String USER = "\"user\":{\"nick_name\":\"王芳\",\"age\":\"36\",\"sex\":0}";
    static final String PHOTOS = "\"wen\":[{\"k_name\":\"失眠多梦\"},{\"k_name\":\"手脚冰凉\"}],"
            + "\"photos\":{\"main\":\"\",\"sheshang\":\"\",\"shexia\":\"\"}";
    /**
     * The wen names show joined as "失眠多梦，手脚冰凉". test_sn T501 and order id 501 come back in later
     * requests.
     */
    public static final String SHOW = "{\"ret\":0,\"datas\":{\"data\":{\"test_sn\":\"T501\",\"type\":\"0\","
            + "\"expected_return\":\"30.00\",\"order_from\":\"店铺采集\",\"reg_service_status\":2," + PHOTOS + ","
            + "\"result\":{\"chronic_disease\":\"高血压\",\"allergy\":\"\",\"user_id\":3001,\"is_do\":1," + USER + "},"
            + "\"order_info\":{\"id\":501,\"create_time\":\"2024-03-05 10:00\",\"order_no\":\"SO1\",\"order_state\":0}}}}";
    /**
     * The preliminary main and minor render as "阳虚质兼气虚质". The options lists supply the choices
     * offered when the result is modified; for example, 特禀质 is main 8.
     */
    static final String CONFIRM = "{\"ret\":0,\"datas\":{\"data\":{\"result\":{" + USER + "},"
            + "\"preliminary\":{\"main\":{\"id\":2,\"name\":\"阳虚质\"},\"minor\":{\"id\":6,\"name\":\"气虚质\"}},"
            + "\"syndrome\":{\"main\":{\"id\":12,\"name\":\"脾肾阳虚证\"},\"minor\":{\"id\":15,\"name\":\"心脾两虚证\"}},"
            + "\"diag_rs\":{\"prelimimnary_options\":[{\"main\":2,\"main_name\":\"阳虚质\"},{\"main\":8,\"main_name\":\"特禀质\"}],"
            + "\"syndrome_options\":[{\"id\":12,\"name\":\"脾肾阳虚证\"},{\"id\":13,\"name\":\"肝郁脾虚证\"}]}}}}";

    /**
     * Two entries with ids id and id+1, each with val equal to its id. options(11, ...) yields 11
     * and 12, so picking position 1 of 面色 posts mianse 12.
     */
    static String options(int id, String a, String b) {
        return "[{\"id\":" + id + ",\"name\":\"" + a + "\",\"img\":\"\",\"val\":" + id + ",\"conflict\":\"\"},"
                + "{\"id\":" + (id + 1) + ",\"name\":\"" + b + "\",\"img\":\"\",\"val\":" + (id + 1) + ",\"conflict\":\"\"}]";
    }

    /**
     * Each section starts its ids at its own value, so a posted number identifies both section and
     * choice. taizhi starts at 130, giving 130 for 薄苔 and 131 for 无苔.
     */
    static String diag() {
        return "{\"ret\":0,\"datas\":{\"data\":{" + PHOTOS + ",\"mianse\":" + options(11, "面色红润", "面色萎黄")
                + ",\"miangz\":" + options(21, "有光泽", "少光泽") + ",\"mianjb\":" + options(31, "黑眼圈", "痤疮")
                + ",\"chunse\":" + options(41, "唇色淡红", "唇色暗紫") + ",\"shexing\":" + options(51, "正常", "胖大")
                + ",\"shexingjb\":" + options(61, "齿痕", "裂纹") + ",\"shese\":" + options(71, "淡红舌", "红舌")
                + ",\"shesejb\":" + options(81, "舌尖红", "瘀点") + ",\"taizhi\":" + options(130, "薄苔", "无苔")
                + ",\"taise\":" + options(141, "白苔", "黄苔") + ",\"result\":{" + USER + "}}}}";
    }

    /** The order as a pending-orders row opens it. */
    ZhenduanActivity openOrder() {
        loggedIn();
        respond("b2/api/v10/diagnose/order/getOrderList", OrderListOtherActivityTest.ORDERS);
        respond("b2/api/v10/diagnose/medical/show", SHOW);
        respond("b2/api/v10/diagnose/medical/diag", diag());
        OrderListOtherActivity list = start(OrderListOtherActivity.class);
        idle();
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        ZhenduanActivity zhenduan = start(ZhenduanActivity.class, nextStarted());
        idle();
        return zhenduan;
    }

    static void pick(View section, int grid, int position) {
        GridView view = section.findViewById(grid);
        // Builds a new cell view from the adapter instead of using an on-screen child, so a grid
        // that has not been laid out can still be clicked.
        view.getAdapter().getView(position, null, view).performClick();
    }

    static void pick(View section, int position) {
        // Defaults to a section's main grid; a section's second grid is reached through
        // gridView_zhenduan_select_sub.
        pick(section, R.id.gridView_zhenduan_select_main, position);
    }

    static String tip(ZhenduanActivity zhenduan) {
        return ((TextView) zhenduan.findViewById(R.id.tv_tip)).getText().toString();
    }

    /**
     * Scans every row of the latest popup's list and clicks each row whose tv_tizhi text equals
     * name. An absent name clicks nothing and surfaces later in the caller's assertions.
     */
    static void choose(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = ((com.handmark.pulltorefresh.library.PullToRefreshListView) popup.getContentView()
                .findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (name.equals(((TextView) row.findViewById(R.id.tv_tizhi)).getText().toString())) {
                row.findViewById(R.id.tv_tizhi).performClick();
            }
        }
    }

    @Test
    public void diagnosingFaceAndTongueThenAdjustingAndConfirmingTheResultOpensThePrescription() {
        respond("b2/api/v10/diagnose/medical/dodiag", "{\"ret\":0}");
        respond("b2/api/v10/diagnose/medical/confirm", CONFIRM);
        respond("b2/api/v10/diagnose/medical/domodify", "{\"ret\":0}");
        respond("b2/api/v10/diagnose/medical/doconfirm", "{\"ret\":0}");
        ZhenduanActivity zhenduan = openOrder();
        View root = zhenduan.getWindow().getDecorView();
        // The collected texts are passed as the message, so a failure prints everything that was
        // found.
        assertTrue(texts(root).toString(), texts(root).contains("失眠多梦，手脚冰凉"));
        assertEquals("T501", param(request("b2/api/v10/diagnose/medical/show"), "test_sn"));

        root.findViewById(R.id.tv_liji_chuli).performClick();
        idle();
        View two = zhenduan.twoFragment.getView();
        // Next with nothing picked names the first missing choice.
        two.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择面色", tip(zhenduan));
        pick(two, R.id.gridView_mianse_select, 1);
        pick(two.findViewById(R.id.layout_zhenduan_guangze_jubu_select), 0);
        // This section's sub grid carries mianjb: position 1 of the options starting at 31 posts
        // 32.
        pick(two.findViewById(R.id.layout_zhenduan_guangze_jubu_select), R.id.gridView_zhenduan_select_sub, 1);
        pick(two.findViewById(R.id.layout_zhenduan_chunse_select), 0);
        two.findViewById(R.id.tv_next).performClick();
        idle();
        View three = zhenduan.threeFragment.getView();
        pick(three.findViewById(R.id.layout_zhenduan_shexing_jubu_select), 1);
        pick(three.findViewById(R.id.layout_zhenduan_shese_jubu_select), 0);
        pick(three.findViewById(R.id.layout_zhenduan_taizhi_select), 0);
        pick(three.findViewById(R.id.layout_zhenduan_taise_select), 1);
        three.findViewById(R.id.tv_next).performClick();
        idle();

        // Traced from the picks: mianse is position 1 of 11, giving 12; mianjb gives 32; taise is
        // position 1 of 141, giving 142.
        RecordedRequest dodiag = request("b2/api/v10/diagnose/medical/dodiag");
        assertEquals("12", param(dodiag, "mianse"));
        assertEquals("32", param(dodiag, "mianjb"));
        assertEquals("142", param(dodiag, "taise"));
        assertEquals("501", param(dodiag, "order_id"));
        // A ret of 0 from dodiag moves the screen to step 4, whose fragment shows the names from
        // CONFIRM.
        assertEquals(4, zhenduan.currentStep);
        View four = zhenduan.fourFragment.getView();
        assertEquals("阳虚质兼气虚质", ((TextView) four.findViewById(R.id.tv_tizhi_show_name)).getText().toString());

        four.findViewById(R.id.rl_tizhi_modify_click).performClick();
        four.findViewById(R.id.ll_tizhi_main).performClick();
        choose("特禀质");
        // With 特禀质 as the main type, the joining word changes from 兼 to 偏.
        assertEquals("特禀质偏气虚质", ((TextView) four.findViewById(R.id.tv_tizhi_show_name)).getText().toString());
        four.findViewById(R.id.tv_tizhi_save).performClick();
        idle();
        RecordedRequest modify = request("b2/api/v10/diagnose/medical/domodify");
        // main is the chosen option's id 8, while syndrome_main keeps 12 from CONFIRM because the
        // syndrome was left alone.
        assertEquals("8", param(modify, "main"));
        assertEquals("12", param(modify, "syndrome_main"));
        assertEquals("保存成功", tip(zhenduan));

        four.findViewById(R.id.tv_submit_result).performClick();
        idle();
        assertEquals("提交成功", tip(zhenduan));
        // The test waits a second of scheduler time before reading doconfirm and the
        // KaifangActivity intent; by then the diagnosis screen is finishing.
        idleFor(1000);
        assertEquals("501", param(request("b2/api/v10/diagnose/medical/doconfirm"), "order_id"));
        Intent kaifang = nextStarted();
        assertEquals(KaifangActivity.class.getName(), kaifang.getComponent().getClassName());
        assertTrue(zhenduan.isFinishing());
    }

    @Test
    public void eachMissingChoiceIsNamedAndNoCoatingColourIsAskedForWithoutACoating() {
        // A ret of 1 makes the final submit fail, so the tip reads 提交失败 and the screen stays on
        // step 3.
        respond("b2/api/v10/diagnose/medical/dodiag", "{\"ret\":1}");
        ZhenduanActivity zhenduan = openOrder();
        zhenduan.findViewById(R.id.tv_liji_chuli).performClick();
        idle();
        View two = zhenduan.twoFragment.getView();
        pick(two, R.id.gridView_mianse_select, 0);
        // Each Next names only the first missing choice, in the order 面色, 面部光泽, 唇色.
        two.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择面部光泽", tip(zhenduan));
        pick(two.findViewById(R.id.layout_zhenduan_guangze_jubu_select), 0);
        two.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择唇色", tip(zhenduan));
        pick(two.findViewById(R.id.layout_zhenduan_chunse_select), 0);
        two.findViewById(R.id.tv_next).performClick();
        idle();

        View three = zhenduan.threeFragment.getView();
        String[] asked = {"请选择舌型", "请选择舌色", "请选择苔质"};
        int[] sections = {R.id.layout_zhenduan_shexing_jubu_select, R.id.layout_zhenduan_shese_jubu_select,
                R.id.layout_zhenduan_taizhi_select};
        for (int i = 0; i < asked.length; i++) {
            three.findViewById(R.id.tv_next).performClick();
            assertEquals(asked[i], tip(zhenduan));
            // Position 1 is picked for 舌型 and 舌色, and position 0 (薄苔, id 130) for 苔质, which makes
            // 苔色 required next.
            pick(three.findViewById(sections[i]), i == 2 ? 0 : 1);
        }
        three.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择苔色", tip(zhenduan));
        // Switching 苔质 to position 1 (无苔, 131) hides the 苔色 section, so Next no longer asks for it
        // and dodiag goes out without a taise field.
        pick(three.findViewById(R.id.layout_zhenduan_taizhi_select), 1);
        assertFalse(zhenduan.threeFragment.taiseIsShow());
        three.findViewById(R.id.tv_next).performClick();
        idle();
        assertNull(param(request("b2/api/v10/diagnose/medical/dodiag"), "taise"));
        assertEquals("提交失败", tip(zhenduan));
        assertEquals(3, zhenduan.currentStep);
    }

    @Test
    public void rejectingAsksForTheTickedPhotosAgainAndClosesTheOrder() {
        respond("b2/api/v10/diagnose/medical/doreject", "{\"ret\":0}");
        ZhenduanActivity zhenduan = openOrder();
        zhenduan.findViewById(R.id.tv_bohui).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // With no photo row ticked, tv_ok leaves the popup showing.
        content.findViewById(R.id.tv_ok).performClick();
        assertTrue(popup.isShowing());

        content.findViewById(R.id.rl_sheshang_bufuhe).performClick();
        content.findViewById(R.id.tv_ok).performClick();
        idle();
        RecordedRequest reject = request("b2/api/v10/diagnose/medical/doreject");
        // Each photo is posted as 1 when ticked and 0 otherwise; only rl_sheshang_bufuhe was
        // ticked, so sheshang_img is 1 and main_img is 0.
        assertEquals("0", param(reject, "main_img"));
        assertEquals("1", param(reject, "sheshang_img"));
        assertEquals("T501", param(reject, "test_sn"));
        assertEquals("驳回成功", tip(zhenduan));
        // After 1.5 seconds of scheduler time the screen is finishing.
        idleFor(1500);
        assertTrue(zhenduan.isFinishing());
    }
}
