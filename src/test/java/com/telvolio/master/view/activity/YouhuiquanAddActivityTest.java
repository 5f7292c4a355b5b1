/*
 * Tests the coupon-set editor together with the discount editor it opens and the list it reports
 * back to. COUPON is a format template, BASE_LIST builds three base coupons from it, and detail()
 * builds a single-coupon reply that YouhuiquanAddManjianActivityTest and
 * YouhuiquanAddMianfeiActivityTest reuse. Results between screens are passed by hand with
 * receiveResult, using the intents and result intents the screens set. The face-value total
 * follows discount × limit summed over the counted rows, as the asserted totals show.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Coupon sets: 优惠券 → 添加 → pick coupons, edit one (修改), save or publish. */
public class YouhuiquanAddActivityTest extends AppTestSupport {

    static final String PATH = "b2/api/v20/partner/partner/";
    /**
     * The placeholders fill, in order: base id, use_type, name, discount_amount, limit_num and
     * is_valid. total_num and remain_num stay 50, and condition_amount stays 0.
     */
    static final String COUPON = "{\"partner_coupon_comb_coupon_base_id\":%d,\"use_type\":%d,\"coupon_name\":\"%s\","
            + "\"explain\":\"到店使用\",\"discount_amount\":%d,\"condition_amount\":0,\"total_num\":50,\"remain_num\":50,"
            + "\"limit_num\":%d,\"start_time\":\"2099-01-01\",\"end_time\":\"2099-03-31\",\"is_valid\":%d}";
    /**
     * Set 303 with three coupons: 3031 (type 1, discount 0, limit 1, is_valid 1), 3032 (type 2,
     * discount 15, limit 2, is_valid 0) and 3034 (type 4, discount 30, limit 1, is_valid 2). The
     * initial "合计: 1张" and "面值: ￥0" match only 3031 being counted.
     */
    static final String BASE_LIST = "{\"ret\":0,\"datas\":{\"partner_coupon_comb_id\":303,\"toast_flag\":false,\"list\":["
            + String.format(COUPON, 3031, 1, "免费体质测评券", 0, 1, 1) + ","
            + String.format(COUPON, 3032, 2, "推拿按摩折扣券", 15, 2, 0) + ","
            + String.format(COUPON, 3034, 4, "会员专属券", 30, 1, 2) + "]}}";
    /** The detail of one coupon, with the per-person choices and the discount ceiling. */
    static String detail(int id, int useType, int discount, int limit) {
        // The formatted coupon contains only one "}", its closing brace, so replace() appends the
        // extra fields inside the same object. service_specific 40 becomes the discount editor's
        // ceiling. goods_specific pairs a threshold with a ceiling (100→30, 200→60) for the
        // threshold editor.
        return "{\"ret\":0,\"datas\":{\"data\":" + String.format(COUPON, id, useType, "推拿按摩折扣券", discount, limit, 0)
                .replace("}", ",\"limit_num_base\":[1,2,3,5],\"service_specific\":40,"
                        + "\"goods_specific\":[[100,30],[200,60]]}") + "}}";
    }

    private YouhuiquanAddActivity openFromTheList(YouhuiquanListActivity list) {
        respond(PATH + "couponCompBaseList", BASE_LIST);
        list.findViewById(R.id.tv_right).performClick();
        Intent intent = nextStarted();
        // The list's tv_right must launch the add screen, and the test checks this before starting
        // it with the same intent.
        assertEquals(YouhuiquanAddActivity.class.getName(), intent.getComponent().getClassName());
        YouhuiquanAddActivity add = start(YouhuiquanAddActivity.class, intent);
        idle();
        return add;
    }

    private static View row(YouhuiquanAddActivity add, int i) {
        return ((LinearLayout) add.findViewById(R.id.ll_container)).getChildAt(i);
    }

    @Test
    public void theShopOwnerPicksAndEditsCouponsAndPublishesTheSet() {
        loggedIn();
        respond(PATH + "partnerCouponCompList", YouhuiquanListActivityTest.GROUPS);
        YouhuiquanListActivity list = start(YouhuiquanListActivity.class);
        idle();
        YouhuiquanAddActivity add = openFromTheList(list);
        RecordedRequest load = request(PATH + "couponCompBaseList");
        // A new set loads with comb id 0 and flag 0.
        assertEquals("0", param(load, "partner_coupon_comb_id"));
        assertEquals("0", param(load, "flag"));
        List<String> shown = texts(add.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("免费体质测评券", "免费", "每人限领1张", "50张/50张",
                "推拿按摩折扣券", "15", "2张", "有效期：2099-01-01至2099-03-31", "合计: 1张", "面值: ￥0")));

