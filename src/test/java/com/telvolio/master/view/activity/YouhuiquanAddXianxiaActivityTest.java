/*
 * Opens the exclusive-coupon editor for base id 3034 against a couponCompDetail reply and drives
 * its save button through the checks. The loaded amount of "0" is refused first, and then an
 * emptied name. Only a filled name, explanation and amount reach editPartnerCouponComp, and the
 * test reads back the form fields that request posted.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** The exclusive-coupon editor (修改 on a 专属 row): a name and an amount of at least 1 are needed. */
public class YouhuiquanAddXianxiaActivityTest extends AppTestSupport {

    static final String PATH = "b2/api/v20/partner/partner/";

    @Test
    public void aNameAndAnAmountOfAtLeastOneAreNeeded() {
        loggedIn();
        // Registered before start so the editor's load on open gets this detail; idle() below lets
        // it arrive before any field is read.
        respond(PATH + "couponCompDetail", YouhuiquanAddActivityTest.detail(3034, 4, 0, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanAddXianxiaActivity.class)
                .putExtra("partner_coupon_comb_coupon_base_id", 3034);
        YouhuiquanAddXianxiaActivity editor = start(YouhuiquanAddXianxiaActivity.class, intent);
        idle();
        TextView tip = editor.findViewById(R.id.tv_tip);
        EditText name = editor.findViewById(R.id.et_name);
        EditText price = editor.findViewById(R.id.et_price);
        assertEquals("0", price.getText().toString());
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("金额最小为1", tip.getText().toString());

        // Here the amount is still 0, yet the name message wins, so the name check runs before the
        // amount check.
        name.setText("");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入名称", tip.getText().toString());
        name.setText("老会员专享券");
        ((EditText) editor.findViewById(R.id.et_dec)).setText("到店出示会员卡使用");
        // Typing 12000 leaves 9999 in the field, so the cap is applied as the amount is entered,
        // not when it is saved.
        price.setText("12000");
        assertEquals("9999", price.getText().toString());
        price.setText("88");
        // Registered just before the one save that is expected to pass, so the request read below
        // belongs to that save.
        respond(PATH + "editPartnerCouponComp", "{\"ret\":0,\"datas\":{}}");
        editor.findViewById(R.id.tv_save).performClick();
        RecordedRequest edit = request(PATH + "editPartnerCouponComp");
        assertEquals("老会员专享券", param(edit, "coupon_name"));
        assertEquals("到店出示会员卡使用", param(edit, "explain"));
        assertEquals("88", param(edit, "discount_amount"));
    }
}
