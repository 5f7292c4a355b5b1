/*
 * Robolectric tests for the client add and edit screen, driven through its views the way a user
 * would tap them. The add case opens the screen from the prospect list and fills every field
 * through its pickers. It confirms the dialog and then checks each form field the addCrm request
 * carried. The trial case shows that a shop in cooperation_state 1 never reaches the screen. The
 * edit case starts the screen with a phone extra and checks both the load and the updateCrm
 * request. Every response a screen asks for on start has to be registered before that screen is
 * started.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.RecordedRequest;

public class AddHuanzheActivityTest extends AppTestSupport {

    /** The body the server stand-in answers path with. */
    public static String data(String path) throws Exception {
        // Reads the file relative to the working directory and decodes it as UTF-8 so the Chinese
        // text in the bodies stays intact. A missing file throws, which fails the calling test.
        // Other test classes also call this to serve the same bodies.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), StandardCharsets.UTF_8);
    }

    /** The stand-in's shop, in the given cooperation_state. */
    static String shop(int state) throws Exception {
        // The pattern allows spaces around the colon and a negative value, and only the first
        // match is replaced. For example, "cooperation_state" : 1 with state 2 becomes
        // "cooperation_state": 2. A body without the key is returned unchanged.
        return data("b2/api/v10/user/getWorkRoomInfo").replaceFirst("\"cooperation_state\"\\s*:\\s*-?\\d+", "\"cooperation_state\": " + state);
    }

    public static PopupWindow popup() {
        // Returns whichever popup was shown last, so it must be called after the tap that opens
        // the picker it is meant to read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void pick(PopupWindow popup, int position) {
        // Builds the row with a null convertView and clicks that row view, so the row's own click
        // listener runs rather than the ListView's item-click path.
        ListView list = ((PullToRefreshListView) popup.getContentView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        list.getAdapter().getView(position, null, list).performClick();
    }

    private void serve(String... paths) throws Exception {
        for (String path : paths) {
            respond(path, data(path));
        }
    }

    /**
     * Returns null when the app starts no screen, as in the trial case. The getWorkRoomInfo and
     * getCrmList responses must already be registered by the caller.
     */
    private Intent addFromTheProspectList() {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(1024);
        QianzaikehuListActivity list = start(QianzaikehuListActivity.class);
        idle();
        list.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shoudong).performClick();
        return nextStarted();
    }

    @Test
    public void addingAProspectiveClientByHandSendsAddCrm() throws Exception {
        // The add path goes ahead only with state 2; state 1 ends in the trial dialog instead.
        respond("b2/api/v10/user/getWorkRoomInfo", shop(2));
        serve("b2/api/v10/diagnose/crm/getCrmList", "b2/api/v10/user/getAllOccupations", "b2/api/v10/user/getAllDocTypes",
                "b1/api/member/get_chronicdiseases", "b1/api/member/get_allergys", "b2/api/v10/diagnose/crm/addCrm");
        Intent intent = addFromTheProspectList();
        assertEquals(AddHuanzheActivity.class.getName(), intent.getComponent().getClassName());
        AddHuanzheActivity add = start(AddHuanzheActivity.class, intent);

        ((EditText) add.findViewById(R.id.et_phone)).setText("1390000");
        add.findViewById(R.id.tv_submit_jibeninfo).performClick();
        assertEquals("请输入正确的手机号！", ((TextView) add.findViewById(R.id.tv_tip)).getText().toString());

        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.et_name)).setText("陈红");
        add.findViewById(R.id.tv_gender_gril).performClick();
        add.findViewById(R.id.tv_zhiye).performClick();
        idle();
        // Row 1 of the occupation list is sent as occupation_id 2, as the assertion below shows.
        pick(popup(), 1);
        add.findViewById(R.id.tv_aihao).performClick();
        idle();
        // Choosing the first type and then its first sub-item ends up as doc_type_ids 11.
        View hobbies = popup().getContentView();
        ((ViewGroup) hobbies.findViewById(R.id.ll_type_container)).getChildAt(0).findViewById(R.id.ll_type_click).performClick();
        ((ViewGroup) hobbies.findViewById(R.id.ll_sub_container)).getChildAt(0).performClick();
        hobbies.findViewById(R.id.tv_ok).performClick();
        add.findViewById(R.id.tv_manxingbing).performClick();
        idle();
        // After taps on rows 1, 0 and 2, only one disease stays chosen: the request carries
        // chronic_disease 3 alone, shown by name on the form.
        pick(popup(), 1);
        pick(popup(), 0);
        pick(popup(), 2);
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        add.findViewById(R.id.tv_guominshi).performClick();
        idle();
        pick(popup(), 1);
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("糖尿病", ((TextView) add.findViewById(R.id.tv_manxingbing)).getText().toString());

        // Submitting opens a confirm dialog; tv_right confirms it, and idle lets the request and
        // its reply run.
        add.findViewById(R.id.tv_submit_jibeninfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();

        RecordedRequest sent = request("b2/api/v10/diagnose/crm/addCrm");
        assertEquals("13900000009", param(sent, "tel"));
        assertEquals("陈红", param(sent, "nick_name"));
        // Tapping tv_gender_gril is sent as sex 0.
        assertEquals("0", param(sent, "sex"));
        assertEquals("2", param(sent, "occupation_id"));
        assertEquals("11", param(sent, "doc_type_ids"));
        assertEquals("3", param(sent, "chronic_disease"));
        assertEquals("2", param(sent, "allergy"));
        assertEquals(204, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aTrialShopIsAskedToOpenItsShopFirst() throws Exception {
        respond("b2/api/v10/user/getWorkRoomInfo", shop(1));
        serve("b2/api/v10/diagnose/crm/getCrmList");
        assertNull(addFromTheProspectList());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("您目前为试用阶段"));
    }

    @Test
    public void editingLoadsTheClientByPhoneAndSendsUpdateCrm() throws Exception {
        // With a phone extra the screen loads that client through getCrmCareLogs and fills the
        // form. A submit with nothing changed then sends back the loaded id 501 and the doc types
        // in the loaded order.
        loggedIn();
        serve("b2/api/v10/diagnose/crm/getCrmCareLogs", "b2/api/v10/diagnose/crm/updateCrm");
        AddHuanzheActivity edit = start(AddHuanzheActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddHuanzheActivity.class).putExtra("phone", "13700000011"));
        idle();
        assertEquals("13700000011", param(request("b2/api/v10/diagnose/crm/getCrmCareLogs"), "tel"));
        assertEquals("赵敏", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("喝茶,散步", ((TextView) edit.findViewById(R.id.tv_aihao)).getText().toString());

        edit.findViewById(R.id.tv_submit_jibeninfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        RecordedRequest sent = request("b2/api/v10/diagnose/crm/updateCrm");
        assertEquals("501", param(sent, "id"));
        assertEquals("21,12", param(sent, "doc_type_ids"));
        assertEquals("1", param(sent, "occupation_id"));
        assertEquals(204, shadowOf(edit).getResultCode());
    }
}
