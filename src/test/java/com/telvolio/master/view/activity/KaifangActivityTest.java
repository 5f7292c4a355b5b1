/*
 * Tests prescribing from the diagnosis screen: the prescription screen's content, its two
 * validation tips, selecting self-chosen schemes on tab 2, the confirm dialog and the dofangan
 * request. fangan builds one scheme's JSON, and FANGAN puts those schemes into the response under
 * both the category groups and the recommended lists. row finds a text view and climbs to its
 * clickable ancestor. After the save the screen shows a tip and finishes after a delay.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class KaifangActivityTest extends AppTestSupport {

    /**
     * The inner id is ten times the scheme id (101 gives 1010), and that inner id is what the save
     * sends. The goods id is "5" followed by the scheme id, for example 5101.
     */
    static String fangan(int id, String name, int status) {
        return "{\"fanganId\":" + id + ",\"id\":" + (id * 10) + ",\"backname\":\"" + name + "\",\"name\":\"" + name
                + "\",\"synopsis\":\"温补气血\",\"source\":\"1\",\"do_status\":" + status + ",\"goods\":[{\"id\":5"
                + id + ",\"img\":\"\",\"goods_name\":\"" + name + "包\",\"shuliang\":\"1\",\"price\":\"39.00\"}]}";
    }

    /**
     * Scheme 101 appears both under 药食调理 and in best, and 102 under 药食调理 and in power. Their
     * do_status values are 0, 1 and 2.
     */
    static final String FANGAN = "{\"ret\":0,\"datas\":{\"data\":{\"disease_str\":\"体质测试\",\"complaint\":\"手脚发凉\","
            + "\"type\":\"0\",\"preliminary\":{\"result\":\"阳虚质兼气虚质\"},\"syndrome\":{\"result\":\"脾肾阳虚证\"},"
            + "\"fangans\":{\"yaoshi\":[{\"name\":\"药食调理\",\"data\":[" + fangan(101, "红枣桂圆茶", 0) + ","
            + fangan(102, "山药粥", 1) + "]}],\"waitiao\":[{\"name\":\"艾灸\",\"data\":[" + fangan(201, "艾灸关元", 2) + "]}]},"
            + "\"topfangans_format\":{\"best\":[" + fangan(101, "红枣桂圆茶", 0) + "],\"power\":[" + fangan(102, "山药粥", 1)
            + "],\"like\":[]}}}}";

    static String tip(KaifangActivity kaifang) {
        return ((TextView) kaifang.findViewById(R.id.tv_tip)).getText().toString();
    }

    static View row(View root, String name, int id) {
        TextView found = com.telvolio.master.view.fragment.HomeFragmentTest.find(root, name);
        // Climbs from the text view to the ancestor with the given id, which is the part that
        // takes the click.
        return com.telvolio.master.view.fragment.HomeFragmentTest.parent(found, id);
    }

    @Test
    public void aSmartPackageAndSelfChosenItemsArePrescribedAfterConfirming() {
        loggedIn();
        // Serves the diagnosis SHOW fixture with is_do changed from 1 to 5, so that tv_add_fangan
        // leads to the prescription screen.
        respond("b2/api/v10/diagnose/medical/show", ZhenduanActivityTest.SHOW.replace("\"is_do\":1", "\"is_do\":5"));
        respond("b2/api/v10/diagnose/medical/fangan", FANGAN);
        respond("b2/api/v10/diagnose/medical/dofangan", "{\"ret\":0}");
        // orderId 501 from these extras is what later goes out as order_id.
        android.content.Intent order = new android.content.Intent()
                .putExtra("testSn", "T501").putExtra("orderId", "501").putExtra("orderType", "0").putExtra("orderSource", "0");
        ZhenduanActivity zhenduan = start(ZhenduanActivity.class, order);
        idle();
        zhenduan.findViewById(R.id.tv_add_fangan).performClick();
        assertTrue(zhenduan.isFinishing());
        // The prescription screen is started with the intent the diagnosis screen sent, so it
        // receives the same extras.
        KaifangActivity kaifang = start(KaifangActivity.class, nextStarted());
        idle();
        View root = kaifang.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList(
                "手脚发凉", "阳虚质兼气虚质", "智能推荐套餐", "符合用户购买力", "推荐过")));
        assertEquals("501", param(request("b2/api/v10/diagnose/medical/fangan"), "order_id"));

        kaifang.findViewById(R.id.tv_submit).performClick();
        // With nothing chosen, submitting stops at the smart-pick tip first.
        assertEquals("智能选方至少选择一个", tip(kaifang));
        ViewGroup cards = kaifang.findViewById(R.id.ll_kaifang_fangan_root_contaienr);
        // Selecting the second smart card, scheme 102, moves validation on to the self-chosen tip,
        // so both parts need at least one selection.
        cards.getChildAt(1).findViewById(R.id.ll_kaifang_fangan_type_click).performClick();
        kaifang.findViewById(R.id.tv_submit).performClick();
        assertEquals("自选开方至少选择一个", tip(kaifang));

        kaifang.findViewById(R.id.rl_fangan_tab_2).performClick();
        row(root, "药食调理", R.id.ll_kaifang_fangan_type_click).performClick();
        row(root, "艾灸", R.id.ll_kaifang_fangan_type_click).performClick();
        // Once the two groups are expanded their rows show, including the text 在执行.
        assertTrue(texts(root).toString(), texts(root).contains("在执行"));
        row(root, "红枣桂圆茶", R.id.ll_kaifang_fangan_select).performClick();
        row(root, "艾灸关元", R.id.ll_kaifang_fangan_select).performClick();
        kaifang.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog lists the smart pick first and then the self-chosen schemes in the order they
        // were tapped.
        assertTrue(texts(confirm.getWindow().getDecorView()).toString().contains("已选方案\n山药粥、红枣桂圆茶、艾灸关元"));
        confirm.findViewById(R.id.tv_right).performClick();
        idle();

        okhttp3.mockwebserver.RecordedRequest saved = request("b2/api/v10/diagnose/medical/dofangan");
        // The saved array holds the inner ids 1020, 1010 and 2010, in the same order as the
        // dialog, each with the fixture's source "1".
        assertEquals("[{\"id\":1020,\"source\":\"1\"},{\"id\":1010,\"source\":\"1\"},{\"id\":2010,\"source\":\"1\"}]",
                param(saved, "fangans"));
        assertEquals("501", param(saved, "order_id"));
        assertEquals("提交成功", tip(kaifang));
        idleFor(1000);
        // The screen closes only after the tip delay that idleFor(1000) advances through.
        assertTrue(kaifang.isFinishing());
    }
}
