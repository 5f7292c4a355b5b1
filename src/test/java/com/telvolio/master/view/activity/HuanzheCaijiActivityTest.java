/*
 * Drives the client data collection screen through its steps: a symptom or complaint, the client's
 * basic info, then photos and a questionnaire, with each server path given the reply from
 * AddHuanzheActivityTest.data for that path. Screens started by the one under test are rebuilt
 * from the last started intent, and their results are handed back through receiveResult, so each
 * sub-screen's answer reaches the collection screen as it would on a device. Calls to idle after
 * each action let queued requests and their callbacks finish before the asserts read requests or
 * views. Other tests cover the problem picker alone, a client picked from the list, and a missing
 * service permission.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

public class HuanzheCaijiActivityTest extends AppTestSupport {

    /**
     * Gives each listed path the reply that AddHuanzheActivityTest.data returns for that same path
     * string.
     */
    private void serve(String... paths) throws Exception {
        for (String path : paths) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
    }

    /**
     * Reads the tip line of the collection screen, where notices such as the missing-symptom
     * message appear.
     */
    private static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    /**
     * Logs in, stores shop id 1024 and launches the collection screen through ActivityHelper from
     * a bare Activity, so the screen gets the same extras as a real launch; caijiType picks the
     * first step, 2 starting at wentiZhusuFragment and 0 at tijianZhusuFragment.
     */
    private HuanzheCaijiActivity open(int caijiType) {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(1024);
        ActivityHelper.openHuanzheCaijiActivity(Robolectric.setupActivity(Activity.class), caijiType);
        HuanzheCaijiActivity caiji = start(HuanzheCaijiActivity.class, nextStarted());
        idle();
        return caiji;
    }

    @Test
    public void aCommonProblemServiceIsCollectedInThreeStepsAndOrdered() throws Exception {
        serve("b3/api/doctor/medical/init_all", "b3/api/v30/subhealthy/disease", "b2/api/v10/patient/patient/getPatientList",
                "b1/api/sms/send_message_direct", "b1/api/doctor/checkSmsCode", "b2/api/v10/user/getPatientInfo",
                "b2/api/v10/user/addPatient", "b3/api/v30/medical/questions", "b3/api/report/upload",
                "b3/api/doctor/medical/submit", "b3/api/doctor/subHealth/submit");
        // Storage and camera permissions are granted before opening, since the photo step below
        // expects each photo click to start ImageDetectActivity at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HuanzheCaijiActivity caiji = open(2);

        // step 1: the need
        View need = caiji.wentiZhusuFragment.rootView;
        // Next with no symptom chosen must stay on step one and show the tip.
        need.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择症状", tip(caiji));
        need.findViewById(R.id.ll_zhengzhuang_select).performClick();
        Intent pick = nextStarted();
        WentiSelectActivity select = start(WentiSelectActivity.class, pick);
        idle();
        // Picks the second symptom type, then the second problem of that type; the problem row is
        // built straight from the adapter because the list is never laid out.
        select.ll_type_container.getChildAt(1).findViewById(R.id.ll_type_parent).performClick();
        ListView problems = ((PullToRefreshListView) select.ll_content_container.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        problems.getAdapter().getView(1, null, problems).findViewById(R.id.item_parent).performClick();
        // The picker's result code and intent are passed back to the collection screen by hand,
        // which is how the chosen symptom reaches step one.
        shadowOf(caiji).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("便秘 >", ((TextView) need.findViewById(R.id.tv_zhengzhuang_name)).getText().toString());
        ((EditText) need.findViewById(R.id.et_zhusu)).setText("近一月排便困难");
        need.findViewById(R.id.tv_next).performClick();
        idle();

        // step 2: basic info of a new client, checked by SMS
        View info = caiji.tijianJibenInfoFragment.rootView;
        ((EditText) info.findViewById(R.id.et_phone)).setText("13900000009");
        // A phone number not yet known shows the SMS code row.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_authcode).getVisibility());
        info.findViewById(R.id.tv_get_authcode).performClick();
        idle();
        RecordedRequest sms = request("b1/api/sms/send_message_direct");
        assertEquals("13900000009", param(sms, "tel"));
        assertEquals("add_patient", param(sms, "func_type"));
        ((EditText) info.findViewById(R.id.et_authcode)).setText("1234");
        // Typing the code alone, with no button, is enough to send checkSmsCode.
        idle();
        assertEquals("1234", param(request("b1/api/doctor/checkSmsCode"), "verifyCode"));
        ((EditText) info.findViewById(R.id.et_name)).setText("陈红");
        info.findViewById(R.id.tv_submit_jibeninfo).performClick();
        // Submitting asks for confirmation in a dialog; addPatient is sent only after tv_right
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        RecordedRequest patient = request("b2/api/v10/user/addPatient");
        assertEquals("13900000009", param(patient, "tel"));
        assertEquals("陈红", param(patient, "nick_name"));

        // step 3: three photos and the questionnaire
        View pingce = caiji.tijianPingceInfoFragment.rootView;
        idle();
        // The questionnaire request carries the new client's id, 31 in these replies.
        assertEquals("31", param(request("b3/api/v30/medical/questions"), "pat_id"));
        // A three-byte temp file is returned as the photo path for all three shots.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        int type = 1;
        // Face, upper tongue and lower tongue are shot in that order, and each click must ask
        // ImageDetectActivity for type 1, 2, then 3.
        for (int id : new int[]{R.id.iv_mianbu, R.id.iv_sheshang, R.id.iv_shexia}) {
            pingce.findViewById(id).performClick();
            Intent camera = nextStarted();
            assertEquals(ImageDetectActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(type++, camera.getIntExtra("imageDetectType", 0));
            shadowOf(caiji).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
            idle();
        }
        ViewGroup questions = pingce.findViewById(R.id.ll_question_container);
        // Answers the first option of every question; those option ids are what the submit sends
        // as wenzhens.
        for (int i = 0; i < questions.getChildCount(); i++) {
            GridView answers = questions.getChildAt(i).findViewById(R.id.gridView);
            answers.getAdapter().getView(0, null, answers).performClick();
        }
        pingce.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();

        // shexiaImg holds the path from the upload reply, not the local temp file path, so each
        // photo is uploaded before the submit.
        RecordedRequest submit = request("b3/api/doctor/medical/submit");
        assertEquals("upload/2024/03/photo.jpg", param(submit, "shexiaImg"));
        assertEquals("51,71,91", param(submit, "wenzhens"));
        assertEquals("近一月排便困难", param(submit, "complaint"));
        // The same confirm also sends a subHealth request with the symptom's disease id and the
        // test serial number.
        RecordedRequest subHealth = request("b3/api/doctor/subHealth/submit");
        assertEquals("202", param(subHealth, "diseaseId"));
        assertEquals("T20240310001", param(subHealth, "test_sn"));
        Intent order = nextStarted();
        assertEquals(OrderConfirmServiceActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives a CaijiResultEntity whose new serial differs from the one sent
        // in subHealth.
        CaijiResultEntity result = (CaijiResultEntity) order.getSerializableExtra("caijiResultEntity");
        assertEquals("T20240310002", result.getTestrSnNew());
        // The collection screen finishes once the order screen is started.
        assertTrue(caiji.isFinishing());
    }

    @Test
    public void aTypeWithoutProblemsClearsTheProblemsOfTheTypeBefore() throws Exception {
        // Two symptom types: the first with one problem, the second with an empty problems list.
        respond("b3/api/v30/subhealthy/disease", "{\"ret\": 0, \"datas\": {\"disease\": ["
                + "{\"id\": 1, \"type_name\": \"睡眠\", \"icon\": \"\", \"icon_active\": \"\", \"diseases\": [{\"id\": 101, \"disease_name\": \"早醒\"}]},"
                + "{\"id\": 2, \"type_name\": \"疲劳\", \"icon\": \"\", \"icon_active\": \"\", \"diseases\": []}]}}");
        loggedIn();
        WentiSelectActivity select = start(WentiSelectActivity.class);
        idle();
        // On open the content area holds one child, built from the first type.
        assertEquals(1, select.ll_content_container.getChildCount());
        select.ll_type_container.getChildAt(1).findViewById(R.id.ll_type_parent).performClick();
        // Choosing the empty type must leave no child behind from the type shown before.
        assertEquals(0, select.ll_content_container.getChildCount());
    }

    @Test
    public void aClientPickedFromTheListNeedsNoSmsCheck() throws Exception {
        serve("b3/api/doctor/medical/init_all", "b2/api/v10/patient/patient/getPatientList", "b2/api/v10/user/getPatientInfo");
        // Type 0 starts on tijianZhusuFragment, whose next button leads to the basic-info step.
        HuanzheCaijiActivity caiji = open(0);
        caiji.tijianZhusuFragment.rootView.findViewById(R.id.tv_next).performClick();
        idle();
        View info = caiji.tijianJibenInfoFragment.rootView;
        info.findViewById(R.id.rl_tongxunlu_select).performClick();
        Intent pick = nextStarted();
        HuanzheListActivity2 clients = start(HuanzheListActivity2.class, pick);
        idle();
        ((EditText) clients.findViewById(R.id.et_search)).setText("ly");
        RecyclerView list = clients.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand so it binds view holders;
        // findViewHolderForAdapterPosition returns null for a list that was never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_parent).performClick();
        shadowOf(caiji).receiveResult(pick, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        idle();

        assertEquals("13900000003", ((EditText) info.findViewById(R.id.et_phone)).getText().toString());
        // A client chosen from the list skips the SMS check, so the code row is hidden and the
        // profile is fetched by phone to fill the name and hobbies.
        assertEquals(View.GONE, info.findViewById(R.id.ll_authcode).getVisibility());
        assertEquals("13900000003", param(request("b2/api/v10/user/getPatientInfo"), "tel"));
        assertEquals("王芳", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
        // Hobbies are shown joined by a comma.
        assertEquals("太极,喝茶", ((TextView) info.findViewById(R.id.tv_aihao)).getText().toString());
    }

    @Test
    public void withoutThePermissionForTheServiceTheScreenCloses() throws Exception {
        // The same init_all reply with custom status switched from 1 to 0; the replace matches the
        // exact spacing of that text and changes nothing if the spacing differs.
        respond("b3/api/doctor/medical/init_all", AddHuanzheActivityTest.data("b3/api/doctor/medical/init_all")
                .replace("\"custom\": {\"status\": 1}", "\"custom\": {\"status\": 0}"));
        HuanzheCaijiActivity caiji = open(1);
        // The no-permission dialog appears while the screen opens, and its OK button finishes the
        // screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有权限"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(caiji.isFinishing());
    }
}
