/*
 * Checks the invite-to-open-a-shop screen, opened from the partner home, with one registered
 * activity reply. The test taps share, picks the ll_share_weixin entry in the popup and inspects
 * ShareAction.lastShare. The shared link and title come from the reply's shareText block, not from
 * apply_partner_doc, whose goods_name differs from the asserted title.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class YaoqingKaidianActivityTest extends AppTestSupport {

    @Test
    public void aPartnerSharesTheOpenAShopInvitation() {
        // The reply is registered before the screen opens, so its load on start finds it.
        respond("b2/api/v10/partner/partner/getPartnerGoodsActivity1", "{\"ret\":0,\"datas\":{\"partners\":{"
                + "\"apply_partner_doc\":{\"goods_name\":\"邀请同行开店\",\"content\":\"推荐奖励\",\"introduction\":\"<p>健康服务小店，轻松开起来</p>\","
                + "\"introduction_img\":\"\",\"shareImgUrl\":\"\"},"
                + "\"shareText\":{\"title\":\"邀请您加入健康服务小店\",\"cont\":\"一起开店\",\"url\":\"http://x/invite\",\"img\":\"http://x/i.png\"}}}}");
        MainActivity2 main = DianpuShareActivityTest.partnerHome(this::respond);
        main.findViewById(R.id.ll_yaoqingkaidian).performClick();
        YaoqingKaidianActivity invite = start(YaoqingKaidianActivity.class, nextStarted());
        // Idling lets the activity reply populate the share data before share is tapped.
        idle();

        invite.findViewById(R.id.tv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin).performClick();
        // The url and title asserted here match shareText.url and shareText.title in the reply
        // above.
        assertEquals("http://x/invite", ShareAction.lastShare.getMedia().toUrl());
        assertEquals("邀请您加入健康服务小店", ShareAction.lastShare.getMedia().getTitle());
    }
}
