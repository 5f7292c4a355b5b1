/*
 * Drives the sub-shop add flow end to end, from the partner home screen through the add form, its
 * confirmation dialog, the server reply, the success screen and its share popup. The reply
 * registered for ADD at the moment confirm is tapped decides the branch: status -2 leaves the form
 * open with a refusal tip, while status 1 sends the form, finishes the screen and launches the
 * success screen. Each network step is followed by idle() so that the queued callback runs before
 * the assertions read the screen.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

@Config(qualifiers = "w360dp-h2000dp")
public class XiajiDianpuAddActivityTest extends AppTestSupport {

    /**
     * Request path matched by the mock server; it is used both to queue a reply and to fetch the
     * recorded request.
     */
    private static final String ADD = "b2/api/v20/partner/partner/CoPartnerAddPartner";

    /**
     * Reads the screen's tip view, where both local validation messages and server refusals
     * appear.
     */
    private static String tip(XiajiDianpuAddActivity add) {
        return ((TextView) add.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void aPartnerAddsASubShopAndSharesTheApp() {
        respond(ADD, "{\"ret\":0,\"datas\":{\"status\":-2}}");
        MainActivity2 main = DianpuShareActivityTest.partnerHome(this::respond);
        main.findViewById(R.id.ll_tianjiadianpu).performClick();
        // nextStarted() returns the intent the click launched, so the add screen starts with the
        // same extras the home screen passed.
        XiajiDianpuAddActivity add = start(XiajiDianpuAddActivity.class, nextStarted());
        ((EditText) add.findViewById(R.id.et_dianpu_phone)).setText("1370000");
        // The seven-digit number fails the local phone check, so the tip appears and no
        // confirmation dialog is opened.
        add.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的手机号", tip(add));

        ((EditText) add.findViewById(R.id.et_dianpu_phone)).setText("13700000031");
        ((EditText) add.findViewById(R.id.et_dianpu_name)).setText("益康养生店");
        ((EditText) add.findViewById(R.id.et_dianpu_jianjie)).setText("社区中医养生小店");
        add.findViewById(R.id.tv_next).performClick();
        // The dialog must echo the entered account before anything is sent.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("店铺账号      13700000031"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        // Status -2 from the first reply produces this tip instead of finishing the screen.
        assertEquals("后付费用户不能添加店铺", tip(add));

        // Replacing the reply switches the next confirmation to the success branch without
        // re-entering the form.
        respond(ADD, "{\"ret\":0,\"datas\":{\"status\":1}}");
        add.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        RecordedRequest sent = request(ADD);
        assertEquals("13700000031", param(sent, "tel"));
        assertEquals("益康养生店", param(sent, "partner_name"));
        // The et_dianpu_jianjie text is sent under the "contact" parameter, not under a name that
        // matches the field.
        assertEquals("社区中医养生小店", param(sent, "contact"));
        assertTrue(add.isFinishing());
        // The success screen is started from the intent the finishing add screen launched.
        XiajiDianpuAddSuccessActivity done = start(XiajiDianpuAddSuccessActivity.class, nextStarted());
        done.findViewById(R.id.tv_share).performClick();
        // The share sheet is a popup window, so it is found through the application shadow rather
        // than through the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_weixin_circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.getPlatform());
        assertEquals("康管师", ShareAction.lastShare.getMedia().getTitle());
    }
}
