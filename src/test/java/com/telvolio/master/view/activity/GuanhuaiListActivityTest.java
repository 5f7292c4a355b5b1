/*
 * Checks the care list. For a shop in state 2, a listed user can be cared for by SMS template, by
 * phone call and by WeChat share; for a shop in state 1 the care icon shows a trial notice
 * instead. openList stores a shop id, registers the workroom answer for the given state and the
 * three care paths with AddHuanzheActivityTest's canned bodies, then starts the list. careMenu
 * taps the care icon and returns the popup's content, and each step opens it anew before choosing
 * an option.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class GuanhuaiListActivityTest extends AppTestSupport {

    private GuanhuaiListActivity openList(int shopState) throws Exception {
        loggedIn();
        UserSharedPreferences.getInstance().updateDianpuId(1024);
        respond("b2/api/v10/user/getWorkRoomInfo", AddHuanzheActivityTest.shop(shopState));
        for (String path : new String[]{"b2/api/v10/diagnose/care/needCareList",
                "b2/api/v10/diagnose/care/pushtmpl/partner_care", "b2/api/v10/diagnose/care/pushsend"}) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
        GuanhuaiListActivity list = start(GuanhuaiListActivity.class);
        idle();
        return list;
    }

    private static View careMenu(GuanhuaiListActivity list) {
        list.findViewById(R.id.iv_yonghu_guanhuai).performClick();
        return AddHuanzheActivityTest.popup().getContentView();
    }

    @Test
    public void anOldUserIsCaredForBySmsCallAndWechat() throws Exception {
        GuanhuaiListActivity list = openList(2);
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("王芳/女", "已出报告，待关怀", "李强/男")));

        careMenu(list).findViewById(R.id.ll_duanxin).performClick();
        idle();
        View sms = AddHuanzheActivityTest.popup().getContentView();
        sms.findViewById(R.id.tv_ok).performClick();
        // OK with no template chosen only gives the 请选择 ("please choose") toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) sms.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        sms.findViewById(R.id.tv_ok).performClick();
        idle();
        RecordedRequest sent = request("b2/api/v10/diagnose/care/pushsend");
        assertEquals("31", param(sent, "reg_id"));
        assertEquals("12", param(sent, "push_scene_id"));
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());

        careMenu(list).findViewById(R.id.ll_phone).performClick();
        TextView call = AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.tv_phone);
        assertEquals("呼叫13900000001", call.getText().toString());
        // Without CALL_PHONE granted, the tap shows the denial toast and starts nothing.
        call.performClick();
        assertEquals("电话权限被拒绝，请在设置中开启", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the menu is opened again and the same tap now starts
        // ACTION_CALL with a tel: URI of the user's number.
        careMenu(list).findViewById(R.id.ll_phone).performClick();
        AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.tv_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        careMenu(list).findViewById(R.id.ll_weixin).performClick();
        // The WeChat option followed by the health-evaluation item starts DianpuFuwuShareActivity
        // with orderType 0 and the medical report share path.
        AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.ll_jiankang_pingce).performClick();
        Intent share = nextStarted();
        assertEquals(DianpuFuwuShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("0", share.getStringExtra("orderType"));
        assertEquals("user.medical", share.getStringExtra("reportSharePath"));
    }

    @Test
    public void aTrialShopCannotCare() throws Exception {
        GuanhuaiListActivity list = openList(1);
        // A trial shop gets a dialog from this tap instead of the care popup.
        list.findViewById(R.id.iv_yonghu_guanhuai).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("您目前为试用阶段"));
    }
}
