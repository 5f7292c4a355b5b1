/*
 * Walks a certified doctor who has no shop through the shop application: the name check, a
 * storefront picture upload and the submit, then the share step and the finish. The workroom
 * answer describes a doctor with no partner, so tab 2's dialog offers the application, and the
 * activity is started from the Intent that tap fires. The picture upload runs off the main thread,
 * so the test collects whatever RxJava cannot deliver and polls until the grid grows. After the
 * submit it checks the form values sent, shares the mini program and checks the last step.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.RecordedRequest;

public class DianpuShenqingActivityTest extends AppTestSupport {

    @Test
    public void aCertifiedDoctorWithoutShopAppliesInThreeSteps() throws Exception {
        loggedIn();
        // Empty partner fields and zero partner ids give a workroom with no shop, which is what
        // makes the opened tab show the application dialog clicked below.
        respond("b2/api/v10/user/getWorkRoomInfo", "{\"ret\":0,\"datas\":{\"diag_service_stat\":{\"open_stat\":1},\"auth_stat\":3,"
                + "\"memo\":\"\",\"photo_show\":\"\",\"doctor_real_name\":\"李医生\",\"apply_done\":1,\"doctor_role\":3,"
                + "\"partner_name\":\"\",\"logo\":\"\",\"partner_role\":0,\"partner_id\":0,\"cooperation_state\":0,"
                + "\"partner_left_days\":0,\"trial_apply\":0,\"business_type\":1}}");
        respond("b2/api/v20/partner/partner/doctorApplyPartner", "{\"ret\":0}");
        respond("b2/api/v20/partner/partner/miniShare", "{\"ret\":0,\"datas\":{\"partner_data\":{\"qrcode\":\"http://x/q.png\"},"
                + "\"share_text\":{\"title\":\"李医生的养生馆\",\"img\":\"http://x/l.png\",\"path\":\"pages/shop?id=30\"}}}");
        MainActivity2 main = start(MainActivity2.class);
        tapTab(main, 2);
        // idleFor runs delayed main-looper work, so the dialog is showing before
        // ShadowDialog.getLatestDialog is read.
        idleFor(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dianpu_shenqing).performClick();
        DianpuShenqingActivity apply = start(DianpuShenqingActivity.class, nextStarted());

        ((EditText) apply.findViewById(R.id.et_dianpu_name)).setText("李");
        // A one-character name keeps the form on step one and sets the tip saying a shop name
        // needs at least two characters.
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals("店铺名称最少2个字", ((TextView) apply.findViewById(R.id.tv_tip)).getText().toString());

        ((EditText) apply.findViewById(R.id.et_dianpu_name)).setText("李医生的养生馆");
        ((EditText) apply.findViewById(R.id.et_dianpu_phone)).setText("13800138000");
        ((EditText) apply.findViewById(R.id.et_dianpu_jianjie)).setText("专注中医体质调理与四季养生");
        // Registered before the pick, since the upload starts as soon as the crop comes back.
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/m.png\",\"local\":\"banner_m.png\"}}");
        List<Throwable> crashes = new CopyOnWriteArrayList<>(); // what the main thread throws while the picture is taken
        // RxJavaPlugins.setErrorHandler receives errors RxJava has nowhere to deliver; collecting
        // them in a thread-safe list lets the assert below fail with their text.
        RxJavaPlugins.setErrorHandler(crashes::add);
        GridView storefront = apply.findViewById(R.id.gv_dianpu_menmian);
        int slots = storefront.getAdapter().getCount();
        // The last adapter position is the add slot; pickAndCrop drives the picker and cropper
        // from that cell.
        KangguanshiModifyActivityTest.pickAndCrop(apply, storefront.getAdapter().getView(slots - 1, null, storefront)); // the add slot
        // Polls at most 100 times 50 ms, about 5 s, until the grid holds one more cell than
        // before; each pass idles so what the worker posted back runs on the main thread.
        for (int i = 0; i < 100 && storefront.getAdapter().getCount() == slots; i++) { // the upload runs on a worker
            Thread.sleep(50);
            idle();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        idleFor(1000);
        apply.findViewById(R.id.tv_next).performClick();
        idle();
        RecordedRequest sent = request("b2/api/v20/partner/partner/doctorApplyPartner");
        assertEquals("李医生的养生馆", param(sent, "partner_name"));
        assertEquals("13800138000", param(sent, "tel"));
        // Only the presence of the logo is checked, not its value.
        assertTrue(param(sent, "logo").length() > 0);
        // banner_2 carries the upload answer's local value, not its img_url.
        assertEquals("banner_m.png", param(sent, "banner_2"));

        // The share button on the second step shares the miniShare answer's path.
        apply.findViewById(R.id.tv_share).performClick();
        assertEquals("pages/shop?id=30", ((UMMin) ShareAction.lastShare.getMedia()).getPath());
        idleFor(1000);
        // The tap after sharing moves to the last step, where the button reads 完成 ("done") and
        // tv_touse is shown.
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals("完成", ((TextView) apply.findViewById(R.id.tv_next)).getText().toString());
        assertTrue(apply.findViewById(R.id.tv_touse).isShown());
    }
}
