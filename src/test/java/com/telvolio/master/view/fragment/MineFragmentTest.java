/*
 * Robolectric tests of the Mine tab of MainActivity2. openMineTab logs in, answers the workroom,
 * user-info and wallet requests with the constants declared here, and starts on tab 3. The tests
 * then check the profile and balance texts or the clear-cache dialog. A file made in the cache
 * directory shows whether confirming really deletes from disk and whether cancelling keeps it, and
 * tv_tip's text and visibility show the result on screen.
 */
package com.telvolio.master.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.MainActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

public class MineFragmentTest extends AppTestSupport {

    /** A trial shop (cooperation_state 1) of a certified (auth_stat 3) health manager. */
    public static final String TRIAL_SHOP = "{\"ret\":0,\"datas\":{\"auth_stat\":3,\"memo\":\"\",\"photo_show\":\"\","
            + "\"doctor_real_name\":\"王芳\",\"apply_done\":1,\"doctor_role\":1,\"diag_service_stat\":{\"open_stat\":1},"
            + "\"partner_name\":\"康乐养生馆\",\"logo\":\"\",\"partner_role\":1,\"partner_id\":12,\"cooperation_state\":1,"
            + "\"partner_left_days\":20,\"trial_apply\":1,\"business_type\":1}}";

    /**
     * Profile of the logged-in doctor. certificates("") and certificates("_url") add the picture
     * fields, each ending with a comma, so the province field follows straight on.
     */
    public static final String USER_INFO = "{\"ret\":0,\"errMsg\":\"\",\"datas\":{\"identity\":1,\"one_doctor\":{"
            + "\"realname\":\"王芳\",\"tel\":\"13800138000\",\"photo\":\"\",\"photo_local\":\"head/1.png\",\"gender\":\"0\","
            + "\"memo\":\"擅长调理脾胃\",\"age\":\"35\",\"department\":\"中医科\",\"ascription\":\"\",\"ascription_2\":\"\","
            + "\"id_card_number\":\"110105198901010022\"," + certificates("") + certificates("_url")
            + "\"province\":\"110000\",\"province_name\":\"北京市\",\"city\":\"110100\",\"city_name\":\"北京市\","
            + "\"area\":\"110105\",\"area_name\":\"朝阳区\",\"occupation_id\":2,\"occupation_name\":\"医生\"}}}";

    /** The certificate picture fields of get_user_info (img_id_card_1 ... img_level_3, + suffix), as "x.png" / "http://img/x.png". */
    private static String certificates(String suffix) {
        StringBuilder json = new StringBuilder();
        for (String kind : new String[]{"id_card", "education", "occupation", "medical_qualification", "level"}) {
            for (int i = 1; i <= (kind.equals("id_card") ? 2 : 3); i++) {
                String name = "img_" + kind + "_" + i;
                json.append("\"").append(name).append(suffix).append("\":\"")
                        .append(suffix.isEmpty() ? "" : "http://img/").append(name).append(".png\",");
            }
        }
        return json.toString();
    }

    /**
     * bank null is the wallet without a bound card. money 128.50 is the balance the Mine tab shows
     * as 我的钱包（余额：128.50）.
     */
    public static final String WALLET = "{\"ret\":0,\"datas\":{\"messages\":{\"money\":\"128.50\","
            + "\"money_at_least\":10,\"help\":\"满10元可提现\",\"rate\":\"0.6%\",\"bank\":null}}}";

    /** A wallet of 128.50 with a bound card (id 31). */
    public static final String WALLET_WITH_CARD = "{\"ret\":0,\"datas\":{\"messages\":{\"money\":\"128.50\","
            + "\"money_at_least\":10,\"help\":\"满10元可提现\",\"rate\":\"0.6%\",\"bank\":{\"id\":31,"
            + "\"card_no\":\"6222 0212 3456 1234\",\"banks\":{\"bank_logo\":\"\",\"bank_name\":\"中国工商银行\"}}}}}";

    /** Starts MainActivity2 on the Mine tab, as a user who taps 个人中心. */
    public static MainActivity2 startOnMineTab() {
        // mCurrentTab 3 selects the Mine tab at start.
        MainActivity2 main = start(MainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("mCurrentTab", 3));
        idleFor(1000);
        return main;
    }

    private MainActivity2 openMineTab() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", TRIAL_SHOP);
        respond("b1/api/doctor/get_user_info", USER_INFO);
        respond("b2/api/v10/wallet/wallet", WALLET);
        return startOnMineTab();
    }

    @Test
    public void mineTabShowsProfileAndBalanceAndClearsTheCache() throws Exception {
        MainActivity2 main = openMineTab();
        // real_content narrows the texts to the content of the shown screen.
        View root = main.findViewById(R.id.real_content);
        assertTrue(texts(root).containsAll(Arrays.asList("王芳", "13800138000", "我的钱包（余额：128.50）")));

        // The file is put in the cache directory first, so its deletion proves the confirmed clear
        // reaches the disk and does not only set the tip.
        File cached = new File(main.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        root.findViewById(R.id.layout_item_clearcache).performClick();
        // tv_right of the confirm dialog starts the clear.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idleFor(600);

        assertFalse(cached.exists());
        TextView tip = root.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("清除成功！", tip.getText().toString());
    }

    @Test
    public void cancellingTheClearCacheDialogKeepsTheCache() throws Exception {
        MainActivity2 main = openMineTab();
        File cached = new File(main.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.layout_item_clearcache).performClick();
        // tv_left cancels the dialog. After the same wait the file is kept and tv_tip stays GONE,
        // so the tip appears only after a confirmed clear.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        idleFor(600);

        assertTrue(cached.exists());
        assertEquals(View.GONE, main.findViewById(R.id.real_content).findViewById(R.id.tv_tip).getVisibility());
    }
}
