/*
 * Follows a shop owner from the shop tab through the more-services grid and the solar-term poster
 * list to a poster's detail. There, tapping a template asks the server to make that poster, and
 * sharing it sends a share record. PNG and shareVia are reused by the other poster tests: PNG is a
 * poster URL Glide can read offline, and shareVia taps an item of the latest popup and waits for
 * ShareAction.lastShare to be set. The second test checks that a make answer with status 0 ends in
 * a failure toast.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h2000dp")
public class HaibaoListActivityTest extends AppTestSupport {

    /**
     * Each test registers its own answer for this path before openPoster, because the detail
     * screen asks for it when it opens.
     */
    private static final String MAKE = "b4/module/api/sxkys/oper/marketing/poster/make";

    /** A 1x1 picture, as a data URL that Glide reads without a network. */
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /** Taps the share sheet's item, then waits for Glide's download (on its own threads) and what it posts back. */
    static void shareVia(int item) throws InterruptedException {
        // Cleared first so the loop waits for this share rather than one left from an earlier
        // step.
        ShareAction.lastShare = null;
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        // Up to 100 passes of 50 ms, about 5 s: the sleep gives Glide's threads time and idle runs
        // what they post back; if nothing is set the loop just ends and the caller's assert fails.
        for (int i = 0; i < 100 && ShareAction.lastShare == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private HaibaoDetailActivity openPoster() {
        loggedIn();
        // commit writes guide_dianpu_tab synchronously, so the flag is already stored when the
        // shop tab opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().putBoolean("guide_dianpu_tab", true).commit();
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", HomeFragmentTest.BOTTOM);
        respond("b4/module/api/sxkys/oper/marketing/type", "{\"ret\":0,\"datas\":[{\"id\":1000,\"name\":\"节气海报\"},{\"id\":1001,\"name\":\"养生日签\"}]}");
        respond("b4/module/api/sxkys/oper/marketing/lists", "{\"ret\":0,\"datas\":{\"data\":["
                + "{\"id\":51,\"name\":\"惊蛰养生\",\"image_url\":\"http://x/1.png\",\"update_time\":\"2024-03-05\"},"
                + "{\"id\":52,\"name\":\"春分养生\",\"image_url\":\"http://x/2.png\",\"update_time\":\"2024-03-20\"}]}}");
        respond("b4/module/api/sxkys/oper/marketing/poster/lists", "{\"ret\":0,\"datas\":["
                + "{\"id\":71,\"thumb_img_url\":\"http://x/t1.png\"},{\"id\":72,\"thumb_img_url\":\"http://x/t2.png\"}]}");
        MainActivity2 main = start(MainActivity2.class);
        idle();
        // Tab 3 is the one holding layout_item_all_gongneng.
        tapTab(main, 3);
        idle();
        main.findViewById(R.id.layout_item_all_gongneng).performClick();
        MoreServiceActivity grid = start(MoreServiceActivity.class, nextStarted());
        idle();
        // 节气推送 ("solar-term push") is the grid entry that opens the poster list.
        HomeFragmentTest.parent(HomeFragmentTest.find(grid.getWindow().getDecorView(), "节气推送"), R.id.item_parent).performClick();
        HaibaoListActivity list = start(HaibaoListActivity.class, nextStarted());
        idle();
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("节气海报", "养生日签", "春分养生")));
        // The second list entry has id 52, which the detail screen sends as marketing_id.
        HomeFragmentTest.parent(HomeFragmentTest.find(list.getWindow().getDecorView(), "春分养生"), R.id.item_parent).performClick();
        HaibaoDetailActivity detail = start(HaibaoDetailActivity.class, nextStarted());
        idle();
        assertEquals("52", param(request("b4/module/api/sxkys/oper/marketing/poster/lists"), "marketing_id"));
        return detail;
    }

    @Test
    public void picksATemplateGeneratesThePosterAndSharesIt() throws Exception {
        respond(MAKE, "{\"ret\":0,\"datas\":{\"status\":1,\"poster_url\":\"" + PNG + "\"}}");
        respond("b2/api/v10/partner/partner/buriedPoint", "{\"ret\":0}");
        HaibaoDetailActivity detail = openPoster();
        // On opening, the detail screen makes the first template, 71.
        assertEquals("71", param(request(MAKE), "poster_id"));
        ((ViewGroup) detail.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        idle();
        assertEquals("72", param(request(MAKE), "poster_id"));

        detail.findViewById(R.id.tv_create_and_share).performClick();
        shareVia(R.id.ll_share_weixin);
        assertTrue(ShareAction.lastShare.getMedia() instanceof UMImage);
        okhttp3.mockwebserver.RecordedRequest report = request("b2/api/v10/partner/partner/buriedPoint");
        // The share record names the poster type and the template last made, 72.
        assertEquals("marketing.poster", param(report, "share_record_type_code"));
        assertEquals("72", param(report, "source_id"));
    }

    @Test
    public void aFailedGenerationSaysSo() {
        respond(MAKE, "{\"ret\":0,\"datas\":{\"status\":0}}");
        openPoster();
        // status 0 comes with no poster_url, and the screen reports 生成失败 ("generation failed").
        assertEquals("生成失败", ShadowToast.getTextOfLatestToast());
    }
}
