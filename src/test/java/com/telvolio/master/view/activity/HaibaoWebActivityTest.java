/*
 * Checks that a home banner of the promotion kind opens the campaign's web page, and that the
 * page's share button makes and shares the campaign poster. The banner answer is the shared BOTTOM
 * body with its kind and promotion id rewritten, passed in through partnerHome's respond hook.
 * clickable finds the view inside the banner that holds a click listener.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class HaibaoWebActivityTest extends AppTestSupport {

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view with a click listener, or null when none has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPromotionBannerOpensTheCampaignPageAndSharesItsPicture() throws Exception {
        // The page URL points at the test server, so the web view loads the canned HTML registered
        // next.
        respond("b4/module/api/sxkys/oper/promotion/detail", "{\"ret\":0,\"datas\":{\"url\":\"" + server.url("h5/promotion.html") + "\",\"title\":\"春季推广\"}}");
        respond("h5/promotion.html", "<p>春季推广</p>");
        respond("b4/module/api/sxkys/oper/promotion/make", "{\"ret\":0,\"datas\":{\"poster_url\":\"" + HaibaoListActivityTest.PNG + "\"}}");
        // Turns the inviteColleagues banner into a promotion and its promotion_id from 0 into 15,
        // the id later sent to detail and make.
        String banner = HomeFragmentTest.BOTTOM.replace("inviteColleagues", "promotion").replace("\"promotion_id\":\"0\"", "\"promotion_id\":\"15\"");
        // Only the getBannerAndFoot body is swapped; every other path gets partnerHome's own body.
        MainActivity2 main = DianpuShareActivityTest.partnerHome((path, body) -> respond(path, path.endsWith("getBannerAndFoot") ? banner : body));
        clickable(main.findViewById(R.id.banner)).performClick();
        HaibaoWebActivity page = start(HaibaoWebActivity.class, nextStarted());
        idle();
        assertEquals("15", param(request("b4/module/api/sxkys/oper/promotion/detail"), "id"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("春季推广"));

        page.findViewById(R.id.tv_share).performClick();
        idle();
        assertEquals("15", param(request("b4/module/api/sxkys/oper/promotion/make"), "id"));
        // The make answer's data URL lets Glide load the poster offline before the share is built.
        HaibaoListActivityTest.shareVia(R.id.ll_share_weixin);
        assertTrue(ShareAction.lastShare.getMedia() instanceof UMImage);
    }
}
