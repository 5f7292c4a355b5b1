/*
 * Static network calls that each read the uid from UserSharedPreferences as the token and request
 * an endpoint under BASE_URL_2 through RetrofitFactory's service, with the caller's
 * LifecycleTransformer applied via threadSchedulers. Three calls read a single object from "datas"
 * (data, shareText or popup) when "ret" is 0 and pass the resulting entity to a callback,
 * delivering null otherwise. The fourth call sends a popup id to the server and ignores the reply.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.ZhaomuDataEntity;
import com.telvolio.master.model.entity.ZhaomuDialogEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONObject;

/**
 * Declares no fields; the calls are independent and can be made in any order.
 */
public class ZhaomuPresenter  extends BasePresenter {



    public static void getZhaomuData(LifecycleTransformer transformer,
                                       final ZhaomuDataCallback callback){
        // Loads the object at datas.data and builds the entity with JsonHelper rather than
        // JsonUtil. The callback gets null when ret is non-zero or datas or data is missing.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v10/doctor/getDoctorApplyShare";
        RetrofitFactory.getService().getZhaomuData(url,token)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        // Starts as null, so every failure path below leaves the callback with
                        // null.
                        ZhaomuDataEntity entity = null;
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");

                                JSONObject json = datasJson.getJSONObject("data");
                                entity = JsonHelper.createZhaomuDataEntity(json);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(callback!=null){
                            callback.onResult(entity);
                        }
                    }
                });
    }

    public static void getZhaomuShare(LifecycleTransformer transformer,
                                      final ShareCallback callback){
        // Reads the share text object at datas.shareText and builds it with JsonHelper; failures
        // follow the same null rule as getZhaomuData.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v10/news/message/shareAuthStep";
        RetrofitFactory.getService().getZhaomuShare(url,token)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        ShareEntity entity = null;
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");
                                JSONObject shareTextJson = datasJson.getJSONObject("shareText");
                                entity = JsonHelper.createShareEntity(shareTextJson);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(callback!=null){
                            callback.onResult(entity);
                        }
                    }
                });
    }

    public static void getZhaomuDialog(LifecycleTransformer transformer,
                                      final ZhaomuDialogCallback callback){
        // Reads the popup at datas.popup into a ZhaomuDialogEntity via JsonUtil; a reply without a
        // popup object gives null.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v10/news/message/getDoctorPopUp";
        RetrofitFactory.getService().getZhaomuDialog(url,token)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        ZhaomuDialogEntity entity = null;
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");
                                JSONObject popJson = datasJson.getJSONObject("popup");
                                entity = JsonUtil.jsonToObj(popJson, ZhaomuDialogEntity.class);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(callback!=null){
                            callback.onResult(entity);
                        }
                    }
                });
    }

    public static void setZhaomuDialog(LifecycleTransformer transformer,
                                       int id){
        // Sends the id to the readPopupRecord endpoint and takes no callback. The empty onResult
        // discards the reply, so success or failure is not reported back.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v10/news/message/readPopupRecord";
        RetrofitFactory.getService().setZhaomuDialog(url,token,id)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {

                    }
                });
    }

    /**
     * entity is null when ret was non-zero or the data object could not be read.
     */
    public interface ZhaomuDataCallback{
        void onResult(ZhaomuDataEntity entity);
    }

    /**
     * entity is null when ret was non-zero or shareText was missing.
     */
    public interface ShareCallback{
        void onResult(ShareEntity entity);
    }

    /**
     * entity is null when ret was non-zero or the reply had no popup object.
     */
    public interface ZhaomuDialogCallback{
        void onResult(ZhaomuDialogEntity entity);
    }

}
