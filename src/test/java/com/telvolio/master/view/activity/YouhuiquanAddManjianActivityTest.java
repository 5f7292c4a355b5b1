/*
 * Drives the threshold-discount editor, started directly with an intent carrying base id 3033. Its
 * detail reply reuses YouhuiquanAddActivityTest.detail, with condition_amount raised to 100. The
 * goods_specific pairs in that reply tie each threshold to a discount ceiling. Picking a threshold
 * from the popup therefore changes the hint and the clamp, and the threshold and amount chosen are
 * the values sent on save.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** The spend-X-save-Y editor (修改 on a 满减 row): the threshold sets the ceiling of the reduction. */
public class YouhuiquanAddManjianActivityTest extends AppTestSupport {

    static final String PATH = "b2/api/v20/partner/partner/";

    @Test
    public void aThresholdFromThePickerBoundsTheReduction() {
        loggedIn();
        // The original detail has condition_amount 0, so this replace sets the starting threshold
        // to 100, matching the first goods_specific pair [100,30].
        respond(PATH + "couponCompDetail", YouhuiquanAddActivityTest.detail(3033, 3, 20, 2)
                .replace("\"condition_amount\":0", "\"condition_amount\":100"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanAddManjianActivity.class)
                .putExtra("partner_coupon_comb_coupon_base_id", 3033);
        YouhuiquanAddManjianActivity editor = start(YouhuiquanAddManjianActivity.class, intent);
        idle();
        EditText price = editor.findViewById(R.id.et_price);
        // The 100 threshold gives a ceiling of 30.
        assertEquals("1-30", price.getHint().toString());
        assertTrue(texts(editor.getWindow().getDecorView()).contains("满100使用"));

        // Opens the threshold picker as a popup list built from the goods_specific thresholds.
        editor.findViewById(R.id.ll_man_price).performClick();
        ListView thresholds = ((PullToRefreshListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Row 1 is the second pair, threshold 200.
        thresholds.getAdapter().getView(1, null, thresholds).performClick();
        assertEquals("200", ((TextView) editor.findViewById(R.id.tv_man_price)).getText().toString());
        assertEquals("30", price.getText().toString());
        // Threshold 200 raises the ceiling to 60, from the pair [200,60].
        assertEquals("1-60", price.getHint().toString());
        price.setText("80");
        // 80 exceeds the new ceiling, so the field clamps it to 60 and the tip names the limit.
        assertEquals("60", price.getText().toString());
        assertEquals("最大值为60", ((TextView) editor.findViewById(R.id.tv_tip)).getText().toString());

        price.setText("");
        editor.findViewById(R.id.tv_save).performClick();
        // An empty amount is rejected locally with a tip, before any request.
        assertEquals("请输入金额", ((TextView) editor.findViewById(R.id.tv_tip)).getText().toString());
        price.setText("45");
        respond(PATH + "editPartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        editor.findViewById(R.id.tv_save).performClick();
        idle();
        RecordedRequest edit = request(PATH + "editPartnerCouponComp");
        // The request carries the picked threshold 200, not the 100 from the detail reply.
        assertEquals("200", param(edit, "condition_amount"));
        assertEquals("45", param(edit, "discount_amount"));
    }
}
