/*
 * Checks the transaction list reached from the wallet screen and the withdrawal detail it opens.
 * The same account reply is served for both tabs, so each tab holds the same two rows, an income
 * row with an order id and a withdrawal row; the test reads the income list from the first page,
 * then finds the expense page among the fragments by its jiaoyiType argument. rowOf lays a list
 * out before asking for a row, since view holders exist only after layout.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.JiaoyiListFragment;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

public class JiaoyiListActivityTest extends AppTestSupport {

    @Test
    public void listsIncomeAndExpenseAndOpensAWithdrawalsProgress() {
        loggedIn();
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
        respond("b2/api/v10/wallet/account", "{\"ret\":0,\"datas\":{\"messages\":["
                + "{\"auto_no\":\"SR1\",\"trade_source_id\":1,\"update_time\":\"2024-05-28 10:20\",\"trade_amount\":59,"
                + "\"doctor_order_id\":\"301\",\"trade_sources\":{\"title\":\"体质测评服务收益\",\"img_icon\":\"\"}},"
                + "{\"auto_no\":\"TX9\",\"trade_source_id\":3,\"update_time\":\"2024-06-01 09:30\",\"trade_amount\":150,"
                + "\"doctor_order_id\":\"0\",\"trade_sources\":{\"title\":\"余额提现\",\"img_icon\":\"\"}}]}}");
        respond("b2/api/v10/wallet/accountDetail", "{\"ret\":0,\"datas\":{\"messages\":{\"auto_no\":\"TX9\",\"trade_amount\":150,"
                + "\"trade_state\":2,\"tel\":\"13800138000\",\"update_time\":\"2024-06-01 09:30\",\"memo\":\"余额提现\","
                + "\"reg_banks\":{\"card_no\":\"6222 0212 3456 1234\"}}}}");
        MyQianbaoActivity qianbao = start(MyQianbaoActivity.class);
        idle();
        qianbao.findViewById(R.id.layout_item_jiaoyijilu).performClick();
        JiaoyiListActivity list = start(JiaoyiListActivity.class, nextStarted());
        idle();
        // both tabs load at once: 收入 (trade_type 0) and 支出 (1)
        assertEquals(Arrays.asList("0", "1"), requests.stream().filter(r -> r.getPath().contains("wallet/account?"))
                .map(r -> param(r, "trade_type")).collect(Collectors.toList()));
        RecyclerView income = list.findViewById(R.id.recyclerView);
        // Amounts show with two decimals: 59 becomes 59.00.
        assertTrue(texts(income).containsAll(Arrays.asList("体质测评服务收益\n2024-05-28 10:20", "59.00")));
        rowOf(income, 0).performClick();
        // Tapping an income row starts nothing.
        assertNull(nextStarted());

        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView expense = null;
        // Pages are found by their jiaoyiType argument rather than by their place in the fragment
        // manager.
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof JiaoyiListFragment && page.getArguments().getInt("jiaoyiType") == 1) {
                expense = page.getView().findViewById(R.id.recyclerView);
            }
        }
        // Row 1 is the withdrawal TX9; tapping it opens the detail with that number.
        rowOf(expense, 1).performClick();
        Intent intent = nextStarted();
        assertEquals("TX9", intent.getStringExtra("jiaoyiNumber"));
        JiaoyiDetailActivity detail = start(JiaoyiDetailActivity.class, intent);
        idle();
        assertEquals("TX9", param(request("b2/api/v10/wallet/accountDetail"), "auto_no"));
        // The detail shows the amount with a currency sign and two decimals, plus the progress
        // texts for trade_state 2.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("提现详情", "￥150.00", "信息提交成功", "审核中")));
    }

    /**
     * Measures and lays out the list at 1000 × 2000 so it binds holders, then returns the row's
     * item_parent; a position with no bound holder would give null here.
     */
    private static View rowOf(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_parent);
    }
}
