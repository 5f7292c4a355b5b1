/*
 * Tests the free-coupon editor, which needs a per-person count and dates in order before it saves.
 * cell finds the grid cell showing a given text by building each adapter view in turn. It serves
 * both the count grid and the day-picker dialog. The detail reply sets limit choices and moves the
 * end date to day 10, so that picking day 20 as the start date trips the order check. Choosing an
 * end day then confines clicks to days from the start onward, and a valid save sends the dates and
 * the count, then finishes.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/** The free-coupon editor (修改 on a 免费 row): validity dates and the per-person count gate the save. */
public class YouhuiquanAddMianfeiActivityTest extends AppTestSupport {

    static final String PATH = "b2/api/v20/partner/partner/";

    /** The visible cell showing text in a grid: a day of the open day picker or a per-person count. */
    static View cell(GridView grid, String text) {
        // Views are built fresh with getView(i, null, grid) instead of read from the grid's
        // children, so cells that are not laid out are still found.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // texts() returns a list and contains() compares whole strings, so "2" would not match
            // a cell showing "20".
            if (texts(cell).contains(text)) {
                // Day cells hold an rl_day child that carries the click handling. Count cells have
                // none, so the cell itself is returned.
                return cell.findViewById(R.id.rl_day) != null ? cell.findViewById(R.id.rl_day) : cell;
            }
        }
        // Failing with an AssertionError makes a missing cell fail the test at this point, instead
        // of through a null click.
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void theDatesMustBeInOrderAndAPerPersonCountChosenBeforeSaving() {
        loggedIn();
        // The reply is for 3031 with discount 0 and limit 4, and the replace moves the end date to
        // day 10 of the same month.
        respond(PATH + "couponCompDetail", YouhuiquanAddActivityTest.detail(3031, 1, 0, 4)
                .replace("2099-03-31", "2099-01-10"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanAddMianfeiActivity.class)
                .putExtra("partner_coupon_comb_coupon_base_id", 3031);
        YouhuiquanAddMianfeiActivity editor = start(YouhuiquanAddMianfeiActivity.class, intent);
        idle();
        assertTrue(texts(editor.getWindow().getDecorView()).contains("剩余     50     张"));
        // Saving before a count is picked shows the tip, and the count check runs before the date
        // check.
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("每人领取还未选择", ((TextView) editor.findViewById(R.id.tv_tip)).getText().toString());

        GridView counts = editor.findViewById(R.id.item_youhuiquan_add_count).findViewById(R.id.gridView);
        cell(counts, "3张").performClick();
        editor.findViewById(R.id.ll_start_time).performClick();
        // The start picker opens as a dialog, and day 20 is picked there.
        cell((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView), "20").performClick();
        assertEquals("2099-01-20", ((TextView) editor.findViewById(R.id.tv_start_time)).getText().toString());
        editor.findViewById(R.id.tv_save).performClick();
        // A start date of day 20 is after the end date of day 10, so the save is refused.
        assertEquals("开始时间不能大于结束时间", ((TextView) editor.findViewById(R.id.tv_tip)).getText().toString());

        editor.findViewById(R.id.ll_end_time).performClick();
        GridView days = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // In the end picker, days before the start have no click listener, so day 19 cannot be
        // chosen.
        assertFalse(cell(days, "19").hasOnClickListeners());
        cell(days, "25").performClick();
        respond(PATH + "editPartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        editor.findViewById(R.id.tv_save).performClick();
        idle();
        RecordedRequest edit = request(PATH + "editPartnerCouponComp");
        assertEquals("2099-01-20", param(edit, "start_time"));
        assertEquals("2099-01-25", param(edit, "end_time"));
        // limit_num is the number from the picked "3张" cell.
        assertEquals("3", param(edit, "limit_num"));
        assertTrue(editor.isFinishing());
    }
}
