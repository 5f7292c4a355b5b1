/*
 * Opens the showcase of sample shops from the partner home and checks that the pager has one page
 * per sample and that the share button shares the page in view. sample builds one entry of the
 * samplePartner answer, and its share path ends in the given id, so the asserted path tells which
 * page was shared.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.HomeFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class DianpuZhanshiActivityTest extends AppTestSupport {

    /**
     * For example, sample("A", 2) puts A in partner_data.partner_name and share_text.title, and
     * pages/shop?id=2 in share_text.path.
     */
    private static String sample(String name, int id) {
        return "{\"partner_data\":{\"banner\":\"http://x/b.png\",\"logo\":\"http://x/l.png\",\"partner_name\":\"" + name
                + "\",\"qrcode\":\"http://x/q.png\"},\"share_text\":{\"title\":\"" + name + "\",\"img\":\"http://x/s.png\","
                + "\"path\":\"pages/shop?id=" + id + "\"}}";
    }

    @Test
    public void aPartnerBrowsesShowcaseShopsAndSharesTheOneShown() {
        respond("b2/api/v20/partner/partner/samplePartner", "{\"ret\":0,\"datas\":{\"partner_sample\":["
                + sample("康乐养生馆", 1) + "," + sample("百草堂养生", 2) + "," + sample("安和理疗馆", 3) + "]}}");
        MainActivity2 main = DianpuShareActivityTest.partnerHome(this::respond);
        // The label 案例展示 ("case showcase") locates the entry, and its ll_anlizhanshi parent takes
        // the click.
        HomeFragmentTest.parent(HomeFragmentTest.find(main.getWindow().getDecorView(), "案例展示"), R.id.ll_anlizhanshi).performClick();
        Intent intent = nextStarted();
        DianpuZhanshiActivity showcase = start(DianpuZhanshiActivity.class, intent);
        idle();
        ViewPager pager = showcase.findViewById(R.id.viewpager);
        // Three samples in the answer give three pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(pager).toString(), texts(pager).contains("康乐养生馆"));

        // Item 1 is the second sample, so the share must carry id=2.
        pager.setCurrentItem(1);
        showcase.findViewById(R.id.ll_weixin_share).performClick();
        assertEquals("pages/shop?id=2", ((UMMin) ShareAction.lastShare.getMedia()).getPath());
    }
}
