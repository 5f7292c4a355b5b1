/*
 * Checks the screens shown after a collection is finished. HuanzheCaijiSuccessActivity lists
 * recent clients and, on continue, starts either another collection or the diagnosis screen
 * depending on the entity's identity; HuanzheCaijiSuccessActivity2 asks for the doctor's order on
 * refresh and opens diagnosis only once that order exists. Both get the collection result through
 * the caijiResultEntity extra built by the helpers below.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.CaijiResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class HuanzheCaijiSuccessActivityTest extends AppTestSupport {

    /**
     * A type 2 collection result with a phone, a new test serial and the given identity; identity
     * -1 and 1 take the two continue paths tested below.
     */
    private static CaijiResultEntity paidCollection(int identity) {
        CaijiResultEntity entity = new CaijiResultEntity();
        entity.setCaijiType(2);
        entity.setCaijiPhone("13900000009");
        entity.setIdentity(identity);
        entity.setTestrSnNew("T20240310002");
        return entity;
    }

    /**
     * Builds the launch intent with the entity under caijiResultEntity, the key the collection
     * screen also uses when it starts the order screen.
     */
    private static Intent intent(Class<?> screen, CaijiResultEntity entity) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("caijiResultEntity", entity);
    }

    @Test
    public void afterPaymentRecentClientsShowAndTheNextClientCanBeCollected() throws Exception {
        loggedIn();
        respond("b2/api/v10/patient/patient/getRecentPatient", AddHuanzheActivityTest.data("b2/api/v10/patient/patient/getRecentPatient"));
        HuanzheCaijiSuccessActivity success = start(HuanzheCaijiSuccessActivity.class, intent(HuanzheCaijiSuccessActivity.class, paidCollection(-1)));
        idle();
        View root = success.getWindow().getDecorView();
        // Recent clients show as the name, five spaces, and the phone with its middle four digits
        // replaced by asterisks.
        assertTrue(texts(root).containsAll(Arrays.asList("继续采集", "新的用户", "王芳     139****0001", "刘洋     139****0003")));

        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Adapter position 2 holds the client with id 32 in this reply; tapping its row opens the
        // profile screen with that id.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item).performClick();
        Intent client = nextStarted();
        assertEquals(HuanzheGuanliActivity.class.getName(), client.getComponent().getClassName());
        assertEquals(32, client.getIntExtra("huanzheId", 0));

        root.findViewById(R.id.tv_continue).performClick();
        Intent again = nextStarted();
        assertEquals(HuanzheCaijiActivity.class.getName(), again.getComponent().getClassName());
        // Identity -1 continues with a new collection of the same type and phone, and this screen
        // finishes.
        assertEquals(2, again.getIntExtra("caijiType", 0));
        assertEquals("13900000009", again.getStringExtra("caijiPhone"));
        assertTrue(success.isFinishing());

        HuanzheCaijiSuccessActivity doctor = start(HuanzheCaijiSuccessActivity.class, intent(HuanzheCaijiSuccessActivity.class, paidCollection(1)));
        idle();
        doctor.findViewById(R.id.tv_continue).performClick();
        // Identity 1 continues to the diagnosis screen instead.
        assertEquals(ZhenduanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refreshWaitsUntilTheDiagnosisExists() throws Exception {
        loggedIn();
        // An empty data object means the order does not exist yet: refresh sends the test serial,
        // starts nothing and keeps the screen open.
        respond("b2/api/v10/diagnose/medical/getDoctorOrder", "{\"ret\":0,\"errMsg\":\"\",\"datas\":{\"data\":{}}}");
        HuanzheCaijiSuccessActivity2 waiting = start(HuanzheCaijiSuccessActivity2.class, intent(HuanzheCaijiSuccessActivity2.class, paidCollection(-1)));
        waiting.findViewById(R.id.tv_refresh).performClick();
        idle();
        assertEquals("T20240310002", param(request("b2/api/v10/diagnose/medical/getDoctorOrder"), "test_sn"));
        assertNull(nextStarted());
        assertFalse(waiting.isFinishing());

        // With the full reply the refresh opens diagnosis with the order id and the same test
        // serial, then finishes.
        respond("b2/api/v10/diagnose/medical/getDoctorOrder", AddHuanzheActivityTest.data("b2/api/v10/diagnose/medical/getDoctorOrder"));
        waiting.findViewById(R.id.tv_refresh).performClick();
        idle();
        Intent diagnosis = nextStarted();
        assertEquals(ZhenduanActivity.class.getName(), diagnosis.getComponent().getClassName());
        assertEquals("7001", diagnosis.getStringExtra("orderId"));
        assertEquals("T20240310002", diagnosis.getStringExtra("testSn"));
        assertTrue(waiting.isFinishing());
    }
}
