/*
 * Tests the manager profile editor opened from the user header on the mine tab. The first test
 * changes photo, name, gender, region, title and intro and checks the saveDoctorData parameters,
 * result code 201 and the finish. The second shows that an empty name is refused. pickAndCrop and
 * clickRow are static helpers that JibenInfoActivityTest and KangguanshiConfigActivityTest also
 * call. They run the album-and-crop flow against a given host and pick address rows by name.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

public class KangguanshiModifyActivityTest extends AppTestSupport {

    private KangguanshiModifyActivity openFromMineTab() {
        loggedIn();
        // Serves every endpoint the mine tab loads, plus specialist_doctor, whose values prefill
        // the editor.
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP);
        respond("b1/api/doctor/get_user_info", MineFragmentTest.USER_INFO);
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
        respond("b2/api/v20/partner/special/specialist_doctor", "{\"ret\":0,\"datas\":{\"data\":{\"is_specialist\":1,"
                + "\"realname\":\"王芳\",\"photo\":\"\",\"slogan1\":\"高级康管师\",\"memo\":\"擅长调理脾胃\"}}}");
        // The header click only records the intent, which is checked and then started by hand.
        MineFragmentTest.startOnMineTab().findViewById(R.id.ll_user_parent).performClick();
        Intent intent = nextStarted();
        assertEquals(KangguanshiModifyActivity.class.getName(), intent.getComponent().getClassName());
        KangguanshiModifyActivity modify = start(KangguanshiModifyActivity.class, intent);
        idle();
        return modify;
    }

    @Test
    public void editsPhotoNameGenderRegionTitleAndSkillsAndSaves() throws Exception {
        KangguanshiModifyActivity modify = openFromMineTab();
        assertEquals("王芳", ((EditText) modify.findViewById(R.id.et_name)).getText().toString());
        // Province, city and district are joined with two spaces.
        assertEquals("北京市  北京市  朝阳区", ((TextView) modify.findViewById(R.id.tv_diqu)).getText().toString());
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/h.png\",\"local\":\"head/9.png\"}}");
        respond("b2/api/v20/doctor/doctor/saveDoctorData", "{\"ret\":0,\"errMsg\":\"\"}");

        // photo: from the album, then cropped
        pickAndCrop(modify, modify.findViewById(R.id.rl_head_select));
        // The upload for this screen is sent with type doctor.
        assertEquals("doctor", param(request("b2/api/v10/file/uploadImg"), "type"));
        assertEquals("上传头像成功！", ((TextView) modify.findViewById(R.id.tv_tip)).getText().toString());

        ((EditText) modify.findViewById(R.id.et_name)).setText("王芳芳");
        modify.findViewById(R.id.ll_sex_select).performClick();
        // Choosing tv_nan is what makes gender go out as 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nan).performClick();
        modify.findViewById(R.id.ll_diqu_select).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = ((PullToRefreshListView) popup.getContentView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            clickRow(list, name);
        }
        assertEquals("广东省  广州市  天河区", ((TextView) modify.findViewById(R.id.tv_diqu)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_touxian)).setText("资深康管师");
        ((EditText) modify.findViewById(R.id.et_jianjie)).setText("擅长失眠调理");
        modify.findViewById(R.id.tv_save).performClick();
        idle();

        RecordedRequest save = request("b2/api/v20/doctor/doctor/saveDoctorData");
        assertEquals("王芳芳", param(save, "realname"));
        assertEquals("head/9.png", param(save, "photo"));
        assertEquals("1", param(save, "gender"));
        assertEquals("440000", param(save, "province"));
        assertEquals("资深康管师", param(save, "slogan1"));
        assertEquals("擅长失眠调理", param(save, "memo"));
        // The editor sets result code 201 before finishing.
        assertEquals(201, shadowOf(modify).getResultCode());
        assertTrue(modify.isFinishing());
    }

    /**
     * With the picture permissions granted, taps picker on host, picks a 300x300 JPEG from the
     * album in the dialog it shows, lets the crop screen crop it and hands the result back to host.
     */
    static void pickAndCrop(Activity host, View picker) throws Exception {
        // Permissions are granted first so the click opens the picker dialog rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        picker.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        File picked = new File(host.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 300x300 JPEG is written to the cache so the crop screen has an image to
            // decode.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the file's URI to the host as the album result.
        shadowOf(host).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = nextStarted();
        // The crop intent carries the picked file's path as the path extra.
        assertEquals(picked.getPath(), cropIntent.getStringExtra("path"));
        ImageCropActivity crop = start(ImageCropActivity.class, cropIntent);
        idle();
        assertNotNull("the crop screen shows the picture", ((ImageView) crop.findViewById(R.id.iv_clip_zoom_img)).getDrawable());
        crop.findViewById(R.id.rl_right).performClick();
        // Cropping completes off the main thread, so the loop waits up to 100 x 50 ms = 5 s,
        // idling each round so posted callbacks run. If the screen still isn't finishing, the loop
        // exits and the result is read anyway.
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Hands the crop screen's result code and intent back to the host, as if it had returned.
        shadowOf(host).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /** Taps the row of the address list that shows name. */
    static void clickRow(ListView list, String name) {
        // Each row is built fresh from the adapter instead of taken from attached children, so
        // rows that aren't laid out are still found.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_address);
            if (name.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails the test at once when no row shows that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        KangguanshiModifyActivity modify = openFromMineTab();
        ((EditText) modify.findViewById(R.id.et_name)).setText("");
        modify.findViewById(R.id.tv_save).performClick();

        assertEquals("请输入姓名", ((TextView) modify.findViewById(R.id.tv_tip)).getText().toString());
        // No saveDoctorData request is recorded: an empty name stops at the tip.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("saveDoctorData")));
    }
}
