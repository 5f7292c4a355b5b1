/*
 * Walks one prospective client from the prospect list into its detail screen, then through the
 * three actions that screen offers: a phone care call, editing and abandoning. Every CRM endpoint
 * answers with the shared JSON data that AddHuanzheActivityTest reads, so the names, dates and ids
 * asserted here come from those files. Each step uses the intent or activity of the step before,
 * so the steps must run in this order.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.QianzaikehuDetailEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class QianzaiKehuDetailActivityTest extends AppTestSupport {

    @Test
    public void aProspectIsShownCaredForEditedAndAbandoned() throws Exception {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(1024);
        // CALL_PHONE is granted up front so the phone care step can be checked as a started tel:
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        respond("b2/api/v10/user/getWorkRoomInfo", AddHuanzheActivityTest.shop(2));
        for (String path : new String[]{"b2/api/v10/diagnose/crm/getCrmList", "b2/api/v10/diagnose/crm/getCrmCareLogs",
                "b2/api/v10/diagnose/crm/addCrmCareLogs", "b2/api/v10/diagnose/crm/abandonCrm"}) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
        QianzaikehuListActivity list = start(QianzaikehuListActivity.class);
        idle();
        assertTrue(texts(list.getWindow().getDecorView()).contains("加入时间：2024-02-25"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item_parent).performClick();
        Intent open = nextStarted();
        assertEquals("13700000011", open.getStringExtra("phone"));

        // The detail screen is started from the same intent the list fired, so it reads the same
        // phone extra.
        QianzaiKehuDetailActivity detail = start(QianzaiKehuDetailActivity.class, open);
        idle();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("赵敏/女/38",
                "• 2024-03-03 10:00   电话关怀", "春季养生提醒")));

        detail.findViewById(R.id.tv_guanhuai_click).performClick();
        // Tapping ll_phone and then tv_phone in the latest popup both dials the number and logs
        // the care, so the tel: intent and the addCrmCareLogs request below both come from these
        // taps.
        AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.ll_phone).performClick();
        AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.tv_phone).performClick();
        idle();
        assertEquals("tel:13700000011", nextStarted().getDataString());
        RecordedRequest log = request("b2/api/v10/diagnose/crm/addCrmCareLogs");
        assertEquals("13700000011", param(log, "tel"));
        assertEquals("tel", param(log, "way"));

        detail.findViewById(R.id.rl_modify_userinfo).performClick();
        Intent edit = nextStarted();
        assertEquals(AddHuanzheActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the whole detail entity as a serializable extra, and its id must
        // match the prospect shown.
        assertEquals("501", ((QianzaikehuDetailEntity) edit.getSerializableExtra("qianzaikehuDetailEntity")).getId());

        detail.findViewById(R.id.tv_fangqi_click).performClick();
        // tv_right confirms the abandon dialog; the abandonCrm request goes out only after this
        // tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("13700000011", param(request("b2/api/v10/diagnose/crm/abandonCrm"), "tel"));
        assertEquals("放弃成功！", ((TextView) detail.findViewById(R.id.tv_tip)).getText().toString());
        // The screen stays open while the success tip shows and has finished once the clock is
        // moved 1.5 s on, so the close is delayed by no more than that.
        assertFalse(detail.isFinishing());
        idleFor(1500);
        assertTrue(detail.isFinishing());
    }
}
