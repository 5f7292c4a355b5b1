/*
 * Checks that the 资质认证 entry of the all-features grid opens the certificate screen for auth_stat 3
 * and otherwise shows a status dialog without starting anything. openMoreService() goes from the
 * Mine tab to MoreServiceActivity, and tapService() finds an entry by title and taps it. serve()
 * registers the shop, user and wallet replies, with auth_stat patched into the trial-shop reply.
 * For auth_stat 2 and 0 the dialog's right button opens WebActivity; for 1 only the dialog title
 * is checked.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ZhengjianInfoActivityTest extends AppTestSupport {

    /** Mine tab → 全部功能. */
    static MoreServiceActivity openMoreService() {
        MineFragmentTest.startOnMineTab().findViewById(R.id.layout_item_all_gongneng).performClick();
        Intent intent = nextStarted();
        assertEquals(MoreServiceActivity.class.getName(), intent.getComponent().getClassName());
        MoreServiceActivity more = start(MoreServiceActivity.class, intent);
        idle();
        return more;
    }

    /** Taps the item of the all-features grid with the given title. */
    static void tapService(MoreServiceActivity more, String title) {
        RecyclerView grid = more.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Each position is bound into a newly created holder that is never attached, so
            // entries beyond the screen are reached too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, type);
            adapter.bindViewHolder(holder, i);
            TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
            // Only view type -33 can match. Because && short-circuits, tv_title is dereferenced
            // only for that type, where other types could return null from findViewById.
            if (type == -33 && title.equals(tv_title.getText().toString())) {
                holder.itemView.findViewById(R.id.item_parent).performClick();
                return;
            }
        }
        // Reached only when no -33 item carries the title, so a renamed entry fails the test here.
        throw new AssertionError("no item " + title);
    }

    private void serve(int authStat) {
        loggedIn();
        // The patch relies on TRIAL_SHOP containing exactly "auth_stat":3; otherwise replace
        // changes nothing and every call serves the same value.
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP.replace("\"auth_stat\":3", "\"auth_stat\":" + authStat));
        respond("b1/api/doctor/get_user_info", MineFragmentTest.USER_INFO);
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
    }

    @Test
    public void aCertifiedDoctorSeesTheCertificatesOfTheProfile() {
        serve(3);
        tapService(openMoreService(), "资质认证");
        ZhengjianInfoActivity zhengjian = start(ZhengjianInfoActivity.class, nextStarted());
        idle();

        assertTrue(texts(zhengjian.getWindow().getDecorView()).containsAll(
                Arrays.asList("证件资料", "身份证照片", "学历证件", "医生执业证", "医师资格证", "职称证书")));
        // The 学历证件 section is layout_pic_select_1, and its grid holds three entries for this
        // profile.
        GridView education = zhengjian.findViewById(R.id.layout_pic_select_1).findViewById(R.id.gridView);
        assertEquals(3, education.getAdapter().getCount());
        View practice = zhengjian.findViewById(R.id.layout_pic_select_2);
        assertEquals("医生执业证", ((TextView) practice.findViewById(R.id.tv_pic_select_tip)).getText().toString());
        assertEquals("http://img/img_occupation_1.png", ((GridView) practice.findViewById(R.id.gridView)).getAdapter().getItem(0));
        View qualification = zhengjian.findViewById(R.id.layout_pic_select_3);
        assertEquals("医师资格证", ((TextView) qualification.findViewById(R.id.tv_pic_select_tip)).getText().toString());
        assertEquals("http://img/img_medical_qualification_1.png",
                ((GridView) qualification.findViewById(R.id.gridView)).getAdapter().getItem(0));
        // tv_empty stays hidden while certificates are present.
        assertEquals(View.GONE, zhengjian.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void certificatesWaitForTheCertification() {
        serve(1);
        tapService(openMoreService(), "资质认证");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("审核中", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertNull(nextStarted());

        // Setup and navigation are repeated for each status, so each tap starts from a newly
        // started MoreServiceActivity with the new auth_stat.
        serve(2);
        tapService(openMoreService(), "资质认证");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的资质审核失败", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertNull(nextStarted());
        dialog.findViewById(R.id.tv_right).performClick();
        // The failure dialog's right button opens a WebActivity, and so does the status 0 dialog
        // below.
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());

        serve(0);
        tapService(openMoreService(), "资质认证");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您可以进行资质认证", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertNull(nextStarted());
        dialog.findViewById(R.id.tv_right).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
