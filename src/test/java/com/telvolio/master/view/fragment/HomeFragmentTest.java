/*
 * Robolectric tests of the Home tab of MainActivity2 for the shop-owner and the partner role. Each
 * test gives the backend paths the home calls canned JSON replies, starts the activity and lets
 * queued work run. It then checks things such as the visible texts, the dialogs shown, the Intents
 * started and the requests sent. The reply builders (shop, BOTTOM, serveShopOwnerHome,
 * servePartnerHome) decide which home and which popups appear, and find, parent, clickable and
 * shown locate what a user would tap or read. State that outlives one test, the guide preferences
 * and MyApplication.CurHuodongDate, is reset before each test, and count reads the inherited
 * requests list.
 */
package com.telvolio.master.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.view.activity.AddHuanzheActivity;
import com.telvolio.master.view.activity.AddHuanzheActivityTest;
import com.telvolio.master.view.activity.ContactListActivity;
import com.telvolio.master.view.activity.GuanhuaiListActivity;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.activity.QianzaiKehuDetailActivity;
import com.telvolio.master.view.activity.QianzaikehuListActivity;
import com.telvolio.master.view.activity.OrderDetailDianpuServiceActivity;
import com.telvolio.master.view.activity.WebActivity;
import com.telvolio.master.view.activity.YaoqingWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** The Home tab by role (a tall screen, so every row of the list is laid out). */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFragmentTest extends AppTestSupport {

    /** The shop state of getWorkRoomInfo: cooperation_state and partner_role (2 = partner level). */
    public static String shop(int state, int partnerRole) {
        // Builds the getWorkRoomInfo reply, in which only cooperation_state and partner_role vary.
        // The tests pass state 1 for a running trial, -1 and -2 for the states that bring the
        // expired-trial and expired-formal dialogs, and 2 in one care-card test. partner_left_days
        // 9 is what shows as 试用仅剩9天, and partner_id 12 is the field one test rewrites to 0 to
        // leave the user without a shop. For example, shop(-1, 1) yields "partner_role":1 and
        // "cooperation_state":-1.
        return "{\"ret\":0,\"datas\":{\"auth_stat\":3,\"memo\":\"\",\"diag_service_stat\":{\"open_stat\":1},"
                + "\"photo_show\":\"\",\"doctor_real_name\":\"张医生\",\"apply_done\":1,\"doctor_role\":2,"
                + "\"partner_name\":\"康乐养生馆\",\"logo\":\"\",\"partner_role\":" + partnerRole + ",\"partner_id\":12,"
                + "\"cooperation_state\":" + state + ",\"partner_left_days\":9,\"trial_apply\":1,\"business_type\":1,"
                + "\"coPartner\":{\"pay_type\":1,\"stock_number\":10,\"sale_number\":3}}}";
    }

    /**
     * Banner-and-footer reply shared by both homes. Its single banner carries role [2] and
     * redirect_native inviteColleagues, which the partner-banner test expects to open
     * YaoqingWebActivity.
     */
    public static final String BOTTOM = "{\"ret\":0,\"datas\":{\"banners\":["
            + "{\"role\":[2],\"title\":\"邀请同行\",\"img\":\"\",\"link\":\"\",\"redirect_native\":\"inviteColleagues\",\"promotion_id\":\"0\"}],"
            + "\"foot\":{\"title\":\"团队日报\",\"img\":\"\",\"link\":\"\"},"
            + "\"shop_guide\":{\"title\":\"开店指南\",\"img\":\"\",\"link\":\"\"},"
            + "\"brand_guide\":{\"title\":\"合作品牌\",\"img\":\"\",\"link\":\"\"},\"yingxiao\":{\"jieqi\":\"\",\"ribao\":\"\"}}}";

    /**
     * Saving guide_dianpu_tab as true means most tests start with the guide already seen, so no
     * mask covers the home and the popups are not held back; the guide test clears these
     * preferences to bring the guide back. CurHuodongDate is static, so without this reset a value
     * left by an earlier test in the same JVM would reach the next one.
     */
    @Before
    public void noGuideNoReminderYet() {
        // The shop-tab guide comes once and is then kept as shown; the day's reminder is cached in statics.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit()
                .putBoolean("guide_dianpu_tab", true).commit();
        MyApplication.CurHuodongDate = null;
    }

    /**
     * Answers the paths of the shop-owner home with partner_role 1. The partnerUserPopUp reply
     * holds one new user and one new order, and the coupon init reply has isshow 1; together they
     * give the three popups the first test looks for.
     */
    void serveShopOwnerHome(int state) {
        respond("b2/api/v10/user/getWorkRoomInfo", shop(state, 1));
        respond("b2/api/v10/news/banner/getBannerAndFoot", BOTTOM);
        // new_doctor_order_count 4, xiaoshoue 320.00 and real_income 96.00 are the figures the
        // first test finds on the home.
        respond("b2/api/v20/diagnose/order/statistics", "{\"ret\":0,\"datas\":{\"new_doctor_order_count\":4,"
                + "\"yesterday\":{\"new_user_count\":\"7\",\"order_count\":\"5\",\"xiaoshoue\":\"320.00\",\"real_income\":\"96.00\"}}}");
        respond("b4/module/api/sxkys/oper/marketing/first", "{\"ret\":0,\"datas\":[{\"id\":1,\"type\":\"poster\",\"title\":\"春分养生海报\"},"
                + "{\"id\":2,\"type\":\"case\",\"title\":\"调理案例\"}]}");
        respond("b2/api/v20/patient/patient/getPatientListV2", "{\"ret\":0,\"datas\":{\"all\":12,\"yesterday\":2,\"un_cared\":5,\"cared\":6,\"may_lost\":1,"
                + "\"list\":[{\"id\":31,\"nick_name\":\"王芳\",\"sex\":0,\"age\":45,\"reg_time\":\"2024-03-01\"},"
                + "{\"id\":32,\"nick_name\":\"李强\",\"sex\":1,\"age\":52,\"reg_time\":\"2024-02-11\"}]}}");
        // The order's test_sn T88 is the value the new-order dialog must pass on as the testSn
        // extra.
        respond("b2/api/v10/partner/partner/partnerUserPopUp", "{\"ret\":0,\"datas\":{\"user\":{\"user\":[{\"id\":31,\"nick_name\":\"王芳\",\"photo\":\"\"}]},"
                + "\"order\":[{\"order_id\":\"88\",\"test_sn\":\"T88\",\"is_virtual\":1,\"img\":[\"\"],\"name\":[\"体质测评\"],"
                + "\"user_img\":\"\",\"user_nick_name\":\"李强\",\"total_money\":\"99.00\",\"shouyi\":\"30.00\"}]}}");
        respond("b4/module/api/sxkys/oper/partner/coupon/init", "{\"ret\":0,\"datas\":{\"isshow\":1,\"message\":\"春季优惠券活动\",\"partner_partner_coupon_id\":5}}");
    }

    /**
     * Scans every dialog Robolectric recorded as shown, skips those no longer showing, and returns
     * the first whose view tree has text inside any of its texts. With no match it throws
     * AssertionError, so callers that ignore the result use it as an assertion.
     */
    public static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).toString().contains(text)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    @Test
    public void theShopOwnerHomeShowsFiguresListsAndPopups() {
        loggedIn();
        serveShopOwnerHome(1);
        MainActivity2 main = start(MainActivity2.class);
        idle();

        List<String> home = texts(main.getWindow().getDecorView());
        // containsAll compares whole entries of the visible-text list with equals, so "4" must be
        // a text of its own; a text such as "40" would not satisfy it.
        assertTrue(home.toString(), home.containsAll(Arrays.asList(
                "康乐养生馆", "试用仅剩9天", "320.00", "96.00", "春分养生海报", "高级康管师", "4", "王芳", "李强")));
        shown("您有 1 位新用户加入");
        shown("店铺优惠券活动");
        // Tapping tv_click in the new-order dialog must start OrderDetailDianpuServiceActivity
        // with the test_sn from the popup reply.
        shown("您的店铺产生了一笔新订单").findViewById(R.id.tv_click).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailDianpuServiceActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("T88", order.getStringExtra("testSn"));
    }

    @Test
    public void theShopTabGuideComesOnceAndTheHomePopupsWaitForIt() {
        // Clearing the preferences removes guide_dianpu_tab, so the shop-tab guide appears again
        // on this start.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().clear().commit();
        loggedIn();
        serveShopOwnerHome(1);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        View root = main.getWindow().getDecorView();
        TextView guide = find(root, "店铺的管理在这里，点击进入");
        assertNotNull(guide);
        // Neither popup request has been sent while the guide is up, which shows the popups wait
        // for the guide instead of being drawn behind it.
        assertEquals(0, count("b2/api/v10/partner/partner/partnerUserPopUp"));
        assertEquals(0, count("b4/module/api/sxkys/oper/partner/coupon/init"));

        ((View) guide.getParent().getParent()).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The lift-up event sent just above, to the view two levels over the guide text, is the
        // tap on the guide. Going to tab 1 and back to tab 0 must then leave the guide gone and
        // bring both popups.
        tapTab(main, 1);
        tapTab(main, 0);
        // find matches with contains, so this shorter phrase would still catch the full guide text
        // if any visible copy were left.
        assertNull(find(root, "店铺的管理在这里"));
        shown("您有 1 位新用户加入");
        shown("店铺优惠券活动");
    }

    @Test
    public void expiredShopsGetTheirBlockingDialogs() {
        loggedIn();
        // State -1 gives the expired-trial dialog, whose tv_tokaitong button opens a WebActivity.
        serveShopOwnerHome(-1);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        shown("您的试用版已过期").findViewById(R.id.tv_tokaitong).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // With the reply switched to state -2, calling the fragment's onResume by hand has to load
        // the workroom again and show the expired-formal dialog.
        respond("b2/api/v10/user/getWorkRoomInfo", shop(-2, 1));
        ((HomeFragment) main.getFragment(0)).onResume();
        idle();
        shown("您的正式版已过期");
    }

    /**
     * The two lists the care card loads. Their replies are taken from AddHuanzheActivityTest.data
     * for each path.
     */
    private static final String[] CARE = {"b2/api/v10/diagnose/care/needCareList", "b2/api/v10/diagnose/crm/getCrmList"};

    /** The shop owner's home with the stand-in's care and prospect lists. */
    MainActivity2 startWithCareCard(int state) throws Exception {
        loggedIn();
        serveShopOwnerHome(state);
        for (String path : CARE) {
            respond(path, AddHuanzheActivityTest.data(path));
        }
        MainActivity2 main = start(MainActivity2.class);
        idle();
        return main;
    }

    /**
     * Asserts that the next started Intent targets type and returns its phone extra. That value is
     * null when the Intent has no such extra, and most callers use only the assertion.
     */
    static String started(Class<?> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("phone");
    }

    @Test
    public void theShopOwnerHomeShowsTheCareCardWithItsTwoLists() throws Exception {
        MainActivity2 main = startWithCareCard(1);
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("健康评测", "养生定制", "常见问题", "节气养生",
                "老用户关怀", "王芳/女", "已出报告，待关怀", "李强/男")));
        // parent climbs from the title to the card's item_parent, so tv_more is looked up inside
        // this card only.
        View card = parent(find(root, "老用户关怀"), R.id.item_parent);
        card.findViewById(R.id.tv_more).performClick();
        started(GuanhuaiListActivity.class);

        // 潜在用户 switches the same card to the prospect list. 赵敏's row replaces the care rows, and
        // tv_more now opens QianzaikehuListActivity instead of GuanhuaiListActivity.
        find(root, "潜在用户").performClick();
        idle();
        List<String> prospects = texts(root);
        assertTrue(prospects.toString(), prospects.containsAll(Arrays.asList("13700000011   赵敏/女", "加入时间：2024-02-25")));
        assertFalse(prospects.contains("王芳/女"));
        parent(find(root, "老用户关怀"), R.id.item_parent).findViewById(R.id.tv_more).performClick();
        started(QianzaikehuListActivity.class);
    }

    @Test
    public void eachFaceToFaceServiceOpensTheCollectionOnlyForAShop() {
        loggedIn();
        serveShopOwnerHome(1);
        MainActivity2 main = start(MainActivity2.class);
        idle();
        // The array index is the caijiType the collection screen must receive: 0 for
        // ll_jiankang_pingce up to 3 for ll_jieqi_yangsheng.
        int[] items = {R.id.ll_jiankang_pingce, R.id.ll_yangsheng_dingzhi, R.id.ll_changjian_wenti, R.id.ll_jieqi_yangsheng};
        for (int type = 0; type < items.length; type++) {
            main.findViewById(items[type]).performClick();
            Intent caiji = nextStarted();
            assertEquals(HuanzheCaijiActivity.class.getName(), caiji.getComponent().getClassName());
            assertEquals(type, caiji.getIntExtra("caijiType", -1));
        }

        // After the reload through onResume with partner_id 0, the first service starts nothing
        // (nextStarted gives null) and shows 您还没有开通店铺 instead.
        respond("b2/api/v10/user/getWorkRoomInfo", shop(1, 1).replace("\"partner_id\":12", "\"partner_id\":0"));
        ((HomeFragment) main.getFragment(0)).onResume();
        idle();
        main.findViewById(R.id.ll_jiankang_pingce).performClick();
        assertNull(nextStarted());
        shown("您还没有开通店铺");
    }

    @Test
    public void fromTheCareCardClientsAreCaredForOpenedAddedAndImported() throws Exception {
        MainActivity2 main = startWithCareCard(2);
        View root = main.getWindow().getDecorView();
        // The care icon of 王芳's row opens a popup that must offer ll_duanxin;
        // AddHuanzheActivityTest.popup returns that popup.
        parent(find(root, "王芳/女"), R.id.item_parent).findViewById(R.id.iv_yonghu_guanhuai).performClick();
        assertNotNull(AddHuanzheActivityTest.popup().getContentView().findViewById(R.id.ll_duanxin));

        find(root, "潜在用户").performClick();
        idle();
        // A prospect row opens QianzaiKehuDetailActivity with the row's number 13700000011 as the
        // phone extra.
        parent(find(root, "赵敏"), R.id.item_parent).performClick();
        assertEquals("13700000011", started(QianzaiKehuDetailActivity.class));
        parent(find(root, "老用户关怀"), R.id.item_parent).findViewById(R.id.tv_more).performClick();
        // The Intent that tv_more started is used to start the list screen itself; its tv_right
        // dialog must then lead to ContactListActivity.
        QianzaikehuListActivity list = start(QianzaikehuListActivity.class, nextStarted());
        idle();
        list.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_tongxunlu).performClick();
        started(ContactListActivity.class);

        // After this empty crm_list is loaded again through onResume, the prospect card shows its
        // empty row, and that row's tv_add opens AddHuanzheActivity.
        respond("b2/api/v10/diagnose/crm/getCrmList", "{\"ret\":0,\"datas\":{\"crm_list\":[]}}");
        ((HomeFragment) main.getFragment(0)).onResume();
        idle();
        parent(find(root, "暂无需要关怀的用户"), R.id.item_parent).findViewById(R.id.tv_add).performClick();
        started(AddHuanzheActivity.class);
    }

    /**
     * Replies for the partner home, with partner_role 2: two team shops, and the counts 2/1/1 that
     * show as 试用版(2), 收费版(1) and 已过期(1). One sales figure is used for every period, so 860.5 shows
     * whichever period is selected. partnerReview answers ret 0.
     */
    void servePartnerHome() {
        respond("b2/api/v10/user/getWorkRoomInfo", shop(1, 2));
        respond("b2/api/v10/news/banner/getBannerAndFoot", BOTTOM);
        respond("b4/module/api/sxkys/stock/partner/getNextPartnerConsV2", "{\"ret\":0,\"datas\":{\"datas\":{\"partner_lists\":["
                + "{\"partner\":{\"id\":\"21\",\"partner_name\":\"明康养生店\",\"create_time_show\":\"2024-02-01\",\"cooperation_state\":1,\"partner_left_days\":12,\"sale_count\":1280.5,\"user_count\":36}},"
                + "{\"partner\":{\"id\":\"22\",\"partner_name\":\"安和理疗馆\",\"create_time_show\":\"2024-01-15\",\"cooperation_state\":1,\"partner_left_days\":3,\"sale_count\":640,\"user_count\":18}}],"
                + "\"partner_count\":{\"shiyong\":2,\"zhengshi\":1,\"guoqi\":1,\"all\":4}}}}");
        String day = "{\"sale\":860.5,\"shouyi\":172.1,\"new_partner\":1}";
        respond("b4/module/api/sxkys/stock/partner/salesAndShouyi", "{\"ret\":0,\"datas\":{\"datas\":{\"today\":" + day
                + ",\"yesterday\":" + day + ",\"week\":" + day + ",\"month\":" + day + "}}}");
        respond("b2/api/v10/partner/partner/partnerReviewList", "{\"ret\":0,\"datas\":{\"list\":["
                + "{\"tel\":\"13700000001\",\"create_time\":\"2024-03-02 10:20\"},{\"tel\":\"13700000002\",\"create_time\":\"2024-03-03 09:00\"}]}}");
        respond("b2/api/v10/partner/partner/partnerReview", "{\"ret\":0,\"datas\":{}}");
    }

    @Test
    public void thePartnerHomeShowsTheTeamAndReviewsAnApplication() {
        loggedIn();
        // Role 2 selects the partner home, as the team texts asserted below show.
        MyApplication.setCurrentJuese(2);
        servePartnerHome();
        MainActivity2 main = start(MainActivity2.class);
        idle();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("团队数据", "860.5", "试用版(2)", "收费版(1)", "已过期(1)",
                "明康养生店", "安和理疗馆", "剩余12天到期")));

        // Rejecting 13700000002 through tv_butongguo sends status 2 with that tel. On ret 0 the
        // toast reads 审核成功！ and the review list loads a second time, hence the count of 2 together
        // with the first load.
        parent(find(root, "13700000002"), R.id.item_parent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_butongguo).performClick();
        idle();
        RecordedRequest review = request("b2/api/v10/partner/partner/partnerReview");
        assertEquals("2", param(review, "status"));
        assertEquals("13700000002", param(review, "tel"));
        assertEquals("审核成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("b2/api/v10/partner/partner/partnerReviewList"));

        // With ret 1, approving through tv_tongguo still sends status 1, but the toast becomes
        // 审核失败！.
        respond("b2/api/v10/partner/partner/partnerReview", "{\"ret\":1,\"errMsg\":\"已审核\"}");
        parent(find(root, "13700000001"), R.id.item_parent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tongguo).performClick();
        idle();
        assertEquals("1", param(request("b2/api/v10/partner/partner/partnerReview"), "status"));
        assertEquals("审核失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMineTabSwitchesAPartnerLevelShopOwnerToThePartnerHome() {
        loggedIn();
        serveShopOwnerHome(1);
        // Both homes are served so that one run can show the shop-owner home first and the partner
        // home after the switch.
        servePartnerHome();
        MainActivity2 main = start(MainActivity2.class);
        idle();
        tapTab(main, 3);
        idle();

        // The 切换为合伙人 row must start a new MainActivity2 on tab 0. The test starts that Intent
        // itself, and the new activity's Mine tab then offers 切换为康管师.
        parent(find(main.getWindow().getDecorView(), "切换为合伙人"), R.id.layout_item_juese).performClick();
        Intent home = nextStarted();
        assertEquals(0, home.getIntExtra("mCurrentTab", -1));
        MainActivity2 partner = start(MainActivity2.class, home);
        idle();
        assertTrue(texts(partner.getWindow().getDecorView()).containsAll(Arrays.asList("团队数据", "明康养生店")));
        tapTab(partner, 3);
        idle();
        assertTrue(texts(partner.getWindow().getDecorView()).contains("切换为康管师"));
    }

    @Test
    public void aPartnerBannerOpensItsNativeScreen() {
        loggedIn();
        MyApplication.setCurrentJuese(2);
        servePartnerHome();
        MainActivity2 main = start(MainActivity2.class);
        idle();

        // The listener can sit on a view inside the banner, so clickable looks for the first view
        // that has one.
        clickable(main.findViewById(R.id.banner)).performClick();
        Intent invite = nextStarted();
        assertEquals(YaoqingWebActivity.class.getName(), invite.getComponent().getClassName());
    }

    /** The first view under view that has a click listener. */
    static View clickable(View view) {
        // Searches depth-first in child order, the view itself before its children, and gives null
        // when nothing in the tree has a click listener. For example, a group with children B (no
        // listener, with a child C that has one) and D (with one) yields C.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts recorded requests whose encoded path equals the path with a leading slash. Query
     * strings are therefore ignored, and a path matches only as a whole.
     */
    int count(String path) {
        int n = 0;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals("/" + path)) {
                n++;
            }
        }
        return n;
    }

    /** The visible TextView under view whose text contains text. */
    public static TextView find(View view, String text) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, ends the search of its whole
        // subtree. Matching uses contains, and the first hit in depth-first child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks up from view, itself included, to the first view with the id. The loop has no other
     * stop, so the id must be on view or one of its ancestors.
     */
    public static View parent(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }
}
