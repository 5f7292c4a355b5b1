/*
 * Robolectric tests that drive the basic-info screen through its views against canned server
 * responses, then read the form parameters of the recorded editBaseInfo request. openBasicInfo
 * stores a user whose identity field is overridden and serves the occupation list and the save
 * endpoint. It then starts the activity and runs the looper, so every test begins with the form
 * already filled. One test edits occupation, region, photo and intro and checks the saved fields
 * and the delayed finish. One shows that a too-short intro never reaches the network, and one
 * shows that identity 1 sends the typed hospital.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

public class JibenInfoActivityTest extends AppTestSupport {

    /** Basic info of a stored user of the given identity (1 a doctor), started by intent: nothing in the app opens it. */
    private JibenInfoActivity openBasicInfo(int identity) throws Exception {
        // Takes the datas object of the shared user fixture and overwrites only identity. With 2
        // the rl_keshi row is GONE (asserted below), and with 1 the hospital text is sent as
        // ascription.
        JSONObject datas = new JSONObject(MineFragmentTest.USER_INFO).getJSONObject("datas").put("identity", identity);
        // The token is put on the same object before it becomes the stored user entity, so the
        // screen reads one entity that has both fields.
        UserSharedPreferences.getInstance().saveUserEntity(JsonHelper.createUserEntity(datas.put("token", "test-token")));
        // Served before start because the screen loads occupations while it opens. Position 1 of
        // this two-item list has id 3, which is the occupation_id the first test expects.
        respond("b2/api/v10/user/getAllOccupations", "{\"ret\":0,\"datas\":{\"occupations\":[{\"id\":1,\"title\":\"教师\"},"
                + "{\"id\":3,\"title\":\"个体经营\"}]}}");
        respond("b2/api/v10/user/editBaseInfo", "{\"ret\":0,\"errMsg\":\"\"}");
        JibenInfoActivity jiben = start(JibenInfoActivity.class);
        // Runs the queued main-looper work so the served responses are applied before the caller
        // touches any view.
        idle();
        return jiben;
    }

    private static ListView listOf(PopupWindow popup) {
        // The popup's content is a pull-to-refresh wrapper, and getRefreshableView returns the
        // inner ListView whose adapter holds the rows.
        return ((PullToRefreshListView) popup.getContentView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void editsOccupationRegionAndIntroAndSaves() throws Exception {
        JibenInfoActivity jiben = openBasicInfo(2);
        assertEquals("王芳", ((EditText) jiben.findViewById(R.id.et_name)).getText().toString());
        assertEquals("女", ((TextView) jiben.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals(View.GONE, jiben.findViewById(R.id.rl_keshi).getVisibility());

        jiben.findViewById(R.id.rl_worker_select).performClick();
        idle();
        // getLatestPopupWindow returns the popup opened by the click just above, so it must be
        // read before anything else opens another popup.
        ListView workers = listOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Builds the row at adapter position 1 and clicks it directly. This works only because the
        // row view itself carries the listener, since no ListView item-click is fired.
        workers.getAdapter().getView(1, null, workers).performClick();
        assertEquals("个体经营", ((TextView) jiben.findViewById(R.id.tv_worker)).getText().toString());
        jiben.findViewById(R.id.ll_address_select).performClick();
        // Read without an idle, so the region popup has to be shown synchronously by the click.
        ListView regions = listOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The same ListView is searched three times, so each pick must refill it in place with the
        // next level's rows. clickRow throws if a name is missing.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            KangguanshiModifyActivityTest.clickRow(regions, name);
        }
        // Only the local value of the upload response is later sent as photo, not img_url.
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/h.png\",\"local\":\"head/5.png\"}}");
        KangguanshiModifyActivityTest.pickAndCrop(jiben, jiben.findViewById(R.id.rl_head_select));
        assertEquals("上传头像成功！", ((TextView) jiben.findViewById(R.id.tv_tip)).getText().toString());
        ((EditText) jiben.findViewById(R.id.et_jianjie)).setText("社区健康管理八年，擅长膳食指导");
        jiben.findViewById(R.id.tv_modify).performClick();
        idle();

        RecordedRequest save = request("b2/api/v10/user/editBaseInfo");
        assertEquals("3", param(save, "occupation_id"));
        assertEquals("440000", param(save, "province"));
        assertEquals("440305", param(save, "area"));
        // Gender is never touched, so the fixture's value, shown as 女, goes out as 0.
        assertEquals("0", param(save, "gender"));
        assertEquals("社区健康管理八年，擅长膳食指导", param(save, "memo"));
        assertEquals("王芳", param(save, "realname"));
        assertEquals("head/5.png", param(save, "photo"));
        assertEquals("保存修改成功！", ((TextView) jiben.findViewById(R.id.tv_tip)).getText().toString());
        // The screen finishes after a delay, so 1500 ms of looper time are advanced before
        // isFinishing is checked.
        idleFor(1500);
        assertTrue(jiben.isFinishing());
    }

    @Test
    public void aShortIntroIsNotSaved() throws Exception {
        JibenInfoActivity jiben = openBasicInfo(2);
        ((EditText) jiben.findViewById(R.id.et_jianjie)).setText("擅长调理");
        jiben.findViewById(R.id.tv_modify).performClick();

        // The four-character intro 擅长调理 is under the ten-character minimum, so validation stops
        // the save at the tip.
        assertEquals("擅长与简介不能少于10个字！", ((TextView) jiben.findViewById(R.id.tv_tip)).getText().toString());
        // Proves no request was sent by scanning every recorded request, rather than waiting for
        // one.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("editBaseInfo")));
    }

    @Test
    public void aDoctorSavesTheMainHospitalTheyType() throws Exception {
        JibenInfoActivity jiben = openBasicInfo(1);
        ((EditText) jiben.findViewById(R.id.et_main_yiyuan)).setText("市人民医院");
        ((EditText) jiben.findViewById(R.id.et_jianjie)).setText("社区健康管理八年，擅长膳食指导");
        jiben.findViewById(R.id.tv_modify).performClick();
        idle();

        assertEquals("市人民医院", param(request("b2/api/v10/user/editBaseInfo"), "ascription"));
    }
}
