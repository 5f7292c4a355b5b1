/*
 * Fetches knowledge and teacher content under api/v10/news/knowledge and turns each reply into
 * entities through JsonHelper. Each method reads the stored uid, builds its URL on
 * MyUrlConfig.BASE_URL_2, calls RetrofitFactory's service and passes the caller's
 * LifecycleTransformer to threadSchedulers. List calls hand an ArrayList of CommonEntity to
 * PublicPresenter.CommonListCallback; it starts empty and is filled element by element when ret is
 * 0. The detail and share calls start from null and pass null on any failure, unlike the list
 * calls, which never pass null.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.MingshiDetailEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields; the only type it declares is a callback interface, and ShareCallback is reused
 * by both share methods.
 */
public class ZhishiPresenter extends BasePresenter{

    /**
     * 获取基础知识列表
     */
    public static void getJichuzhishiList(LifecycleTransformer lifecycleTransformer, final String type, int page, int size, final PublicPresenter.CommonListCallback callback){
        // The stored uid goes in the token position of the request.
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/getCategoryList";
        RetrofitFactory.getService()
                .getJichuzhishiList(url,token,type,page,size)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Starts empty, so a failed request or non-zero ret reaches the callback
                        // as an empty list, never null.
                        List<CommonEntity> entityList = new ArrayList<>();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                JSONArray knowLedgeCategory = datasInner.getJSONArray("knowLedgeCategory");
                                // The loop runs inside the try, so a failure part-way keeps the
                                // entries already added. If element 3 of 5 throws, the callback
                                // gets the first two.
                                for(int i = 0; i < knowLedgeCategory.length(); i++){
                                    JSONObject json = knowLedgeCategory.getJSONObject(i);

                                    // The caller's type string is forwarded to each parsed entity,
                                    // which is why the parameter is final.
                                    entityList.add(JsonHelper.createJichuzhishi(json,type));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entityList);
                        }
                    }
                });
    }
    /**
     * An overload keyed by an int categoryId instead of a String type. It calls a different
     * endpoint, reads the knowLedgeList array and parses with createJichuzhishi2, which takes no
     * type.
     */
    public static void getJichuzhishiList(LifecycleTransformer lifecycleTransformer, int categoryId, int page, int size, final PublicPresenter.CommonListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/getKnowledgeListByCateGoryId";
        RetrofitFactory.getService()
                .getJichuzhishiList(url,token,categoryId,page,size)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        List<CommonEntity> entityList = new ArrayList<>();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                // The local name is reused from the other overload, but the array
                                // read here is knowLedgeList.
                                JSONArray knowLedgeCategory = datasInner.getJSONArray("knowLedgeList");
                                for(int i = 0; i < knowLedgeCategory.length(); i++){
                                    JSONObject json = knowLedgeCategory.getJSONObject(i);

                                    entityList.add(JsonHelper.createJichuzhishi2(json));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entityList);
                        }
                    }
                });
    }

    /**
     * 获取名师讲堂列表
     */
    public static void getMingshiLessonList(LifecycleTransformer lifecycleTransformer, int page, int size, final PublicPresenter.CommonListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/getSpecialist";
        RetrofitFactory.getService()
                .getMingshiLessonList(url,token,page,size)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Same empty-list start and partial-fill behaviour as the knowledge lists,
                        // with entries taken from the specialist array.
                        List<CommonEntity> entityList = new ArrayList<>();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                JSONArray specialist = datasInner.getJSONArray("specialist");
                                for(int i = 0; i < specialist.length(); i++){
                                    JSONObject json = specialist.getJSONObject(i);

                                    entityList.add(JsonHelper.createMingshiLessonEntity(json));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entityList);
                        }
                    }
                });
    }

    /**
     * 获取名师详情数据
     */
    public static void getMingshiDetail(LifecycleTransformer lifecycleTransformer, int mingshiId, final MingshiDetailCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/getSpecialistDetail";
        RetrofitFactory.getService()
                .getMingshiDetail(url,token,mingshiId)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Starts null, so the callback gets null when the request fails, ret is
                        // non-zero, or datas or specialistDetail is missing.
                        MingshiDetailEntity entity = null;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                JSONObject specialistDetail = datasInner.getJSONObject("specialistDetail");

                                // Whatever createMingshiDetailEntity returns is passed on as is.
                                entity = JsonHelper.createMingshiDetailEntity(specialistDetail);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entity);
                        }
                    }
                });
    }
    /**
     * Callers must handle a null entity, because that is the only failure signal.
     */
    public interface MingshiDetailCallback{
        void onResult(MingshiDetailEntity entity);
    }














    /**
     * 获取基础知识分享信息
     */
    public static void getJichuzhishiShare(LifecycleTransformer lifecycleTransformer, int knowLedgeId, final ShareCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/share";
        // The knowledge id is sent unchanged as the share id.
        int shareId = knowLedgeId;
        RetrofitFactory.getService()
                .getJichuzhishiShare(url,token,shareId)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Null unless ret is 0 and datas.share_text parses. The same holds for
                        // getMingshiShare, which differs only in endpoint and id.
                        ShareEntity entity = null;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                JSONObject share_text = datasInner.getJSONObject("share_text");

                                entity = JsonHelper.createShareEntity(share_text);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entity);
                        }
                    }
                });
    }
    /**
     * Shared by both share methods, so a receiver cannot tell from the entity which request
     * produced it.
     */
    public interface ShareCallback{
        void onResult(ShareEntity entity);
    }















    /**
     * 获取名师讲堂分享信息
     */
    public static void getMingshiShare(LifecycleTransformer lifecycleTransformer, int teacherId, final ShareCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/knowledge/shareTeacher";
        // The teacher id is sent unchanged as the share id, against the shareTeacher endpoint.
        int shareId = teacherId;
        RetrofitFactory.getService()
                .getMingshiShare(url,token,shareId)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        ShareEntity entity = null;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject datasInner = datas.getJSONObject("datas");
                                JSONObject share_text = datasInner.getJSONObject("share_text");

                                // Parsed by the same createShareEntity used for knowledge shares,
                                // from the same share_text key.
                                entity = JsonHelper.createShareEntity(share_text);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entity);
                        }
                    }
                });
    }
}
