/*
 * Tests the web home screen through its WebView and the JavaScript bridge it registers as android,
 * calling bridge methods the way a page would. startHome starts the screen and resolves both the
 * WebView and the bridge. Every test calls it before touching page or android.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.BaseJavaScriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The web home: no code opens it, an intent starts it (it is registered in the manifest). */
public class MainActivityTest extends AppTestSupport {

    private MainActivity home;
    private WebView page;
    private BaseJavaScriptInterface android;

    private void startHome() {
        home = start(MainActivity.class);
        // The WebView sits two layers inside webview_container, as the first child of its first
        // child.
        page = (WebView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.webview_container)).getChildAt(0)).getChildAt(0);
        android = (BaseJavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void theWebHomeLoadsAndItsShopLinkOpensTheShopTab() {
        loggedIn();
        startHome();
        assertEquals(MyUrlConfig.getHomeURL(), shadowOf(page).getLastLoadedUrl());

        // goPartner opens MainActivity2 on tab index 2.
        android.goPartner();
        idle();

        Intent shop = nextStarted();
        assertEquals(MainActivity2.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("mCurrentTab", -1));
    }

    @Test
    public void oneBackOnlyWarnsASecondBackExitsTheApp() {
        startHome();
        // With no back page set, the first back warns with a toast and the second exits the app.
        home.onBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onBack();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backFollowsThePagesBackPageAndACloseBackPageExits() {
        startHome();
        String back = MyUrlConfig.getYaoqingHuobanUrl();
        android.setBackPage(back);
        idle();
        // A back page set from the page is loaded on back instead of leaving, and the process
        // stays alive.
        home.onBack();
        assertEquals(back, shadowOf(page).getLastLoadedUrl());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A back page at the host's h5/close path makes back finish the screen and kill the
        // process.
        android.setBackPage(MyUrlConfig.HOST + "h5/close");
        idle();
        home.onBack();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
