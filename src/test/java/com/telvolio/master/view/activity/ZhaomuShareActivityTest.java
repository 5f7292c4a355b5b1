/*
 * Follows the recruiting pop-up from KangguanshiHomeActivity to ZhaomuShareActivity and shares the
 * invite to WeChat Moments. Replies for the shop, banner, an empty guide list, a doctor pop-up,
 * the invite count and the share text are all registered before MainActivity2 starts. The test
 * then hops between activities through nextStarted(). The count text is checked against the
 * getDoctorApplyShare title, and the shared URL against the url in the shareAuthStep reply.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class ZhaomuShareActivityTest extends AppTestSupport {

    @Test
    public void theRecruitingPromptOpensTheInviteWhichIsShared() {
        loggedIn();
        // commit() writes synchronously, so the flag is stored before MainActivity2 starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().putBoolean("guide_dianpu_tab", true).commit();
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        respond("b2/api/v20/doctor/guide/doctorGuide", "{\"ret\":0,\"datas\":{\"popup_types\":[]}}");
        respond("b2/api/v10/news/message/getDoctorPopUp", "{\"ret\":0,\"datas\":{\"popup\":{\"id\":5,\"title\":\"去邀请\",\"desc\":\"邀请好友一起成为康管师\",\"mark\":2}}}");
        respond("b2/api/v10/doctor/getDoctorApplyShare", "{\"ret\":0,\"datas\":{\"data\":{\"title\":\"已邀请3位好友\",\"content\":\"http://x/c.png\",\"photo\":\"\"}}}");
        respond("b2/api/v10/news/message/shareAuthStep", "{\"ret\":0,\"datas\":{\"shareText\":{\"title\":\"邀您成为康管师\",\"cont\":\"健康事业一起做\","
                + "\"url\":\"http://x/recruit\",\"img\":\"http://x/r.png\"}}}");
        MainActivity2 main = start(MainActivity2.class);
        idle();
        main.findViewById(R.id.rl_kangguanshi).performClick();
        start(KangguanshiHomeActivity.class, nextStarted());
        idle();
        // The pop-up is found by the desc text from getDoctorPopUp, and its tv_ok leads to the
        // share activity.
        HomeFragmentTest.shown("邀请好友一起成为康管师").findViewById(R.id.tv_ok).performClick();
        Intent intent = nextStarted();
        ZhaomuShareActivity share = start(ZhaomuShareActivity.class, intent);
        idle();
        assertEquals("已邀请3位好友", ((TextView) share.findViewById(R.id.tv_not_completed_count)).getText().toString());

        share.findViewById(R.id.tv_now_shenqing).performClick();
        // The share choices appear in a PopupWindow rather than a dialog, so they are taken from
        // the application shadow's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin_circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.getPlatform());
        assertEquals("http://x/recruit", ShareAction.lastShare.getMedia().toUrl());
    }
}
