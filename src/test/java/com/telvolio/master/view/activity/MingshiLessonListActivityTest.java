/*
 * Follows the expert lectures list from the workbench, through one expert's profile, to a WeChat
 * share. It borrows the workbench paths, canned replies and navigation helpers from two other
 * activity tests. It stages replies for the workbench and the two expert endpoints, then moves
 * screen by screen with next, checking the texts shown, the ids sent and the share content.
 */
package com.telvolio.master.view.activity;

import static com.telvolio.master.view.activity.JichuzhishiListActivityTest.WORKBENCH;
import static com.telvolio.master.view.activity.JichuzhishiListActivityTest.row;
import static com.telvolio.master.view.activity.JichuzhishiListActivityTest.tapMoreOf;
import static com.telvolio.master.view.activity.TijianReportActivityTest.data;
import static com.telvolio.master.view.activity.TijianReportActivityTest.next;
import static com.telvolio.master.view.activity.TijianReportActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Expert lectures, opened from the workbench section 专家讲堂 › 查看更多. */
@Config(qualifiers = "w360dp-h2000dp")
public class MingshiLessonListActivityTest extends AppTestSupport {

    @Test
    public void anExpertOfTheListShowsTheProfileAndSharesIt() throws Exception {
        loggedIn();
        // Every workbench path gets its canned reply so the sections can load before the section's
        // more link is tapped.
        for (String path : WORKBENCH) {
            respond(path, data(path));
        }
        for (String path : Arrays.asList("getSpecialistDetail", "shareTeacher")) {
            respond("b2/api/v10/news/knowledge/" + path, data("b2/api/v10/news/knowledge/" + path));
        }
        tapMoreOf("专家讲堂");
        MingshiLessonListActivity experts = next(MingshiLessonListActivity.class);
        assertTrue(shown(experts).toString(), shown(experts).containsAll(Arrays.asList("名医介绍", "陈教授", "中医科主任",
                "治未病，养正气", "刘医师", "周医师")));

        // The second row is the expert with id 7; opening it requests both the profile and the
        // share data with that id.
        row(experts, 1).findViewById(R.id.item_parent).performClick();
        MingshiDetailActivity expert = next(MingshiDetailActivity.class);
        assertEquals("7", param(request("b2/api/v10/news/knowledge/getSpecialistDetail"), "specialist_id"));
        assertEquals("7", param(request("b2/api/v10/news/knowledge/shareTeacher"), "specialist_id"));
        assertTrue(shown(expert).toString(), shown(expert).containsAll(Arrays.asList("医生简介", "分享",
                "陈教授，中医科主任，从事中医临床三十年。", "擅长体质调理、慢病养生与治未病。")));

        // The share button opens a popup whose WeChat entry hands the share to ShareAction. The
        // title joins the lecture label with the expert's name, and the URL is the teacher page on
        // the test host with id 7.
        expert.findViewById(R.id.tv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        assertEquals("名医讲堂：陈教授", ShareAction.lastShare.getMedia().getTitle());
        assertEquals("http://127.0.0.1:8765/h5/knowledge/teacher?id=7", ShareAction.lastShare.getMedia().toUrl());
    }
}
