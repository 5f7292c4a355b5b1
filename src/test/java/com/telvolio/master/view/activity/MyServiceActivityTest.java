/*
 * Opens the service-hours screen from the more-services grid and checks how day picks are saved.
 * openMyService stages every reply along the way, including WEEK, in which the service is open,
 * Monday and Tuesday start selected and two service items are listed. Taps on the day rows toggle
 * those flags before save.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class MyServiceActivityTest extends AppTestSupport {

    /**
     * Days are numbered 1 to 7 by val, and is_select marks the ones already chosen.
     */
    private static final String WEEK = "{\"ret\":0,\"datas\":{\"diag_service_stat\":{\"open_stat\":1},\"diag_times\":["
            + "{\"val\":1,\"day_text\":\"周一\",\"is_select\":1},{\"val\":2,\"day_text\":\"周二\",\"is_select\":1},"
            + "{\"val\":3,\"day_text\":\"周三\",\"is_select\":0},{\"val\":4,\"day_text\":\"周四\",\"is_select\":0},"
            + "{\"val\":5,\"day_text\":\"周五\",\"is_select\":0},{\"val\":6,\"day_text\":\"周六\",\"is_select\":0},"
            + "{\"val\":7,\"day_text\":\"周日\",\"is_select\":0}],\"diag_items\":[{\"item_name\":\"体质测评\"},{\"item_name\":\"养生定制\"}]}}";

    private MyServiceActivity openMyService() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP);
        respond("b1/api/doctor/get_user_info", MineFragmentTest.USER_INFO);
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
        respond("b2/api/v10/diagnose/diagService/show", WEEK);
        respond("b2/api/v10/diagnose/diagService/saveDiagOrderService", "{\"ret\":0,\"errMsg\":\"\"}");
        ZhengjianInfoActivityTest.tapService(ZhengjianInfoActivityTest.openMoreService(), "我的服务");
        MyServiceActivity service = start(MyServiceActivity.class, nextStarted());
        idle();
        return service;
    }

    @Test
    public void picksTheDaysOfServiceAndSaves() {
        MyServiceActivity service = openMyService();
        // The two item names are joined with a comma after the 接单类型 label.
        assertEquals("接单类型：体质测评,养生定制", ((TextView) service.findViewById(R.id.tv_service_type)).getText().toString());
        // Starting from Monday and Tuesday selected, day 1 turns off and days 6 and 7 turn on.
        // That leaves 2, 6 and 7, sent in that order as diag_times.
        service.findViewById(R.id.rl_week_1).performClick();
        service.findViewById(R.id.rl_week_6).performClick();
        service.findViewById(R.id.rl_week_7).performClick();
        service.findViewById(R.id.tv_service_save).performClick();
        idle();

        RecordedRequest save = request("b2/api/v10/diagnose/diagService/saveDiagOrderService");
        assertEquals("2,6,7", param(save, "diag_times"));
        assertEquals("1", param(save, "open_stat"));
        assertEquals("保存成功！", ((TextView) service.findViewById(R.id.tv_tip)).getText().toString());
        // After the success tip the screen closes itself within 1.5 seconds of idle time.
        idleFor(1500);
        assertTrue(service.isFinishing());
    }

    @Test
    public void anOpenServiceNeedsADay() {
        MyServiceActivity service = openMyService();
        // Turning off both preselected days leaves none while the service is open. Save is refused
        // on the device and no save request is recorded.
        service.findViewById(R.id.rl_week_1).performClick();
        service.findViewById(R.id.rl_week_2).performClick();
        service.findViewById(R.id.tv_service_save).performClick();

        assertEquals("至少选择一天！", ((TextView) service.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("saveDiagOrderService")));
    }
}
