package com.telvolio.master.global;

import com.telvolio.master.model.entity.HuanzheServiceStatueEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

/**
 * 接口和网页地址。Every address is built from one setting, HOST: the server on this machine
 * (the stand-in server), unless the Java system property "telvolio.server" names another one.
 * Each BASE_URL_n is its own path prefix under HOST ("b1/" ... "b7/"), so paths that two bases
 * share (api/order on 5 and 6) stay apart; the web pages are under "h5/".
 * The BASE_URLs are read at each request, so setHost (for example a test pointing the app at
 * its MockWebServer) takes effect on the next request.
 */
public class MyUrlConfig {

    /**
     * Default host: the stand-in server on this machine.
     */
    private static final String DEFAULT_HOST = "http://127.0.0.1:8765/";

    public static String HOST;

    public static String BASE_URL_1;
    public static String BASE_URL_2;
    public static String BASE_URL_3;
    public static String BASE_URL_4;
    public static String BASE_URL_5;
    public static String BASE_URL_6;
    public static String BASE_URL_7;
    private static String H5_URL;

    static {
        setHost(System.getProperty("telvolio.server", DEFAULT_HOST));
    }

    /**
     * Points every address at host ("http://host:port/", a missing trailing slash is added).
     */
    public static void setHost(String host) {
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        HOST = host;
        BASE_URL_1 = host + "b1/";
        BASE_URL_2 = host + "b2/";
        BASE_URL_3 = host + "b3/";
        BASE_URL_4 = host + "b4/";
        BASE_URL_5 = host + "b5/";
        BASE_URL_6 = host + "b6/";
        BASE_URL_7 = host + "b7/";
        H5_URL = host + "h5/";
    }

    /**
     * 首页网页
     */
    public static String getHomeURL() {
        return H5_URL + "home";
    }

    /**
     * 服务协议
     */
    public static String getProtocalUrl() {
        return H5_URL + "protocol";
    }

    /**
     * 隐私政策
     */
    public static String getYinsiUrl() {
        return H5_URL + "privacy";
    }

    /**
     * 说明页面
     */
    public static String getExplainUrl(int id) {
        return H5_URL + "explain?id=" + id;
    }

    /**
     * 邀请伙伴（申请开店）
     */
    public static String getYaoqingHuobanUrl() {
        return H5_URL + "invite/partner";
    }

    /**
     * 基础知识详情
     */
    public static String getJichuzhishiDetailUrl(int id) {
        return H5_URL + "knowledge/detail?id=" + id;
    }

    /**
     * The id of a knowledge-detail URL, -1 when url is not one.
     */
    public static int getJichuzhishiDetailId(String url) {
        String prefix = H5_URL + "knowledge/detail?id=";
        if (url != null && url.startsWith(prefix)) {
            try {
                return Integer.parseInt(url.substring(prefix.length()));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 招募报名页面的前缀
     */
    public static String getZhaomuBaomingPrefix() {
        return H5_URL + "recruit/apply";
    }

    /**
     * 招募报名
     */
    public static String getZhaomuBaomingUrl() {
        return getZhaomuBaomingPrefix() + "?token=" + UserSharedPreferences.getInstance().getUid();
    }

    /**
     * 营销列表
     */
    public static String getYingxiaoListUrl() {
        return H5_URL + "marketing/list";
    }

    /**
     * 每周关怀
     */
    public static String getWeekcareDetailUrl() {
        return H5_URL + "marketing/weekcare";
    }

    /**
     * 营销详情
     */
    public static String getYingxiaoDetailUrl(int id, String weekCare) {
        return H5_URL + "marketing/detail?id=" + id + "&type=" + weekCare;
    }

    /**
     * 订单详情
     */
    public static String getOrderDetailUrl(String orderId) {
        return H5_URL + "order/detail?order_id=" + orderId;
    }

    /**
     * 购买/续费订单
     */
    public static String getDianpuOrderUrl() {
        return H5_URL + "shop/orders";
    }

    /**
     * 活动优惠券规则
     */
    public static String getHuodongYouhuiquanGuizeUrl() {
        return H5_URL + "coupon/rule";
    }

    /**
     * 方案详情
     */
    public static String getFanganDetailURL(String testSn, int fanganId) {
        return H5_URL + "plan/detail?test_sn=" + testSn + "&fangan_id=" + fanganId;
    }

    /**
     * 用户服务状态页面
     */
    public static String getHuanzheServiceStateUrl(HuanzheServiceStatueEntity entity) {
        return H5_URL + "patient/service_state?test_sn=" + entity.getTestSn()
                + "&patient_id=" + entity.getHuanzheId()
                + "&status_flag=" + entity.getStatus_flag();
    }
}
