/*
 * Tests the sub-shop team list and its search screen against the LIST endpoint. openTeam opens the
 * list from the partner home and idles until its first LIST load completes. row locates an item by
 * shop name using HomeFragmentTest's finders. deleteExpiredShop clears the recorded requests,
 * deletes one row through a confirmation dialog and then requires a fresh LIST request. Each test
 * then checks that this reload keeps the current filter: the tab's type in the first test and the
 * search keyword in the second.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

@Config(qualifiers = "w360dp-h2000dp")
public class XiajiDianpuListActivityTest extends AppTestSupport {

    private static final String LIST = "b4/module/api/sxkys/stock/partner/getNextPartnerConsV2";

    /**
     * Idling before returning lets the first LIST request and its rendering finish, so callers can
     * read rows and the recorded type at once.
     */
    private XiajiDianpuListActivity openTeam() {
        MainActivity2 main = DianpuShareActivityTest.partnerHome(this::respond);
        main.findViewById(R.id.ll_wodetuandui).performClick();
        Intent intent = nextStarted();
        XiajiDianpuListActivity team = start(XiajiDianpuListActivity.class, intent);
        idle();
        return team;
    }

    /**
     * Climbs from the text view holding the name to its enclosing item_parent, so that clicks land
     * on the whole row and its buttons can be found.
     */
    private static View row(View screen, String name) {
        return HomeFragmentTest.parent(HomeFragmentTest.find(screen, name), R.id.item_parent);
    }

    /** Deletes the expired sub-shop 颐寿堂 from the screen's list and checks the screen reloads it. */
    private void deleteExpiredShop(View screen) {
        // Clearing first means the delete request and the LIST request read below can only be ones
        // sent by this deletion.
        requests.clear();
        row(screen, "颐寿堂").findViewById(R.id.iv_opration_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        // 23 is the id the list data ties to this row, and it is sent as p_id.
        assertEquals("23", param(request("b2/api/v20/partner/partner/delPartnerRelation"), "p_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the presence of the reload is checked here; the caller asserts its parameters.
        request(LIST);
    }

    @Test
    public void thePartnerBrowsesTheTeamOpensAShopAndDeletesAnExpiredOne() {
        // The detail reply is registered before the list opens, so the detail screen's load finds
        // it later.
        respond("b2/api/v10/partner/partner/getStatisticsDetail", "{\"ret\":0,\"datas\":{\"logo\":\"\",\"partner_name\":\"安和理疗馆\","
                + "\"mobel\":\"13700000022\",\"today\":\"120.00\",\"month\":\"640.00\",\"total\":\"3200.00\","
                + "\"create_time\":\"2024-01-15\",\"pay_type_comment\":\"先付费\"}}");
        respond("b2/api/v20/partner/partner/delPartnerRelation", "{\"ret\":0}");
        XiajiDianpuListActivity team = openTeam();
        View screen = team.getWindow().getDecorView();
        // The list's first load asks for type 1.
        assertEquals("1", param(request(LIST), "type"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("试用版(1)", "收费版(1)", "已过期(1)", "明康养生店", "安和理疗馆")));
        // Switching to the third tab reloads with type 3. The deletion later happens on this tab,
        // which is why 3 is expected again at the end.
        team.findViewById(R.id.rl_tab_3).performClick();
        idle();
        assertEquals("3", param(request(LIST), "type"));

        row(screen, "安和理疗馆").performClick();
        XiajiDianpuDetailActivity detail = start(XiajiDianpuDetailActivity.class, nextStarted());
        idle();
        // Tapping the 安和理疗馆 row opens the detail screen, which loads that shop with id 22.
        assertEquals("22", param(request("b2/api/v10/partner/partner/getStatisticsDetail"), "id"));
        // The detail screen prefixes the month amount with ￥ and shows the registration type with
        // a fixed label and spacing.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("￥640.00", "注册类型      先付费")));

        deleteExpiredShop(screen);
        assertEquals("3", param(request(LIST), "type"));
    }

    @Test
    public void theSearchIgnoresAnEmptyKeywordFindsShopsAndDeletesOne() {
        respond("b2/api/v20/partner/partner/delPartnerRelation", "{\"ret\":0}");
        openTeam().findViewById(R.id.rl_search).performClick();
        XiajidianpuSearchListActivity search = start(XiajidianpuSearchListActivity.class, nextStarted());
        // With the requests cleared, the empty-keyword search below can prove that nothing was
        // sent.
        requests.clear();
        search.findViewById(R.id.tv_search).performClick();
        idle();
        assertTrue(requests.isEmpty());

        ((EditText) search.findViewById(R.id.et_search)).setText("康");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        RecordedRequest found = request(LIST);
        // The keyword is sent under the "param" name.
        assertEquals("康", param(found, "param"));
        assertTrue(texts(search.getWindow().getDecorView()).contains("明康养生店"));

        deleteExpiredShop(search.getWindow().getDecorView());
        // The reload after the deletion repeats the search keyword instead of loading the whole
        // team.
        assertEquals("康", param(request(LIST), "param"));
    }
}
