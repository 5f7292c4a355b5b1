/*
 * Checks the withdrawal form reached from the wallet screen: the balance tip, the amount checks
 * made before anything is sent, the block on trial shops, and an SMS-confirmed withdrawal that
 * ends in the transaction detail screen. openWithdraw answers the shop info and a wallet with
 * 128.50 and a bound card, opens the wallet and follows its withdraw item, so every test starts
 * from the same state. smsSent searches the recorded requests for the SMS call, which shows that a
 * refused amount never got that far.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class TixianShenqingActivityTest extends AppTestSupport {

    /** 我的钱包 (128.50, a bound card) → 提现, for a shop in the given cooperation_state. */
    private TixianShenqingActivity openWithdraw(int cooperationState) {
        loggedIn();
        // replace swaps the state in the shared trial-shop fixture; passing 1 leaves the fixture
        // as it is.
        respond("b2/api/v10/user/getWorkRoomInfo",
                MineFragmentTest.TRIAL_SHOP.replace("\"cooperation_state\":1", "\"cooperation_state\":" + cooperationState));
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET_WITH_CARD);
        MyQianbaoActivity qianbao = start(MyQianbaoActivity.class);
        idle();
        qianbao.findViewById(R.id.layout_item_tixian).performClick();
        Intent intent = nextStarted();
        assertEquals(TixianShenqingActivity.class.getName(), intent.getComponent().getClassName());
        TixianShenqingActivity tixian = start(TixianShenqingActivity.class, intent);
        idle();
        return tixian;
    }

    private boolean smsSent() {
        // Scans every recorded request, so it only means something after the submit click has had
        // its chance to send.
        return requests.stream().anyMatch(r -> r.getPath().contains("send_message_direct"));
    }

    @Test
    public void aPaidShopWithdrawsAfterTheSmsCode() {
        // All three replies are set before opening because the whole chain, from SMS to
        // withdrawal, runs once the code is typed.
        respond("b1/api/sms/send_message_direct", "{\"ret\":0,\"errMsg\":\"\"}");
        respond("b1/api/doctor/checkSmsCode", "{\"ret\":0,\"errMsg\":\"\"}");
        respond("b2/api/v10/wallet/withdraw", "{\"ret\":0,\"errMsg\":\"\",\"datas\":{\"messages\":\"TX88\"}}");
        TixianShenqingActivity tixian = openWithdraw(2);
        assertEquals("可提现余额128.50", ((TextView) tixian.findViewById(R.id.tv_tixian_tip3)).getText().toString());
        ((EditText) tixian.findViewById(R.id.et_tixian_money)).setText("100");
        tixian.findViewById(R.id.tv_submit).performClick();
        idle();

        RecordedRequest sms = request("b1/api/sms/send_message_direct");
        assertEquals("13800138000", param(sms, "tel"));
        assertEquals("withdraw", param(sms, "func_type"));
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.et_authcode);
        // Appending one digit at a time acts like typing into the code field.
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            code.append(digit);
        }
        idle();

        assertEquals("1234", param(request("b1/api/doctor/checkSmsCode"), "verifyCode"));
        RecordedRequest withdraw = request("b2/api/v10/wallet/withdraw");
        // The typed 100 is sent as 100.0, so the amount passes through a floating-point value;
        // bank_id 31 must match the card in the wallet fixture.
        assertEquals("100.0", param(withdraw, "trade_amount"));
        assertEquals("31", param(withdraw, "bank_id"));
        Intent detail = nextStarted();
        assertEquals(JiaoyiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The messages field of the withdraw reply, TX88, becomes the transaction number extra,
        // and the form then closes.
        assertEquals("TX88", detail.getStringExtra("jiaoyiNumber"));
        assertTrue(tixian.isFinishing());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() {
        TixianShenqingActivity tixian = openWithdraw(2);
        ((EditText) tixian.findViewById(R.id.et_tixian_money)).setText("200");
        tixian.findViewById(R.id.tv_submit).performClick();

        // 200 is above the 128.50 balance, so the tip names the limit and no SMS goes out.
        assertEquals("提现金额不能大于128.50", ((TextView) tixian.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(!smsSent());
    }

    @Test
    public void aLoneDecimalPointIsNoAmount() {
        TixianShenqingActivity tixian = openWithdraw(2);
        ((EditText) tixian.findViewById(R.id.et_tixian_money)).setText(".");
        // A lone "." leaves the balance tip unchanged and is then refused as a missing amount.
        assertEquals("可提现余额128.50", ((TextView) tixian.findViewById(R.id.tv_tixian_tip3)).getText().toString());
        tixian.findViewById(R.id.tv_submit).performClick();

        assertEquals("请输入提现金额!", ((TextView) tixian.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(!smsSent());
    }

    @Test
    public void aTrialShopCannotWithdraw() {
        // State 1 marks a trial shop: submitting opens a dialog that sends the user to open the
        // shop, and no SMS is sent.
        TixianShenqingActivity tixian = openWithdraw(1);
        ((EditText) tixian.findViewById(R.id.et_tixian_money)).setText("100");
        tixian.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您目前为试用阶段，如需使用\n该功能，需前往开通",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(!smsSent());
    }
}
