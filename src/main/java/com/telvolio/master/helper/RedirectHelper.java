/*
 * Turns numeric service-grid codes and string redirect keys from push messages and banners into
 * screen openings. serviceRedirect switches on an int code and calls ActivityHelper or
 * DianpuFuwuShareActivity, passing the audit entity through where a screen needs it. The
 * RedirectParam version of customerRedirect opens the diagnosis screen only for the seven status
 * keys. The banner version falls back to a plain web page when no native key is present. The class
 * holds no state, so any method can be called at any time with a live Activity.
 */
package com.telvolio.master.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvolio.master.global.OrderConstant;
import com.telvolio.master.model.entity.BannerItemEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.RedirectParam;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.view.activity.DianpuFuwuShareActivity;

public class RedirectHelper {

    /**
     * 商品订单
     */
    public static final int Service_Shangpin_Dingdan = 5;
    /**
     * 常见问题
     */
    public static final int Service_Changjian_Wenti = 9;
    /**
     * 待处理订单
     */
    public static final int Service_Daichuli_Order = 15;
    /**
     * 待开方
     */
    public static final int Service_Daikaifang = 16;
    /**
     * 我的服务
     */
    public static final int Service_Wode_Fuwu = 17;


    /**
     * 团队
     */
    public static final int Service_Wode_Tuandui = 1;
    /**
     * 邀请合伙人
     */
    public static final int Service_Yaoqing_Huoban = 2;
    /**
     * 添加店铺
     */
    public static final int Service_Tianjia_Dianpu = 3;
    /**
     * 店铺信息
     */
    public static final int Service_Dianpu_Xinxi = 4;

    /**
     * 我的收入
     */
    public static final int Service_Wode_Shouru = 6;
    /**
     * 节气推送
     */
    public static final int Service_Jieqi_Tuisong = 12;

    /**
     * 节气养生
     */
    public static final int Service_Jieqi_Yangsheng = 7;
    /**
     * 个性定制
     */
    public static final int Service_Yangsheng_Dingzhi = 8;
    /**
     * 健康评测
     */
    public static final int Service_Jiankang_Pingce = 10;
    /**
     * 养生推送
     */
    public static final int Service_Yangsheng_Tuisong = 11;
    /**
     * 邀请用户
     */
    public static final int Service_Yaoqing_Yonghu = 13;
    /**
     * 资质认证
     */
    public static final int Service_Zizhi_Renzheng = 14;

    /**
     * 跳转到首页-我的服务
     */
    public static void serviceRedirect(Activity activity, int type, RenzhengStatueEntity needAuditEntity, DianpuStatueEntity needAuditEntity2) {
        // A code with no case here, such as Service_Daikaifang (16), or any unknown number, leaves
        // the switch without opening a screen; needAuditEntity2 is not read in any branch.
        switch (type) {
            case Service_Tianjia_Dianpu:
                ActivityHelper.openXiajiDianpuAddActivity(activity);
                break;
            case Service_Yaoqing_Huoban:
                ActivityHelper.openYaoqingHuobanActivity(activity);
                break;
            case Service_Wode_Tuandui:
                ActivityHelper.openXiajiDianpuListActivity(activity);
                break;
            case Service_Dianpu_Xinxi:
                // The Bundle carries currentItem 0 into the main screen, and the 2 passed with it
                // equals TabHelper.Dianpu, the third bottom tab.
                Bundle bundle = new Bundle();
                bundle.putInt("currentItem", 0);
                ActivityHelper.openMainActivity(activity, 2, bundle);
                break;
            case Service_Shangpin_Dingdan:
                ActivityHelper.openOrderListProductActivity(activity);
                break;
            case Service_Wode_Shouru: // 收入明细
                ActivityHelper.openJiaoyiListActivity(activity, 0);
                break;
            case Service_Yaoqing_Yonghu: // 邀请用户
                // Three different services open the same DianpuFuwuShareActivity, told apart only
                // by the string key passed as the second argument.
                DianpuFuwuShareActivity.open(activity, "p", null);
                break;
            case Service_Jieqi_Yangsheng: // 节气养生
                DianpuFuwuShareActivity.open(activity, "3", null);
                break;
            case Service_Jieqi_Tuisong: // 节气推送
                // Service_Jieqi_Tuisong and Service_Yangsheng_Tuisong share one poster list
                // screen; the second argument, 0 or 1, is what separates them.
                ActivityHelper.openHaibaoListActivity(activity, 0);
                break;
            case Service_Yangsheng_Tuisong: // 养生推送
                ActivityHelper.openHaibaoListActivity(activity, 1);
                break;
            case Service_Yangsheng_Dingzhi: // 个性定制
                break;
            case Service_Jiankang_Pingce:
                break;
            case Service_Changjian_Wenti: // 常见问题
                DianpuFuwuShareActivity.open(activity, "1", null);
                break;
            case Service_Zizhi_Renzheng: // 我的证件
                // The certification, pending-order and my-service branches are the only ones that
                // forward needAuditEntity, so a caller may pass null for other codes.
                ActivityHelper.openZhengjianInfoActivity(activity, needAuditEntity);
                break;
            case Service_Daichuli_Order: // 待处理订单
                // Opens the order list at index 0 with OrderConstant.getOrderTypeAll() as the
                // filter, so pending orders of every type are shown.
                ActivityHelper.openOrderListOtherActivity(activity, 0, OrderConstant.getOrderTypeAll(), needAuditEntity);
                break;
            case Service_Wode_Fuwu:
                ActivityHelper.openMyServiceActivity(activity, needAuditEntity);
                break;
        }
    }


