/*
 * Static helpers send account requests through the Retrofit service: verification codes, login,
 * registration, logout, user info, status queries and profile or service edits. Each call composes
 * BasePresenter.threadSchedulers with the caller's lifecycle transformer and then subscribes a
 * MyObserver. Most handlers treat a response as successful only when its integer "ret" equals 0,
 * and they catch parsing exceptions so that a malformed or null body falls back to default values.
 * Login, registration and getUserInfo share onLoginOrRegisterResult, which saves the parsed user
 * in UserSharedPreferences; the other authenticated calls read their token back from that store
 * through getUid. Every callback is optional and is skipped when null.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.PicSelectEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.entity.ServiceStatueEntity;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.entity.UserModifyEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPresenter extends BasePresenter {


    /**
     * Sends the phone number, the fixed client type "native" and the sign. The raw JSON result
     * goes to the callback without checking "ret", so the caller must judge success itself; the
     * ErrorMsgEntity is ignored here, as it is in every handler in this class.
     */
    public static void getInitCode(LifecycleTransformer transformer,
            String phoneNum, String sign, final InitCodeCallback callback) {
        // Account endpoints (codes, login, registration, logout, user info) use BASE_URL_1, while
        // the status and edit endpoints further down use BASE_URL_2.
        String url = MyUrlConfig.BASE_URL_1 + "api/geetest/get_geetest_by_mobile";

        RetrofitFactory.getService()
                .getInitCode(url, phoneNum, "native", sign)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
    }


    /**
     * Passes code1, code2 and code3 to the service in that order, after "native" and before the
     * sign. As in getInitCode, the unparsed result is handed back to the caller.
     */
    public static void getValidateCode(LifecycleTransformer transformer,
            String phoneNum, String code1, String code2, String code3, String sign, final ValidateCodeCallback callback) {
        String url = MyUrlConfig.BASE_URL_1 + "api/sms/send_message_geetest";

        RetrofitFactory.getService()
                .getValidateCode(url, phoneNum, "native", code1, code2, code3, sign)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
    }

    /**
     * The service receives its arguments in a different order from this method's parameters:
     * phone, csrfToken, validateCode, two empty strings, "android", registrationId and the fixed
     * 17. Any change must keep that order in line with the service interface.
     */
    public static void login(LifecycleTransformer transformer,
            String validateCode, String csrfToken, String phoneNum, String registrationId, final LoginOrRegisterCallback callback) {
        String url = MyUrlConfig.BASE_URL_1 + "api/doctor/login";

        RetrofitFactory.getService()
                .login(url, phoneNum, csrfToken, validateCode, "", "", "android", registrationId, 17)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        onLoginOrRegisterResult(result, callback);
                    }
                });
    }

    /**
     * The service arguments start with the fixed "normal", then verifyCode and phoneNum, with an
     * empty string and "android" placed before hospitalLevel. The remaining parameters follow in
     * declaration order, and the result goes through the shared login handler.
     */
    public static void register(LifecycleTransformer transformer,
            String verifyCode, String phoneNum, int hospitalLevel, String smsCode, int gender, String name,
            String otherHospital, String department, String otherDepartment, int city, final LoginOrRegisterCallback callback) {
        String url = MyUrlConfig.BASE_URL_1 + "api/doctor/reg";

        RetrofitFactory.getService()
                .register(url, "normal", verifyCode, phoneNum, "", "android", hospitalLevel, smsCode, gender, name, otherHospital, department, otherDepartment, city)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        onLoginOrRegisterResult(result, callback);
                    }
                });
    }

    /**
     * Sends the stored token and reports success only when "ret" is 0.
     */
    public static void logout(LifecycleTransformer transformer, final LogoutCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_1 + "api/doctor/loginout";

        RetrofitFactory.getService()
                .logout(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;
                        try {
                            // A missing or non-numeric "ret", or a null result, throws here; the
                            // catch leaves success false, so the callback still fires.
                            success = result.getInt("ret") == 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(success);
                        }
                    }
                });
    }

    /**
     * Reuses the login handler, so a successful refresh overwrites the UserEntity saved in
     * UserSharedPreferences.
     */
    public static void getUserInfo(LifecycleTransformer transformer, final LoginOrRegisterCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_1 + "api/doctor/get_user_info";

        RetrofitFactory.getService()
                .getUserInfo(url, token, "android")
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        onLoginOrRegisterResult(result, callback);
                    }
                });
    }

    /**
     * Parses the profile and partner status into two entities and publishes them through static
     * fields of MyApplication. The callback takes no arguments and only signals that those fields
     * have been replaced.
     */
    public static void getRenzhengStatue(LifecycleTransformer transformer, final RenzhengStatueCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();

        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/getWorkRoomInfo";

        RetrofitFactory.getService()
                .getRenzhengStatue(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // New default entities are built before any parsing, so even a failed
                        // response replaces whatever MyApplication held before.
                        RenzhengStatueEntity renzhengStatue = new RenzhengStatueEntity();
                        DianpuStatueEntity dianpuStatue = new DianpuStatueEntity();

                        try {
                            int ret = result.getInt("ret");
                            if (ret == 0) {
                                JSONObject datas = result.getJSONObject("datas");

                                // Three separate try blocks each parse one group, so a missing key
                                // stops only its own group. For example, if "memo" is absent,
                                // open_stat, photo, name, apply_done and doctor_role stay unset,
                                // but the partner fields below are still read.
                                JSONObject diagServiceStat = null;
                                try {
                                    // diag_service_stat is fetched first, so if it is missing,
                                    // none of the fields in this group are set, auth_stat
                                    // included.
                                    diagServiceStat = datas.getJSONObject("diag_service_stat");
                                    renzhengStatue.setAuthStatue(datas.getInt("auth_stat"));//认证状态
                                    renzhengStatue.setMemo(datas.getString("memo"));//个人介绍
                                    renzhengStatue.setOpenStatue(diagServiceStat.getInt("open_stat"));//开通状态
                                    renzhengStatue.setHead(datas.getString("photo_show"));
                                    renzhengStatue.setName(datas.getString("doctor_real_name"));
                                    renzhengStatue.setZhaomuStatue(datas.getInt("apply_done"));//招募状态
                                    renzhengStatue.setShenfenLevel(datas.getInt("doctor_role"));//身份等级
                                } catch (Exception e) {
                                }

                                try {
                                    dianpuStatue.setDianpuName(datas.getString("partner_name"));
                                    dianpuStatue.setDianpuHead(datas.getString("logo"));
                                    dianpuStatue.setDianpuLevel(datas.getInt("partner_role"));//合作商等级
                                    // partner_id goes straight into preferences instead of the
                                    // entity. Because it is written before cooperation_state is
                                    // read, it is still saved when a later key in this group is
                                    // missing.
                                    UserSharedPreferences.getInstance().updateDianpuId(datas.getInt("partner_id"));//合作商id
                                    dianpuStatue.setDianpuType(datas.getInt("cooperation_state"));//合作商状态
                                    dianpuStatue.setDianpuTime(datas.getInt("partner_left_days"));//合作商剩余天数
                                    dianpuStatue.setShiyongRecord(datas.getInt("trial_apply"));//试用申请
                                    dianpuStatue.setBusinessType(datas.getInt("business_type"));
                                } catch (Exception e) {
                                }

                                try {
                                    // If "coPartner" is missing, org.json throws here; the empty
                                    // catch then leaves pay type, stock count and sale count at
                                    // their entity defaults.
                                    JSONObject coPartner = datas.getJSONObject("coPartner");
                                    if (coPartner != null) {
                                        dianpuStatue.setPayType(coPartner.getInt("pay_type"));//合作商结算方式
                                        dianpuStatue.setDianpuStockCount(coPartner.getInt("stock_number"));//合作商库存数
                                        dianpuStatue.setDianpuSaleCount(coPartner.getInt("sale_number"));//合作商销售数
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            // This catch covers a missing "ret" or "datas" and a null result. In
                            // each case both entities stay at their defaults.
                            e.printStackTrace();
                        }

                        // These assignments run on every response, whatever "ret" was, so readers
                        // of these fields see default values after a failure.
                        MyApplication.renzhengStatueEntity = renzhengStatue;
                        MyApplication.dianpuStatueEntity = dianpuStatue;

                        if (callback != null) {
                            callback.onResult();
                        }
                    }
                });
    }

    /**
     * Collects the time slots, the open status and a comma-joined list of item names, then hands
     * all three to the callback.
     */
    public static void getServiceStatue(LifecycleTransformer transformer, final ServiceStatueCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/diagService/show";

        RetrofitFactory.getService()
                .getServiceStatue(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // When "ret" is not 0 or parsing fails early, the callback receives these
                        // defaults: an empty list, 0 and an empty string.
                        List<ServiceStatueEntity> times = new ArrayList<>();
                        int openStatue = 0;
                        StringBuilder items = new StringBuilder();

                        try {
                            int ret = result.getInt("ret");
                            if (ret == 0) {
                                JSONObject datas = result.getJSONObject("datas");

                                // Slots already added stay in the list if a later step throws. For
                                // example, if diag_service_stat is missing, the callback still
                                // gets the times, with openStatue 0 and empty items.
                                JSONArray times2 = datas.getJSONArray("diag_times");
                                for (int i = 0; i < times2.length(); i++) {
                                    JSONObject item = times2.getJSONObject(i);
                                    // JsonUtil.jsonToObj returns a general object, which is cast
                                    // to the requested ServiceStatueEntity type.
                                    ServiceStatueEntity obj = (ServiceStatueEntity) JsonUtil.jsonToObj(item, ServiceStatueEntity.class);
                                    times.add(obj);
                                }

                                openStatue = datas.getJSONObject("diag_service_stat").getInt("open_stat");//开通状态

                                JSONArray items2 = datas.getJSONArray("diag_items");
                                for (int i = 0; i < items2.length(); i++) {
                                    JSONObject item = items2.getJSONObject(i);
                                    String name = item.getString("item_name");
                                    // Each name is followed by a comma; the trailing comma is
                                    // removed after the loop.
                                    items.append(name).append(",");
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String itemStr = items.toString();
                        // Names "A" and "B" build "A,B,", which becomes "A,B". With no names the
                        // string stays empty and nothing is cut.
                        if (itemStr.endsWith(",")) {
                            itemStr = itemStr.substring(0, itemStr.length() - 1);
                        }

                        if (callback != null) {
                            callback.onResult(openStatue, times, itemStr);
                        }
                    }
                });
    }


    /**
     * The user is built and saved only when "ret" is 0, while "errMsg" is read for any "ret", so
     * failures still pass on the server message. If createUserEntity or the save throws, nothing
     * further is read and the callback gets a null message. If only "errMsg" is missing, the saved
     * user is still returned, with a null message.
     */
    private static void onLoginOrRegisterResult(JSONObject result, LoginOrRegisterCallback callback) {
        UserEntity user = null;
        String errMsg = null;

        try {
            int ret = result.getInt("ret");
            if (ret == 0) {
                JSONObject datas = result.getJSONObject("datas");
                user = JsonHelper.createUserEntity(datas);
                UserSharedPreferences.getInstance().saveUserEntity(user);
            }
            errMsg = result.getString("errMsg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onResult(user, errMsg);
        }
    }

    /**
     * The user must be non-null, because its fields are dereferenced in the log lines before any
     * request is made. Success means "ret" equals 0.
     */
    public static void modifyUserInfo(LifecycleTransformer transformer, UserModifyEntity user, final ModifyUserinfoCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();

        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/editBaseInfo";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  province=" + user.provinceCode);
        System.out.println("KangGuanShiLogTag  city=" + user.cityCode);
        System.out.println("KangGuanShiLogTag  area=" + user.areaCode);
        System.out.println("KangGuanShiLogTag  memo=" + user.jianjie);
        System.out.println("KangGuanShiLogTag  photo=" + user.headImgLocal);
        System.out.println("KangGuanShiLogTag  gender=" + user.gender);
        System.out.println("KangGuanShiLogTag  occupation_id=" + user.workerId);
        System.out.println("KangGuanShiLogTag  ascription_2=" + user.otherYiyuan);
        System.out.println("KangGuanShiLogTag  department=" + user.department);
        System.out.println("KangGuanShiLogTag  realname=" + user.name);

        // The field order here must match the service's modifyUserinfo parameters; mainYiyuan and
        // shenfenId are sent even though they are not printed above.
        RetrofitFactory.getService()
                .modifyUserinfo(url, token, user.provinceCode, user.cityCode, user.areaCode, user.jianjie, user.headImgLocal,
                        user.gender, user.workerId, user.mainYiyuan, user.otherYiyuan, user.department, user.name, user.shenfenId
                )
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;

                        try {
                            int ret = result.getInt("ret");
                            if (ret == 0) {
                                success = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(success);
                        }
                    }
                });
    }

    /**
     * The service takes items before type, the reverse of this method's parameter order. Success
     * means "ret" equals 0.
     */
    public static void modifyServiceStatue(LifecycleTransformer transformer, int type, String items, final ModifyServiceStatueCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/diagService/saveDiagOrderService";

        RetrofitFactory.getService()
                .modifyServiceStatue(url, token, items, type)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;

                        try {
                            int ret = result.getInt("ret");
                            if (ret == 0) {
                                success = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(success);
                        }
                    }
                });
    }

    /**
     * Reports success together with the server's "errMsg", which is read whatever "ret" is.
     */
    public static void modifyDoctor(LifecycleTransformer transformer, int type, final ModifyDoctorCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/editCredentials";

        RetrofitFactory.getService()
                .modifyDoctor(url, token, type)
                .compose(BasePresenter.<JSONObject>threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;
                        String msg = null;
                        try {
                            int ret = result.getInt("ret");
                            if (ret == 0) {
                                success = true;
                            }
                            // If "errMsg" is missing, a success flag already set stays true and
                            // the message is null.
                            msg = result.getString("errMsg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(success, msg);
                        }
                    }
                });
    }

    /**
     * Receives the raw server JSON; checking "ret" is left to the implementer.
     */
    public interface InitCodeCallback {
        void onResult(JSONObject result);
    }

    /**
     * Receives the raw server JSON, just as InitCodeCallback does.
     */
    public interface ValidateCodeCallback {
        void onResult(JSONObject result);
    }

    public interface ModifyUserinfoCallback {
        void onResult(boolean success);
    }

    /**
     * user is null unless "ret" was 0 and parsing succeeded; errMsg can be null even on success.
     */
    public interface LoginOrRegisterCallback {
        void onResult(UserEntity user, String errMsg);
    }

    public interface ModifyServiceStatueCallback {
        void onResult(boolean success);
    }

    /**
     * success and errMsg are set independently, so either one can be present without the other.
     */
    public interface ModifyDoctorCallback {
        void onResult(boolean success, String errMsg);
    }

    /**
     * Takes no arguments; implementers read MyApplication.renzhengStatueEntity and
     * dianpuStatueEntity after it fires.
     */
    public interface RenzhengStatueCallback {
        void onResult();
    }

    /**
     * openStatue is 0 and times is empty when the response failed, and items holds the names with
     * no trailing comma.
     */
    public interface ServiceStatueCallback {
        void onResult(int openStatue, List<ServiceStatueEntity> times, String items);
    }

    public interface LogoutCallback {
        void onResult(boolean success);
    }

    /**
     * Returns the local image path at position when the list is non-null and position is below its
     * size; otherwise it returns an empty string.
     */
    private static String getParameterFromList(List<PicSelectEntity> list, int position) {
        if (list != null && position < list.size()) {
            return list.get(position).getImgLocal();
        }
        return "";
    }

}
