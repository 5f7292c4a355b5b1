/*
 * Tests importing phone contacts as clients. A ContentProvider registered under the contacts
 * authority supplies four phone rows. ContactListActivity reads them off the main thread, sends
 * the mobile numbers to checkTelsInSystem, lists what the reply keeps, and batch-adds the selected
 * rows. The result screen then opens a saved client for editing or drops one through abandonCrm.
 * Because loading runs on a worker, await polls the list until it has an adapter.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ContactListActivityTest extends AppTestSupport {

    /** The phone's address book: four numbers, one of them not a mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the Phone content URI gets rows; any other query gets null.
            if (!uri.equals(Phone.CONTENT_URI)) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID});
            // The spaces and dash in this number are stripped before sending, giving the first
            // entry of tels. The five-digit number in the last row is left out entirely.
            cursor.addRow(new Object[]{"张伟", "138 0013-8001", "1"});
            cursor.addRow(new Object[]{"李娜", "13900138002", "2"});
            cursor.addRow(new Object[]{"王磊", "13700138003", "3"});
            cursor.addRow(new Object[]{"快递", "95546", "4"});
            return cursor;
        }

        /**
         * The remaining operations do nothing, and onCreate returns true so the provider is
         * usable.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    /** Contacts are read and photos filled on a worker thread: waits for the list to be shown. */
    private static ListView await(Activity activity) throws InterruptedException {
        // Tries up to 100 times with 30 ms sleeps, about 3 s, and idles each time so results
        // posted to the main looper run. The list is returned even if it still has no adapter, and
        // the test then fails on the null adapter.
        for (int i = 0; i < 100 && list(activity).getAdapter() == null; i++) {
            Thread.sleep(30);
            idle();
        }
        return list(activity);
    }

    @Test
    public void selectedContactsAreSavedAndCanBeFixedOrDropped() throws Exception {
        loggedIn();
        // The authority must match the one ContentResolver uses for ContactsContract, or the
        // screen's query never reaches Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        respond("b2/api/v10/user/checkTelsInSystem", AddHuanzheActivityTest.data("b2/api/v10/user/checkTelsInSystem"));
        respond("b2/api/v10/diagnose/crm/batchAddCrm", AddHuanzheActivityTest.data("b2/api/v10/diagnose/crm/batchAddCrm"));
        ContactListActivity contacts = start(ContactListActivity.class);
        ListView rows = await(contacts);

        // The tels keep the cursor order, with three of the four numbers present.
        assertEquals(new JSONArray("[\"13800138001\",\"13900138002\",\"13700138003\"]").toString(),
                param(request("b2/api/v10/user/checkTelsInSystem"), "tels"));
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).containsAll(Arrays.asList("W", "王磊", "13700138003")));

        // With nothing selected, save only shows the prompt.
        contacts.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择联系人", ((TextView) contacts.findViewById(R.id.tv_tip)).getText().toString());

        rows.getAdapter().getView(0, null, rows).performClick();
        rows.getAdapter().getView(1, null, rows).performClick();
        idleFor(1000);
        contacts.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        // The selected rows are sent in list order, row 0 then row 1, each with its tel and
        // nick_name.
        assertEquals(new JSONArray("[{\"tel\":\"13700138003\",\"nick_name\":\"王磊\"},{\"tel\":\"13800138001\",\"nick_name\":\"张伟\"}]").toString(),
                param(request("b2/api/v10/diagnose/crm/batchAddCrm"), "parame"));
        Intent result = nextStarted();
        assertEquals(ContactListResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(contacts.isFinishing());

        respond("b2/api/v10/user/getWorkRoomInfo", AddHuanzheActivityTest.shop(2));
        respond("b2/api/v10/diagnose/crm/abandonCrm", AddHuanzheActivityTest.data("b2/api/v10/diagnose/crm/abandonCrm"));
        ContactListResultActivity saved = start(ContactListResultActivity.class, result);
        rows = await(saved);
        // Row 1's modify button starts the add screen with the phone extra, the edit path
        // AddHuanzheActivityTest covers.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_modify).performClick();
        Intent fix = nextStarted();
        assertEquals(AddHuanzheActivity.class.getName(), fix.getComponent().getClassName());
        assertEquals("13800138001", fix.getStringExtra("phone"));

        // After confirming, the row's tel goes to abandonCrm, and the deleted row leaves the list,
        // taking it from two rows to one.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("13700138003", param(request("b2/api/v10/diagnose/crm/abandonCrm"), "tel"));
        assertEquals("删除成功！", ((TextView) saved.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(1, rows.getAdapter().getCount());
    }
}
