/*
 * Exercises binding and unbinding a bank card, starting from the wallet screen. openAddCard logs
 * in, queues the workroom and wallet replies from MineFragmentTest, opens the wallet and follows
 * its card item into the add screen. It then taps the add entry. The first test fills the form,
 * picks a bank from a popup list and saves. It checks the sent fields and that the screen finishes
 * after its 1500 ms delay, then opens the detail screen, checks the masked display and unbinds.
 * The second test checks that a missing name stops the bind request before it is sent.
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
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class YinhangkaAddActivityTest extends AppTestSupport {

    /** 我的钱包 (no card yet) → 银行卡. */
    private YinhangkaAddActivity openAddCard() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP);
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
        MyQianbaoActivity qianbao = start(MyQianbaoActivity.class);
        idle();
        qianbao.findViewById(R.id.layout_item_yinhangka).performClick();
        Intent intent = nextStarted();
        // The wallet's card item marks its launch with from=yinhangka, and the add screen is
        // started with exactly that intent.
        assertEquals("yinhangka", intent.getStringExtra("from"));
        YinhangkaAddActivity add = start(YinhangkaAddActivity.class, intent);
        add.findViewById(R.id.ll_yinhangka_add).performClick();
        return add;
    }

    @Test
    public void bindsACardThenShowsAndUnbindsIt() {
        // The picker receives two banks. The entry at index 1 has id 4, which is what bank_id must
        // carry.
        respond("b2/api/v10/wallet/cardList", "{\"ret\":0,\"datas\":{\"messages\":[{\"id\":1,\"bank_name\":\"中国工商银行\"},"
                + "{\"id\":4,\"bank_name\":\"招商银行\"}]}}");
        respond("b2/api/v10/wallet/addCardNo", "{\"ret\":0,\"errMsg\":\"\"}");
        // This is the reply the detail screen loads after binding; the masked texts asserted later
        // are derived from it.
        respond("b2/api/v10/wallet/cardDetail", "{\"ret\":0,\"datas\":{\"messages\":{\"true_name\":\"王芳\","
                + "\"card_no\":\"6225880112345678\",\"opening_bank\":\"朝阳支行\",\"banks\":{\"bank_name\":\"招商银行\"}}}}");
        respond("b2/api/v10/wallet/delCardNo", "{\"ret\":0,\"errMsg\":\"\"}");
        YinhangkaAddActivity add = openAddCard();
        ((EditText) add.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_yinhangka_num)).setText("6225880112345678");
        add.findViewById(R.id.ll_kaihu_yinhangka).performClick();
        // Idling lets the cardList request fill the popup's list before a row is built from its
        // adapter.
        idle();
        ListView banks = ((PullToRefreshListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // getView(1, …) builds the row for the second bank, and clicking its tv_yinhangka selects
        // it and closes the choice into the form.
        banks.getAdapter().getView(1, null, banks).findViewById(R.id.tv_yinhangka).performClick();
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_kaihu_yinhangka)).getText().toString());
        ((EditText) add.findViewById(R.id.et_kaihu_zhihang)).setText("朝阳支行");
        add.findViewById(R.id.tv_save).performClick();
        idle();

        RecordedRequest bind = request("b2/api/v10/wallet/addCardNo");
        assertEquals("王芳", param(bind, "true_name"));
        assertEquals("6225880112345678", param(bind, "card_no"));
        // bank_id is the picked entry's id (4), not its position (1).
        assertEquals("4", param(bind, "bank_id"));
        assertEquals("朝阳支行", param(bind, "opening_bank"));
        // The success tip shows at once, while the finish waits for a delay.
        assertEquals("添加成功！", ((TextView) add.findViewById(R.id.tv_tip)).getText().toString());
        // Advancing the clock by 1500 ms runs the delayed finish; without it, isFinishing() would
        // still be false.
        idleFor(1500);
        assertTrue(add.isFinishing());

        YinhangkaDetailActivity detail = start(YinhangkaDetailActivity.class, nextStarted());
        idle();
        // Masking keeps the first character of the name followed by "*". For 6225880112345678 it
        // shows the first eight digits in two groups of four, then five stars, then the last three
        // digits, "678".
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(
                Arrays.asList("王*", "招商银行", "6225 8801 ***** 678", "朝阳支行")));
        detail.findViewById(R.id.tv_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        // Unbinding sends the full card number from the detail reply, not the masked text.
        assertEquals("6225880112345678", param(request("b2/api/v10/wallet/delCardNo"), "card_no"));
        assertEquals("解除绑定成功！", ((TextView) detail.findViewById(R.id.tv_tip)).getText().toString());
        idleFor(1500);
        // Unbinding uses the same 1500 ms delayed finish as binding.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aCardWithoutANameIsNotBound() {
        YinhangkaAddActivity add = openAddCard();
        ((EditText) add.findViewById(R.id.et_yinhangka_num)).setText("6225880112345678");
        add.findViewById(R.id.tv_save).performClick();

        assertEquals("请输入姓名！", ((TextView) add.findViewById(R.id.tv_tip)).getText().toString());
        // No addCardNo path is recorded, so the missing-name check runs locally before any
        // request.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("addCardNo")));
    }
}
