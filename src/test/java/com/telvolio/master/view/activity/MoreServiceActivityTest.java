/*
 * Checks the all-functions grid reached from the Mine tab and what its items open. mineTab stages
 * the shop and banner replies, starts the main screen and switches to tab 3. tap finds a grid item
 * by its title and clicks the enclosing item_parent row. The shop reply decides both which items
 * the grid lists and whether the grid opens at all.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w360dp-h2000dp")
public class MoreServiceActivityTest extends AppTestSupport {

    /**
     * Marking the shop-tab guide as already seen before each test keeps that guide from showing
     * over the screens.
     */
    @Before
    public void guideShown() {
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
    }

    MainActivity2 mineTab(String shop) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", shop);
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        tapTab(main, 3);
        idle();
        return main;
    }

    void tap(MoreServiceActivity grid, String title) {
        HomeFragmentTest.parent(HomeFragmentTest.find(grid.getWindow().getDecorView(), title), R.id.item_parent).performClick();
    }

    @Test
    public void allFunctionsOpensTheGridWhoseItemsOpenTheirScreens() {
        MainActivity2 main = mineTab(HomeFragmentTest.shop(1, 1));
        main.findViewById(R.id.layout_item_all_gongneng).performClick();
        Intent intent = nextStarted();
        assertEquals(MoreServiceActivity.class.getName(), intent.getComponent().getClassName());
        MoreServiceActivity grid = start(MoreServiceActivity.class, intent);
        idle();

        List<String> items = texts(grid.getWindow().getDecorView());
        assertTrue(items.toString(), items.contains("添加店铺") && items.contains("资质认证"));
        // For this shop the grid lists 添加店铺 and 资质认证 but not 我的团队.
        assertFalse(items.contains("我的团队"));
        tap(grid, "我的收入");
        assertEquals(JiaoyiListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The shop information item does not open a screen of its own. It opens MainActivity2 on
        // tab index 2.
        tap(grid, "店铺信息");
        Intent shop = nextStarted();
        assertEquals(MainActivity2.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("mCurrentTab", -1));
    }

    @Test
    public void withoutAShopAllFunctionsAsksToOpenOne() {
        // With partner_id set to 0 the tap opens nothing and shows the prompt to open a shop
        // instead.
        MainActivity2 main = mineTab(HomeFragmentTest.shop(0, 1).replace("\"partner_id\":12", "\"partner_id\":0"));
        main.findViewById(R.id.layout_item_all_gongneng).performClick();

        assertNull(nextStarted());
        HomeFragmentTest.shown("您还没有开通店铺");
    }
}
