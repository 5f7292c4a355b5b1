/*
 * Opens the wallet from the Mine tab with a chosen wallet reply and checks the balance, the rules
 * page and the refusal to withdraw from an empty wallet. openWallet stages the shop, user and
 * wallet replies and taps the wallet row. It asserts that the intent targets MyQianbaoActivity and
 * then starts it, so each test only varies the wallet JSON.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;

import java.util.Arrays;

public class MyQianbaoActivityTest extends AppTestSupport {

    /** Opens 我的钱包 from the Mine tab, on the given wallet. */
    private MyQianbaoActivity openWallet(String wallet) {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP);
        respond("b1/api/doctor/get_user_info", MineFragmentTest.USER_INFO);
        respond("b2/api/v10/wallet/wallet", wallet);
        MineFragmentTest.startOnMineTab().findViewById(R.id.layout_item_my_qianbao).performClick();
        Intent intent = nextStarted();
        assertEquals(MyQianbaoActivity.class.getName(), intent.getComponent().getClassName());
        MyQianbaoActivity qianbao = start(MyQianbaoActivity.class, intent);
        idle();
        return qianbao;
    }

    @Test
    public void walletShowsTheBalanceAndItsRules() {
        // The help reply is staged before the wallet opens. The <b> tags in a rule's content do
        // not appear in the shown text, which reads 满10元可提现.
        respond("b2/api/v10/wallet/help", "{\"ret\":0,\"datas\":{\"messages\":[{\"title\":\"提现规则\",\"content\":\"满<b>10元</b>可提现\"},"
                + "{\"title\":\"到账时间\",\"content\":\"1-3个工作日到账\"}]}}");
        MyQianbaoActivity qianbao = openWallet(MineFragmentTest.WALLET);
        assertEquals("￥128.50", ((TextView) qianbao.findViewById(R.id.tv_total_money)).getText().toString());

        qianbao.findViewById(R.id.layout_item_shiyongguize).performClick();
        TixianHelpActivity help = start(TixianHelpActivity.class, nextStarted());
        idle();
        assertTrue(texts(help.getWindow().getDecorView()).containsAll(
                Arrays.asList("使用规则", "提现规则", "满10元可提现", "到账时间", "1-3个工作日到账")));
    }

    @Test
    public void anEmptyWalletCannotBeWithdrawn() {
        // Replacing the 128.50 balance with 0.00 makes the withdraw row show the zero-balance tip
        // and start nothing.
        MyQianbaoActivity qianbao = openWallet(MineFragmentTest.WALLET.replace("128.50", "0.00"));
        qianbao.findViewById(R.id.layout_item_tixian).performClick();

        assertEquals("钱包余额为0.00", ((TextView) qianbao.findViewById(R.id.tv_tip)).getText().toString());
        assertNull(nextStarted());
    }
}
