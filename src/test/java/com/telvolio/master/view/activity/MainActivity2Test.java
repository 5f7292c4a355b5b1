/*
 * Checks the tabbed main screen after login: switching its four tabs, the double-back exit and
 * logout from the Mine tab. startMain marks the user as logged in and stages the workroom and
 * banner replies the screen loads on start. It then opens the screen on the tab named by the
 * mCurrentTab extra. Tests tap tabs or keys and read the current fragment, toasts, dialogs and
 * started intents.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.fragment.DianpuFragment;
import com.telvolio.master.view.fragment.HomeFragment;
import com.telvolio.master.view.fragment.HuanzheFragment;
import com.telvolio.master.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainActivity2Test extends AppTestSupport {

    /**
     * The short idle after start lets the first fragment's requests receive their staged replies
     * before a test inspects it.
     */
    private MainActivity2 startMain(int tab) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", "{\"ret\":0,\"datas\":{\"partner_name\":\"晓梅养生馆\",\"logo\":\"\","
                + "\"partner_role\":1,\"partner_id\":7,\"cooperation_state\":1,\"partner_left_days\":5,"
                + "\"trial_apply\":1,\"business_type\":1}}");
        String card = "{\"title\":\"开店指南\",\"img\":\"\",\"link\":\"\"}";
        respond("b2/api/v10/news/banner/getBannerAndFoot", "{\"ret\":0,\"datas\":{\"banners\":[],"
                + "\"foot\":" + card + ",\"shop_guide\":" + card + ",\"brand_guide\":" + card + "}}");
        MainActivity2 main = start(MainActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity2.class).putExtra("mCurrentTab", tab));
        idleFor(100);
        return main;
    }

    @Test
    public void eachTabOpensItsFragmentAndTheExtraPicksTheFirst() {
        MainActivity2 main = startMain(0);
        assertTrue(main.getCurFragment() instanceof HomeFragment);
        tapTab(main, 1);
        idle();
        assertTrue(main.getCurFragment() instanceof HuanzheFragment);
        tapTab(main, 2);
        idle();
        assertTrue(main.getCurFragment() instanceof DianpuFragment);
        tapTab(main, 3);
        idle();
        assertTrue(main.getCurFragment() instanceof MineFragment);

        // A second screen started with tab 1 keeps that index in mCurrentTab and shows
        // HuanzheFragment first instead of HomeFragment.
        MainActivity2 second = startMain(1);
        assertEquals(1, second.mCurrentTab);
        assertTrue(second.getCurFragment() instanceof HuanzheFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsASlowSecondBackOnlyWarnsAgain() throws Exception {
        MainActivity2 main = startMain(1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only warns with a toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is measured on the wall clock
        // Clearing the toast record makes the next assertion see a new warning rather than the old
        // one.
        ShadowToast.reset();
        // Past the two-second window, this back counts as a first press again: it warns and leaves
        // the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A third back right after the second falls inside the window, so the screen finishes and
        // the process is killed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logoutFromTheMineTabClearsTheUserAndOpensLogin() {
        MainActivity2 main = startMain(3);
        main.findViewById(R.id.tv_logout).performClick();
        // Cancelling the confirm dialog sends no logout request, even after a second of idle time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick(); // 取消
        idleFor(1000);
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("loginout")));

        // A failed logout reply keeps the user logged in and opens nothing.
        respond("b1/api/doctor/loginout", "{\"ret\":1,\"errMsg\":\"系统繁忙\"}");
        main.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // 确认
        idleFor(1000);
        assertTrue(UserSharedPreferences.getInstance().userIsLogin());
        assertNull(nextStarted());

        respond("b1/api/doctor/loginout", "{\"ret\":0,\"errMsg\":\"退出成功\"}");
        main.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();

        // Only the successful reply clears the user and opens LoginActivity; its request carries
        // the stored token test-token.
        assertEquals("test-token", param(request("b1/api/doctor/loginout"), "token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserSharedPreferences.getInstance().userIsLogin());
    }
}
