/*
 * Tests the knowledge screens reached from the workbench: topic list, article list and the article
 * web page. WORKBENCH lists the endpoints the workbench needs, and each is served from the fixture
 * keyed by its path. tapMoreOf opens the workbench and taps 查看更多 in the section with the given
 * title. row fetches an item view of a list screen by adapter position. The single test checks the
 * request parameters at each step and the URL the web page loads.
 */
package com.telvolio.master.view.activity;

import static com.telvolio.master.view.activity.TijianReportActivityTest.data;
import static com.telvolio.master.view.activity.TijianReportActivityTest.next;
import static com.telvolio.master.view.activity.TijianReportActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Basic knowledge, opened from the workbench section 基础知识 › 查看更多. */
@Config(qualifiers = "w360dp-h2000dp")
public class JichuzhishiListActivityTest extends AppTestSupport {

    /** What the workbench loads for its knowledge and expert sections. */
    static final String[] WORKBENCH = {"b2/api/v10/user/getWorkRoomInfo", "b2/api/v10/news/banner/getBannerAndFoot",
            "b2/api/v10/news/knowledge/getCategoryList", "b2/api/v10/news/knowledge/getSpecialist"};

    /** The workbench (its data served); the 查看更多 of its section tapped. */
    static void tapMoreOf(String section) {
        // Idling after start lets the recycler view bind and lay out its sections before they are
        // searched.
        KangguanshiHomeActivity workbench = start(KangguanshiHomeActivity.class);
        idle();
        RecyclerView list = workbench.findViewById(R.id.recyclerView);
        // Only attached children are searched, so the section must be laid out on screen. The
        // class's tall screen qualifier leaves room for it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped by the null check.
            if (title != null && section.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.tv_more).performClick();
                return;
            }
        }
        // Fails the test at once if no laid-out section has that title.
        throw new AssertionError("no section " + section);
    }

    /** The item view of a list screen at the adapter position. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so a
        // position off screen ends in a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTopicListsItsArticlesAndAnArticleOpensInTheWebPage() throws Exception {
        loggedIn();
        respond("b2/api/v10/news/knowledge/getKnowledgeListByCateGoryId", data("b2/api/v10/news/knowledge/getKnowledgeListByCateGoryId"));
        for (String path : WORKBENCH) {
            respond(path, data(path));
        }
        tapMoreOf("基础知识");
        JichuzhishiListActivity topics = next(JichuzhishiListActivity.class);
        // The topic list is requested with type 1.
        assertEquals("1", param(request("b2/api/v10/news/knowledge/getCategoryList"), "type"));
        assertTrue(shown(topics).contains("专题列表"));

        row(topics, 2).findViewById(R.id.item_parent).performClick();
        JichuzhishiListActivity2 articles = next(JichuzhishiListActivity2.class);
        // In this fixture, tapping position 2 of the topic list loads category 2.
        assertEquals("2", param(request("b2/api/v10/news/knowledge/getKnowledgeListByCateGoryId"), "category_id"));
        assertTrue(shown(articles).toString(), shown(articles).containsAll(Arrays.asList("四季养生要点",
                "什么是体质", "认识九种体质的由来", "气虚质的调养", "阳虚质的调养")));

        row(articles, 2).findViewById(R.id.item_parent).performClick();
        WebActivity page = next(WebActivity.class);
        assertTrue(shown(page).contains("气虚质的调养"));
        // The WebView sits two levels inside webview_container: first child of its first child.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0)).getChildAt(0);
        // The expected URL is built by the same config helper, with article id 102.
        assertEquals(MyUrlConfig.getJichuzhishiDetailUrl(102), shadowOf(web).getLastLoadedUrl());
    }
}
