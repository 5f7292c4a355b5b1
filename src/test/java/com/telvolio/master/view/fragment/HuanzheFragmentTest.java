/*
 * Robolectric test of the users tab of MainActivity2, opened through the mCurrentTab extra. It
 * serves one canned patient list and checks the counts and rows shown. It also checks that typing
 * in the search box and choosing filters send the matching request parameters, and that tapping a
 * row opens HuanzheGuanliActivity for that client.
 */
package com.telvolio.master.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.HuanzheGuanliActivity;
import com.telvolio.master.view.activity.MainActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class HuanzheFragmentTest extends AppTestSupport {

    /**
     * This one reply answers every list request here, so after searching and filtering the rows
     * stay 王芳 (id 31) and 李强 (id 32). Only the first entry has chronic_disease, is_new and a
     * service.
     */
    static final String LIST = "{\"ret\":0,\"datas\":{\"all\":12,\"yesterday\":2,\"un_cared\":5,\"cared\":6,\"may_lost\":1,"
            + "\"list\":[{\"id\":31,\"nick_name\":\"王芳\",\"sex\":0,\"age\":45,\"tel\":\"13900000001\",\"reg_time\":\"2024-03-01\","
            + "\"chronic_disease\":\"高血压\",\"is_new\":1,\"service_name\":\"健康评测\",\"record_time\":\"2024-03-05\"},"
            + "{\"id\":32,\"nick_name\":\"李强\",\"sex\":1,\"age\":52,\"tel\":\"13900000002\",\"reg_time\":\"2024-02-11\"}]}}";

    @Test
    public void theUsersTabListsSearchesAndFiltersClients() {
        loggedIn();
        respond("b2/api/v20/patient/patient/getPatientListV2", LIST);
        MainActivity2 main = start(MainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("mCurrentTab", 1));
        idle();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("12", "未关怀", "王芳", "45岁", "高血压", "李强")));

        ((EditText) root.findViewById(R.id.et_search)).setText("王");
        // Setting the search text alone, with no button tapped, must send a list request whose
        // parame is the typed text.
        idle();
        assertEquals("王", param(request("b2/api/v20/patient/patient/getPatientListV2"), "parame"));
        root.findViewById(R.id.rl_delete).performClick();
        idle();
        root.findViewById(R.id.ll_weiguanhuai_click).performClick();
        idle();
        // After rl_delete clears the search, the two filter taps must leave type 2 and
        // service_status 6 on the list request.
        root.findViewById(R.id.tv_click_state_daigoumai).performClick();
        idle();
        RecordedRequest filtered = request("b2/api/v20/patient/patient/getPatientListV2");
        assertEquals("2", param(filtered, "type"));
        assertEquals("6", param(filtered, "service_status"));

        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The row at adapter position 1 must open 王芳, the first entry of LIST, with huanzheId 31.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_parent).performClick();
        Intent next = nextStarted();
        assertEquals(HuanzheGuanliActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("huanzheId", 0));
    }
}
