/*
 * Checks the campaign poster screen opened from the coupon campaign list. The poster is made for
 * the chosen campaign, shown, and shared to WeChat Moments with a share record. When the poster
 * URL is empty or names a picture that is not there, the loading dialog must not stay up.
 * posterScreenWith registers the make answer, opens the list, taps the second campaign and waits
 * up to about 5 s for the newest dialog to close.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class HaibaoYouhuiquanActivityTest extends AppTestSupport {

    @Test
    public void aCampaignsPosterIsMadeAndShared() throws Exception {
        loggedIn();
        respond("b2/api/v10/partner/partner/partnerCouponList", HuodongYouhuiquanActivityTest.CAMPAIGNS);
        respond("b4/module/api/sxkys/oper/partner/coupon/make", "{\"ret\":0,\"datas\":{\"poster_url\":\"" + HaibaoListActivityTest.PNG + "\"}}");
        respond("b2/api/v10/partner/partner/buriedPoint", "{\"ret\":0}");
        HuodongYouhuiquanActivity campaigns = start(HuodongYouhuiquanActivity.class);
        idle();
        ((LinearLayout) campaigns.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        HaibaoYouhuiquanActivity poster = start(HaibaoYouhuiquanActivity.class, nextStarted());
        idle();
        assertEquals("52", param(request("b4/module/api/sxkys/oper/partner/coupon/make"), "id"));
        // Waits until Glide has set the poster drawable, so the share below has a picture to send.
        for (int i = 0; i < 100 && ((ImageView) poster.findViewById(R.id.iv_img)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }

        poster.findViewById(R.id.tv_share).performClick();
        HaibaoListActivityTest.shareVia(R.id.ll_share_weixin_circle);
        assertTrue(ShareAction.lastShare.getMedia() instanceof UMImage);
        RecordedRequest report = request("b2/api/v10/partner/partner/buriedPoint");
        // The share record carries the coupon share type and the campaign id 52.
        assertEquals("partner.coupon.share", param(report, "share_record_type_code"));
        assertEquals("52", param(report, "source_id"));
    }

    /** The campaign's poster screen when the server makes the given poster_url; Glide's threads given time. */
    private Dialog posterScreenWith(String posterUrl) throws Exception {
        respond("b4/module/api/sxkys/oper/partner/coupon/make", "{\"ret\":0,\"datas\":{\"poster_url\":\"" + posterUrl + "\"}}");
        HuodongYouhuiquanActivity campaigns = start(HuodongYouhuiquanActivity.class);
        idle();
        ((LinearLayout) campaigns.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        start(HaibaoYouhuiquanActivity.class, nextStarted());
        idle();
        // Taken right after start, so the loop watches the dialog this screen opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        return loading;
    }

    @Test
    public void aPosterThatCannotBeHadDoesNotLeaveTheLoadingDialog() throws Exception {
        loggedIn();
        respond("b2/api/v10/partner/partner/partnerCouponList", HuodongYouhuiquanActivityTest.CAMPAIGNS);
        // Both an empty URL and one naming a picture the test never registers must end with the
        // dialog closed.
        assertFalse(posterScreenWith("").isShowing());
        assertFalse(posterScreenWith(MyUrlConfig.BASE_URL_2 + "missing.png").isShowing());
    }
}
