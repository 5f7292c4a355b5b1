/*
 * Tests the manager config screen opened from the third main tab. openFromManageTab serves the
 * given shop fixture and the specialist list, taps ll_kangguanshi_config and starts the screen
 * from the captured intent. With the trial shop the screen offers recommended managers plus a
 * custom entry and saves through saveSpecialist. With the certified shop it loads
 * specialist_doctor and saves only the show switch through saveSpecialistDoctor.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.DianpuFragmentTest;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class KangguanshiConfigActivityTest extends AppTestSupport {

    private KangguanshiConfigActivity openFromManageTab(String shop) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", shop);
        // Two recommended managers, ids 3 and 4, with the first selected, plus a custom entry
        // (com) with id 9 and empty fields.
        respond("b2/api/v20/partner/special/specialist", "{\"ret\":0,\"datas\":{\"data\":{\"is_specialist\":1,\"sys\":["
                + "{\"id\":3,\"name\":\"王晓梅\",\"avatar\":\"http://x/1.png\",\"social_position\":\"高级康管师\",\"introduction\":\"擅长慢病调理\",\"special_type_desc\":\"平台康管师\",\"select\":true},"
                + "{\"id\":4,\"name\":\"陈立\",\"avatar\":\"http://x/2.png\",\"social_position\":\"营养师\",\"introduction\":\"擅长膳食指导\",\"special_type_desc\":\"平台康管师\",\"select\":false}],"
                + "\"com\":{\"id\":9,\"name\":\"\",\"avatar\":\"\",\"avatar_local\":\"\",\"social_position\":\"\",\"introduction\":\"\",\"select\":false}}}}");
        MainActivity2 main = start(MainActivity2.class);
        tapTab(main, 2);
        // Advances 1000 ms rather than just idling, so the tab's delayed work also runs before the
        // click.
        idleFor(1000);
        main.findViewById(R.id.ll_kangguanshi_config).performClick();
        KangguanshiConfigActivity config = start(KangguanshiConfigActivity.class, nextStarted());
        idle();
        return config;
    }

    @Test
    public void picksARecommendedManagerHidesTheTeamAndSaves() {
        respond("b2/api/v20/partner/special/saveSpecialist", "{\"ret\":0}");
        KangguanshiConfigActivity config = openFromManageTab(DianpuFragmentTest.TRIAL_SHOP);
        ViewGroup recommended = config.findViewById(R.id.ll_pingtai_container);
        assertTrue(texts(recommended).contains("陈立"));
        // Child 1 of the container is the second manager, id 4, which becomes select_id.
        recommended.getChildAt(1).performClick();
        // The fixture's is_specialist is 1, so toggling the switch saves 0.
        config.findViewById(R.id.iv_if_show).performClick();
        config.findViewById(R.id.tv_save).performClick();
        idle();

        RecordedRequest save = request("b2/api/v20/partner/special/saveSpecialist");
        assertEquals("4", param(save, "select_id"));
        assertEquals("0", param(save, "is_specialist"));
        assertEquals("保存成功", ((TextView) config.findViewById(R.id.tv_tip)).getText().toString());
        idleFor(1000);
        // The screen finishes only after a 1000 ms delay.
        assertTrue(config.isFinishing());
    }

    @Test
    public void aCustomManagerNeedsAnAvatarAndIsSavedWithTheUploadedOne() throws Exception {
        KangguanshiConfigActivity config = openFromManageTab(DianpuFragmentTest.TRIAL_SHOP);
        config.findViewById(R.id.ll_zizhu_container).performClick();
        // Saving the custom entry without an avatar stops at the tip with no request.
        config.findViewById(R.id.tv_save).performClick();
        TextView tip = config.findViewById(R.id.tv_tip);
        assertEquals("请选择头像", tip.getText().toString());
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("saveSpecialist")));

        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/h.png\",\"local\":\"head/7.png\"}}");
        respond("b2/api/v20/partner/special/saveSpecialist", "{\"ret\":0}");
        // The upload response's local value is later sent as the custom avatar.
        KangguanshiModifyActivityTest.pickAndCrop(config, config.findViewById(R.id.ll_zizhu_head));
        assertEquals("上传头像成功！", tip.getText().toString());
        ((EditText) config.findViewById(R.id.et_zizhu_name)).setText("李康");
        ((EditText) config.findViewById(R.id.et_zizhu_touxian)).setText("康管师");
        ((EditText) config.findViewById(R.id.et_zizhu_jianjie)).setText("擅长艾灸");
        idleFor(1000); // a second tap on 保存 within 800 ms is dropped
        config.findViewById(R.id.tv_save).performClick();
        idle();
        RecordedRequest save = request("b2/api/v20/partner/special/saveSpecialist");
        assertEquals("head/7.png", param(save, "avatar"));
        // The custom entry is saved with the id 9 of the com object.
        assertEquals("9", param(save, "select_id"));
    }

    @Test
    public void aCertifiedManagerSavesOnlyTheSwitch() {
        respond("b2/api/v20/partner/special/specialist_doctor", "{\"ret\":0,\"datas\":{\"data\":{\"is_specialist\":0,"
                + "\"realname\":\"王晓梅\",\"photo\":\"\",\"photoLocal\":\"\",\"slogan1\":\"高级康管师\",\"memo\":\"擅长慢病调理\"}}}");
        respond("b2/api/v20/partner/special/saveSpecialistDoctor", "{\"ret\":0}");
        KangguanshiConfigActivity config = openFromManageTab(HomeFragmentTest.shop(1, 1));
        // In this mode the pingtai container shows the certified manager's own realname.
        assertTrue(texts(config.findViewById(R.id.ll_pingtai_container)).contains("王晓梅"));
        config.findViewById(R.id.iv_if_show).performClick();
        config.findViewById(R.id.tv_save).performClick();
        idle();

        assertEquals("1", param(request("b2/api/v20/partner/special/saveSpecialistDoctor"), "is_specialist"));
    }
}