    // ！！！！！！！！！！！！！系统消息！！！！！！！！！！！！！！！！！！！！！！！！！！！

    /**
     * 跳转到消息中心-系统消息
     * 推送
     */
    public static final String Customer_Medical_Sure_Undo = "medical_sure_undo"; // 问诊-确诊-未操作
    /**
     * The keys ending in _undo and _done are the only ones customerRedirect(Activity,
     * RedirectParam) acts on; the remaining keys below are checked by the banner overload.
     */
    public static final String Customer_Medical_Undo = "medical_undo"; // 问诊-未操作
    public static final String Customer_Subhealthy_Undo = "subhealthy_undo"; // 亚健康-未操作
    public static final String Customer_Custom_Undo = "custom_undo"; // 定制-继续完善

    public static final String Customer_Medical_Done = "medical_done"; // 问诊-已完成
    public static final String Customer_Subhealthy_Done = "subhealthy_done"; // 亚健康-已完成
    public static final String Customer_Custom_Done = "custom_done"; // 定制-已完成

    public static final String Customer_Huodong_Tuixiao = "promotion"; // 海报推销活动
    public static final String Customer_Yaoqingtonghang = "inviteColleagues"; // 邀请同行
    public static final String Customer_Huodong_Youhuiquan_List = "partnerCoupon"; // 优惠券列表
    public static final String Recruit_Share = "recruit_share"; // 招募分享

    /**
     * param is dereferenced at once, so it must not be null; orderSource is not stored on param
     * but derived from orderType through OrderConstant before any branch runs.
     */
    public static void customerRedirect(Activity activity, RedirectParam param) {
        String customerType = param.getRedirectNative();

        String orderId = param.getOrderId();
        String orderType = param.getOrderType();
        String orderSource = OrderConstant.getOrderSource(orderType);

        String testSn = param.getTestSn();
        // Any of the seven medical, subhealthy or custom keys, whether undone or done, takes the
        // same path, so the screen shown does not depend on which of them arrived; every other
        // key, including null, opens nothing.
        if (Customer_Medical_Sure_Undo.equals(customerType)
                || Customer_Medical_Undo.equals(customerType)
                || Customer_Subhealthy_Undo.equals(customerType)
                || Customer_Custom_Undo.equals(customerType)
                || Customer_Medical_Done.equals(customerType)
                || Customer_Subhealthy_Done.equals(customerType)
                || Customer_Custom_Done.equals(customerType)) {
            // testSn, orderId, orderType and the derived orderSource come from param, with an
            // empty string in the second position and a fixed 1 as the last argument.
            ActivityHelper.openZhenduanActivity(activity, testSn, "", orderId,
                    orderType, orderSource, 1);
        }

    }

    /**
     * Banner 跳转
     */
    public static void customerRedirect(Activity activity, BannerItemEntity bannerItemEntity) {
        // bannerItemEntity is used without a null check, so callers must pass a real entity.
        String title = bannerItemEntity.getTitle();
        String redirectUrl = bannerItemEntity.getRedirectUrl();
        String redirectNative = bannerItemEntity.getRedirectNative();
        String redirectId = bannerItemEntity.getRedirectId();
        // A redirectNative that is null, empty or the literal text "null" counts as absent, and
        // the banner opens as a titled web page at redirectUrl; a non-empty key that matches none
        // of the branches below opens nothing.
        if (TextUtils.isEmpty(redirectNative) || "null".equals(redirectNative)) {
            ActivityHelper.openWebActivity(activity, title, redirectUrl);
        } else if (Customer_Yaoqingtonghang.equals(redirectNative)) {
            ActivityHelper.openYaoqingWebActivity(activity, redirectUrl);
        } else if (Customer_Huodong_Tuixiao.equals(redirectNative)) {
            // The promotion poster page is the only banner target that also receives redirectId.
            ActivityHelper.openHaibaoWebActivity(activity, redirectUrl, redirectId);
        } else if (Customer_Huodong_Youhuiquan_List.equals(redirectNative)) {
            ActivityHelper.openHuodongYouhuiquanActivity(activity);
        } else if (Recruit_Share.equals(redirectNative)) {
            ActivityHelper.openZhaomuShareActivity(activity);
        }
    }

}
