/*
 * Drives the splash screen's start-up sequence: a consent dialog shows first, accepting it
 * requests the runtime permissions, and a countdown then opens either login or the main screen,
 * depending on whether a user is stored. Declining closes the app, and the two links in the
 * consent open the agreement page and the privacy page in WebActivity. Each test reads the screens
 * the app started in the order they were started.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.util.PermissionUtil;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestSupport {

    @Test
    public void acceptingTheConsentAndPermissionsOpensLoginAfterTheCountdown() {
        respond("b2/api/v10/doctor/get_app_version", "{\"ret\":0,\"datas\":{\"version\":{\"online\":\"1\"}}}");
        SplashActivity splash = start(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_right).performClick();
        // A fresh int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission counts as granted.
        int[] granted = new int[PermissionUtil.ALL_PERMISSIONS.length];
        // Accepting starts the platform's permission request activity, which Robolectric records
        // as an ordinary started intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Robolectric shows no permission prompt, so the result is handed back by hand with the
        // request code the screen uses.
        splash.onRequestPermissionsResult(101, PermissionUtil.ALL_PERMISSIONS, granted);
        // Nothing starts after one second but login has started after two, so the countdown is
        // longer than one second and no longer than two.
        idleFor(1000);
        assertNull(nextStarted());
        idleFor(1000);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("17", param(request("b2/api/v10/doctor/get_app_version"), "app_id"));
    }

    @Test
    public void aStoredUserWithGrantedPermissionsGoesToTheMainScreenWithTheUpgradeServiceStarted() {
        // Cleared first so the non-null check below proves that this run registered the listener,
        // not an earlier test.
        Beta.upgradeStateListener = null;
        loggedIn();
        // With every permission already granted and a user stored, accepting the consent skips the
        // permission request and the countdown leads to MainActivity2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idleFor(2000);

        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(Beta.upgradeStateListener);
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();

        assertTrue(splash.isFinishing());
        // Moving past the countdown shows that declining also stops it: no screen opens.
        idleFor(2000);
        assertNull(nextStarted());
    }

    @Test
    public void theConsentLinksOpenTheAgreementAndThePrivacyPolicy() {
        start(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_click_1).performClick();
        assertEquals(MyUrlConfig.getProtocalUrl(), nextStarted().getStringExtra("url"));
        consent.findViewById(R.id.tv_click_2).performClick();
        Intent privacy = nextStarted();
        assertEquals(MyUrlConfig.getYinsiUrl(), privacy.getStringExtra("url"));
        // The consent stays open after both links, so the user comes back to it.
        assertTrue(consent.isShowing());

        WebActivity web = start(WebActivity.class, privacy);
        // WebActivity puts its WebView inside the first child of webview_container, so the page
        // sits two levels down.
        ViewGroup x5 = (ViewGroup) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(MyUrlConfig.getYinsiUrl(),
                shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl());
    }
}