        // Picking 3032 adds its limit and value: the count becomes 1 + 2 = 3, and the face value
        // becomes 0 + 15 × 2 = 30.
        row(add, 1).performClick();
        assertEquals("合计: 3张", ((TextView) add.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals("面值: ￥30", ((TextView) add.findViewById(R.id.tv_total_price)).getText().toString());

        row(add, 2).findViewById(R.id.rl_modify).performClick();
        row(add, 1).findViewById(R.id.rl_modify).performClick();
        Intent modify = nextStarted();
        assertEquals(YouhuiquanAddZhekouActivity.class.getName(), modify.getComponent().getClassName());
        // The modify intent passes the coupon's base id to the discount editor, which then loads
        // couponCompDetail with it.
        assertEquals(3032, modify.getIntExtra("partner_coupon_comb_coupon_base_id", 0));
        // The detail reply is queued only now, after the modify taps and before the editor starts.
        respond(PATH + "couponCompDetail", detail(3032, 2, 15, 2));
        YouhuiquanAddZhekouActivity zhekou = start(YouhuiquanAddZhekouActivity.class, modify);
        idle();
        assertEquals("3032", param(request(PATH + "couponCompDetail"), "partner_coupon_comb_coupon_base_id"));
        EditText price = zhekou.findViewById(R.id.et_price);
        // The hint shows the range from 1 to the service_specific ceiling of 40.
        assertEquals("1-40", price.getHint().toString());
        price.setText("50");
        // The field clamps 50 down to the ceiling of 40 and reports the limit in the tip.
        assertEquals("40", price.getText().toString());
        assertEquals("最大值为40", ((TextView) zhekou.findViewById(R.id.tv_tip)).getText().toString());
        price.setText("25");
        // With the 40 ceiling and 25 entered, the screen shows the shop-owner income as 15.
        assertTrue(texts(zhekou.getWindow().getDecorView()).contains("(店主收益￥15)"));
        respond(PATH + "editPartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        zhekou.findViewById(R.id.tv_save).performClick();
        idle();
        RecordedRequest edit = request(PATH + "editPartnerCouponComp");
        assertEquals("3032", param(edit, "partner_coupon_comb_coupon_base_id"));
        assertEquals("25", param(edit, "discount_amount"));
        // limit_num keeps the value 2 from the detail reply, because only the price changed.
        assertEquals("2", param(edit, "limit_num"));
        // The editor reports success with result code 200, which the add screen receives below.
        assertEquals(200, shadowOf(zhekou).getResultCode());

        shadowOf(add).receiveResult(modify, 200, shadowOf(zhekou).getResultIntent());
        // Feeding the editor's result back recomputes 3032's value: 0 + 25 × 2 = 50.
        assertEquals("面值: ￥50", ((TextView) add.findViewById(R.id.tv_total_price)).getText().toString());
        respond(PATH + "publishPartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        add.findViewById(R.id.tv_fabu).performClick();
        // Publishing needs the confirmation dialog's right button before the request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        RecordedRequest publish = request(PATH + "publishPartnerCouponComp");
        assertEquals("303", param(publish, "partner_coupon_comb_id"));
        // The published ids are comma-joined in row order and include only the counted 3031 and
        // 3032.
        assertEquals("3031,3032", param(publish, "partner_coupon_comb_coupon_base_ids"));
        assertTrue(add.isFinishing());

        // The list receives the add screen's result as if it had started it for a result.
        shadowOf(list).receiveResult(new Intent(list, YouhuiquanAddActivity.class), 200, shadowOf(add).getResultIntent());
        idle();
        assertEquals(1, list.viewPagerHelper.view_pager.getCurrentItem());
        // The list shows the published set by switching to page index 1 and reloading with status
        // 2.
        assertEquals("2", param(request(PATH + "partnerCouponCompList"), "status"));
    }

    @Test
    public void savingWithNoCouponPickedAsksForOne() {
        loggedIn();
        respond(PATH + "partnerCouponCompList", YouhuiquanListActivityTest.GROUPS);
        YouhuiquanAddActivity add = openFromTheList(start(YouhuiquanListActivity.class));
        // Tapping row 0 un-picks the only counted coupon, so saving has nothing to send and shows
        // the tip instead.
        row(add, 0).performClick();
        add.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("请选择优惠券", ((TextView) add.findViewById(R.id.tv_tip)).getText().toString());

        row(add, 0).performClick();
        respond(PATH + "savePartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        add.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("3031", param(request(PATH + "savePartnerCouponComp"), "partner_coupon_comb_coupon_base_ids"));
        // Saving, unlike publishing, returns curTab 0 in its result intent.
        assertEquals(0, shadowOf(add).getResultIntent().getIntExtra("curTab", -1));
    }
}
