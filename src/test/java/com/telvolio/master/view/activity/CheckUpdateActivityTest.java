/*
 * Tests the check-update screen reached from the Mine tab, which is opened directly through the
 * mCurrentTab extra set to 3. With both storage permissions granted, a tap on check shows the
 * latest-version tip. Without them, the tip stays gone.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CheckUpdateActivityTest extends AppTestSupport {

    /** Opens 检查更新 from the Mine tab; the upgrade service starts on the splash screen, as here. */
    private CheckUpdateActivity openFromMineTab() {
        loggedIn();
        // Called before MainActivity2 starts so the upgrade service is already running when the
        // check is tapped.
        MyApplication.INSTANCE.initAfterCheckPermissions();
        MainActivity2 main = start(MainActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity2.class).putExtra("mCurrentTab", 3));
        idle();
        main.findViewById(R.id.layout_item_check_update).performClick();
        Intent next = nextStarted();
        assertEquals(CheckUpdateActivity.class.getName(), next.getComponent().getClassName());
        return start(CheckUpdateActivity.class, next);
    }

    @Test
    public void checkingShowsThatThisIsTheLatestVersion() {
        // Granted before the screen opens; the second test grants nothing and so takes the other
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CheckUpdateActivity check = openFromMineTab();
        TextView tip = check.findViewById(R.id.tv_tip);

        check.findViewById(R.id.tv_check_update).performClick();

        assertEquals("当前已是最新版！", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void withoutTheStoragePermissionNothingIsChecked() {
        CheckUpdateActivity check = openFromMineTab();
        check.findViewById(R.id.tv_check_update).performClick();

        // No grants means no check runs, so the tip keeps its initial GONE state.
        assertEquals(View.GONE, check.findViewById(R.id.tv_tip).getVisibility());
    }
}
