/*
 * Tests editing the shop profile reached from the manage entry on the shop tab. The shop body
 * served for partner/show is edited field by field: name, phone display, hours through a grid
 * dialog, and address through AddressSelectActivity2 and the geocoder. One service's price and
 * image are changed through DianpuFuwuAddActivity. Each child screen is started from the intent
 * the app asked for, and its result is handed back by hand with receiveResult. The save request is
 * checked field by field before the success screen's share. A one-character name is refused before
 * any save is sent.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.DianpuFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class DianpuInfoModifyActivityTest extends AppTestSupport {

    /**
     * The area id here is what is sent as national_code, and service 5 is the row the test edits.
     */
    private static final String SHOP = "{\"ret\":0,\"datas\":{\"id\":12,\"logo\":\"http://x/logo.png\",\"logo_local\":\"partner/logo.png\","
            + "\"partner_name\":\"康乐养生馆\",\"tel\":\"13800138000\",\"slogan\":\"\",\"introduction\":\"专注中医体质调理与四季养生服务\","
            + "\"tel_display\":1,\"owner_name\":\"王店长\",\"serial_number\":\"KL0012\",\"business_type\":1,"
            + "\"business_date\":\"周一至周日\",\"business_time\":\"09:00-21:00\","
            + "\"banner_1\":\"http://x/b1.png\",\"banner_1_local\":\"banner/b1.png\",\"banner_2\":\"\",\"banner_2_local\":\"\",\"banner_3\":\"\",\"banner_3_local\":\"\","
            + "\"slogan_switch\":1,\"slogan_1\":\"本周六体质测评免费\",\"slogan_2\":\"\",\"slogan_3\":\"\",\"partner_service_switch\":1,"
            + "\"partner_services\":[{\"id\":5,\"name\":\"艾灸调理\",\"image\":\"http://x/a.png\",\"image_local\":\"s/a.png\",\"sale_price\":\"98\",\"service_duration\":\"60分钟\"}],"
            + "\"province_info\":{\"provinceid\":\"330000\",\"province\":\"浙江省\"},\"city_info\":{\"cityid\":\"330100\",\"city\":\"杭州市\"},"
            + "\"area_info\":{\"areaid\":\"330106\",\"area\":\"西湖区\"},\"latitude\":30.259,\"longitude\":120.13,\"detail_addr\":\"文三路100号\"}}";

    /** Starts the next screen the app asked for, as Android would. */
    private static <T extends Activity> T follow(Class<T> type) {
        // Fails with a NullPointerException if the app started no screen.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private DianpuInfoModifyActivity openFromManageTab() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", DianpuFragmentTest.TRIAL_SHOP);
        respond("b4/module/api/sxkys/stock/partner/show", SHOP);
        MainActivity2 main = start(MainActivity2.class);
        tapTab(main, 2);
        // Runs the clock so the shop tab loads before the manage entry is tapped.
        idleFor(1000);
        main.findViewById(R.id.ll_dianpu_jingying_manager).performClick();
        DianpuInfoModifyActivity modify = follow(DianpuInfoModifyActivity.class);
        idle();
        assertEquals("12", param(request("b4/module/api/sxkys/stock/partner/show"), "p_id"));
        return modify;
    }

    @Test
    public void editsHoursAddressServiceAndSavesTheShop() throws Exception {
        respond("b7/ws/geocoder/v1", "{\"status\":0,\"result\":{\"location\":{\"lat\":30.2771,\"lng\":120.1295}}}");
        respond("b4/module/api/sxkys/stock/partner/save", "{\"ret\":0}");
        respond("b2/api/v20/partner/partner/miniShare", "{\"ret\":0,\"datas\":{\"partner_data\":{\"qrcode\":\"http://x/q.png\"},"
                + "\"share_text\":{\"title\":\"康乐养生馆\",\"img\":\"http://x/l.png\",\"path\":\"pages/shop?id=12\"}}}");
        DianpuInfoModifyActivity modify = openFromManageTab();
        ((EditText) modify.findViewById(R.id.et_dianpu_name)).setText("康乐养生堂");
        // Flips tel_display from 1 to 0 in the save.
        modify.findViewById(R.id.iv_dianpu_phone_switch).performClick();

        modify.findViewById(R.id.ll_dianpu_yingye_time).performClick();
        idle();
        GridView hours = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // The cells step in half hours from 00:00: cell 2 is 01:00 and cell 5 is 02:30, so the two
        // taps give 01:00-02:30.
        hours.getChildAt(2).findViewById(R.id.rl_hour_range).performClick();
        hours.getChildAt(5).findViewById(R.id.rl_hour_range).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("01:00-02:30", ((TextView) modify.findViewById(R.id.tv_dianpu_yingye_time)).getText().toString());

        modify.findViewById(R.id.ll_dianpu_address).performClick();
        AddressSelectActivity2 map = follow(AddressSelectActivity2.class);
        ((EditText) map.findViewById(R.id.et_address_detail)).setText("文三路200号");
        map.findViewById(R.id.tv_address_query).performClick();
        idle();
        // The geocoder address joins the shop's province, city and area names with the new detail.
        assertEquals("浙江省杭州市西湖区文三路200号", param(request("b7/ws/geocoder/v1"), "address"));
        map.findViewById(R.id.tv_right).performClick();
        // Separately started activities don't pass results to each other here. The map's result
        // code and intent are therefore handed to modify, matched to the request it made for that
        // class.
        shadowOf(modify).receiveResult(new Intent(modify, AddressSelectActivity2.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        View serviceRow = ((android.view.ViewGroup) modify.findViewById(R.id.ll_dianpu_fuwu_container)).getChildAt(0);
        serviceRow.findViewById(R.id.tv_dianpu_fuwu_modify).performClick();
        DianpuFuwuAddActivity service = follow(DianpuFuwuAddActivity.class);
        ((EditText) service.findViewById(R.id.et_fuwu_price)).setText("88.5");
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/s.png\",\"local\":\"s_new.png\"}}");
        KangguanshiModifyActivityTest.pickAndCrop(service, service.findViewById(R.id.rl_img_click));
        TextView tip = service.findViewById(R.id.tv_tip);
        // Polls up to 100 times with 50 ms sleeps, about 5 s, idling each time so the success tip
        // can be set.
        for (int i = 0; i < 100 && !"上传成功！".contentEquals(tip.getText()); i++) { // the upload runs on a worker
            Thread.sleep(50);
            idle();
        }
        assertEquals("partner_service", param(request("b2/api/v10/file/uploadImg"), "type"));
        service.findViewById(R.id.tv_ok).performClick();
        shadowOf(modify).receiveResult(new Intent(modify, DianpuFuwuAddActivity.class), shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());

        modify.findViewById(R.id.tv_submit).performClick();
        idle();
        RecordedRequest save = request("b4/module/api/sxkys/stock/partner/save");
        assertEquals("康乐养生堂", param(save, "partner_name"));
        assertEquals("0", param(save, "tel_display"));
        assertEquals("01:00-02:30", param(save, "business_time"));
        assertEquals("文三路200号", param(save, "detail_addr"));
        // The area id comes from SHOP unchanged, since the map only changed the detail address.
        assertEquals("330106", param(save, "national_code"));
        assertEquals("本周六体质测评免费", param(save, "slogan_1"));
        assertTrue(param(save, "partner_service_list"), param(save, "partner_service_list").contains("\"sale_price\":\"88.5\""));
        assertTrue(param(save, "partner_service_list").contains("s_new.png"));
        idleFor(1000);
        DianpuinfoSaveSuccessActivity saved = follow(DianpuinfoSaveSuccessActivity.class);
        idle();
        saved.findViewById(R.id.tv_share).performClick();
        // The success screen shares a UMMin whose path comes from the miniShare reply.
        assertEquals("pages/shop?id=12", ((com.umeng.socialize.media.UMMin) com.umeng.socialize.ShareAction.lastShare.getMedia()).getPath());
    }

    @Test
    public void aOneCharacterNameIsRefused() {
        DianpuInfoModifyActivity modify = openFromManageTab();
        ((EditText) modify.findViewById(R.id.et_dianpu_name)).setText("康");
        modify.findViewById(R.id.tv_submit).performClick();

        assertEquals("店铺名称2-8个字", ((TextView) modify.findViewById(R.id.tv_tip)).getText().toString());
        // requests comes from the base class and holds the recorded requests; none of them may be
        // a save.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("partner/save")));
    }
}
