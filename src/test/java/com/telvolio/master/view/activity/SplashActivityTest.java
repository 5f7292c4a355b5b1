package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.util.PermissionUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestSupport {

    @Test
    public void acceptingTheConsentAndPermissionsOpensLoginAfterTheCountdown() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_right).performClick();
        int[] granted = new int[PermissionUtil.ALL_PERMISSIONS.length];
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        splash.onRequestPermissionsResult(101, PermissionUtil.ALL_PERMISSIONS, granted);
        idleFor(1000);
        assertNull(nextStarted());
        idleFor(1000);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredUserGoesToTheMainScreen() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idleFor(2000);

        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();

        assertTrue(splash.isFinishing());
        idleFor(2000);
        assertNull(nextStarted());
    }
}
