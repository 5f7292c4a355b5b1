/*
 * Reads and saves specialist profile data for the signed-in user. Both fetch methods parse the
 * reply's datas.data object and deliver the parsed profile data plus the is_specialist flag, which
 * stays 0 on failure. One fetch reads a list from sys and a single entry from com; the other maps
 * the whole data object. The three save methods send profile fields or an id, then hand the raw
 * reply to PublicPresenter.onSet, so each reports through PublicPresenter.SetCallback.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.KangguanshiInfoEntity;
import com.telvolio.master.model.entity.KangguanshiInfoEntity2;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import org.json.JSONObject;

public class KangguanshiPresenter extends BasePresenter {

    public interface NotKangguanshiInfoCallback {
        void onResult(List<KangguanshiInfoEntity> list, KangguanshiInfoEntity info, int isKangguanshi);
    }
    public static void getNotKangguanshiInfo(LifecycleTransformer lifecycleTransformer, NotKangguanshiInfoCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/special/specialist";
        RetrofitFactory.getService()
                .getNotKangguanshiInfo(url, uid)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Values are assigned in order, so a failure partway through keeps what
                        // was parsed before it. If sys parses but com is missing, the callback
                        // gets the list, a null info and 0.
                        List<KangguanshiInfoEntity> list = null;
                        KangguanshiInfoEntity info = null;
                        int isKangguanshi = 0;
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas").getJSONObject("data");
                                list = JsonUtil.jsonToObjs(datas.getJSONArray("sys"), KangguanshiInfoEntity.class);
                                info = JsonUtil.jsonToObj(datas.getJSONObject("com"), KangguanshiInfoEntity.class);
                                // Read last, so the flag is 0 whenever any earlier step threw,
                                // even when ret was 0.
                                isKangguanshi = datas.getInt("is_specialist");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list, info, isKangguanshi);
                        }
                    }
                });
    }

    public interface KangguanshiInfoCallback {
        void onResult(KangguanshiInfoEntity2 info, int isKangguanshi);
    }
    /**
     * Unlike the method above, this delivers a single KangguanshiInfoEntity2 and no list. On
     * failure, info is null and the flag is 0.
     */
    public static void getKangguanshiInfo(LifecycleTransformer lifecycleTransformer, KangguanshiInfoCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/special/specialist_doctor";
        RetrofitFactory.getService()
                .getKangguanshiInfo(url, uid)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        KangguanshiInfoEntity2 info = null;
                        int isKangguanshi = 0;
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas").getJSONObject("data");
                                // The whole data object is mapped into the entity, and
                                // is_specialist is then read from that same object.
                                info = JsonUtil.jsonToObj(datas, KangguanshiInfoEntity2.class);
                                isKangguanshi = datas.getInt("is_specialist");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(info, isKangguanshi);
                        }
                    }
                });
    }

    /**
     * info must be non-null, because its getters run while the request is built, and a null info
     * throws before anything is sent. Its name, local avatar, social position and introduction go
     * out with id and type.
     */
    public static void saveNotKangguanshi(LifecycleTransformer lifecycleTransformer, int id, KangguanshiInfoEntity info, int type, PublicPresenter.SetCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/special/saveSpecialist";
        RetrofitFactory.getService()
                .saveNotKangguanshi(url, uid, info.getName(), info.getAvatar_local(),
                        info.getSocial_position(), info.getIntroduction(), id, type)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Reply handling is the same for all three save methods: the raw result
                        // goes to PublicPresenter.onSet with the caller's callback.
                        PublicPresenter.onSet(result, callback);
                    }
                });
    }

    /**
     * Sends only the uid and id, with no profile fields.
     */
    public static void saveKangguanshi(LifecycleTransformer lifecycleTransformer, int id, PublicPresenter.SetCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/special/saveSpecialistDoctor";
        RetrofitFactory.getService()
                .saveKangguanshi(url, uid, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        PublicPresenter.onSet(result, callback);
                    }
                });
    }

    /**
     * Posts to the doctor data endpoint rather than a specialist one. It sends realname, local
     * photo, slogan1, memo, sex and province, city and area from info, which must be non-null for
     * the same reason as in saveNotKangguanshi.
     */
    public static void modifyKangguanshi(LifecycleTransformer lifecycleTransformer, KangguanshiInfoEntity2 info, PublicPresenter.SetCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/doctor/doctor/saveDoctorData";
        RetrofitFactory.getService()
                .modifyKangguanshi(url, uid, info.getRealname(), info.getPhotoLocal(),
                        info.getSlogan1(), info.getMemo(), info.getSex(),
                        info.getProvince(), info.getCity(), info.getArea())
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        PublicPresenter.onSet(result, callback);
                    }
                });
    }
}
