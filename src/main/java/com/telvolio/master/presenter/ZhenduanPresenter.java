/*
 * Wraps eight calls under api/v10/diagnose/medical as static methods. Each one reads the stored
 * uid, builds a URL on MyUrlConfig.BASE_URL_2, sends the request through RetrofitFactory's service
 * and passes the caller's LifecycleTransformer to threadSchedulers. Two submit calls first reshape
 * their input: submitZhenduanData turns three integer lists into int arrays, and saveKaifangData
 * turns a FanganEntity list into one JSON string. Every response handler checks the top-level ret
 * field, where 0 means success; the fetch calls then hand datas.data to a JsonHelper builder.
 * Exceptions in a handler are caught and printed, so the callback still fires with false, an
 * unfilled entity or a null errMsg.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.FanganEntity;
import com.telvolio.master.model.entity.KaifangEntity;
import com.telvolio.master.model.entity.TizhiZhengxingModifyEntity;
import com.telvolio.master.model.entity.ZhenduanEntity;
import com.telvolio.master.model.entity.ZhenduanResultEntity;
import com.telvolio.master.model.entity.ZhenduanSubmitEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No fields are declared, so calls share no state here and nothing in this class enforces an order
 * between them.
 */
public class ZhenduanPresenter extends BasePresenter{


    /**
     * 驳回医案
     */
    public static void submitBohui(LifecycleTransformer lifecycleTransformer, String test_sn, String order_id, int source, int content, int content_id, final SubmitBohuiCallback callback){
        // The uid from UserSharedPreferences is sent in the token position; every request in this
        // class starts the same way.
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/doreject";
        RetrofitFactory.getService()
                .submitBohui(url,token,test_sn,source,content,content_id,order_id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // isSuc turns true only when ret reads as 0. A missing ret key or a null
                        // datas throws inside the try, and isSuc stays false.
                        boolean isSuc = false;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                isSuc = true;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The callback is reached on every path, success or failure, and is
                        // skipped only when it is null; the request is sent either way.
                        if(callback != null){
                            callback.onResult(isSuc);
                        }
                    }
                });
    }
    /**
     * isSucc is true only when the doreject endpoint answered with ret 0.
     */
    public interface SubmitBohuiCallback{
        void onResult(boolean isSucc);
    }

    /**
     * 获取诊断数据
     */
    public static void getZhenduanData(LifecycleTransformer lifecycleTransformer, String test_sn, String order_id, String source, final ZhenduanDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/diag";
        RetrofitFactory.getService()
                .getZhenduanData(url,token,test_sn,order_id,source)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // The entity is created before parsing, so the callback never receives
                        // null. When ret is not 0, or datas or data is missing, it arrives without
                        // passing through JsonHelper.createZhenduanDetail.
                        ZhenduanEntity entity = new ZhenduanEntity();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                // The payload sits two levels down, under datas and then data; a
                                // missing level throws and is caught below.
                                JSONObject data = datas.getJSONObject("datas").getJSONObject("data");
                                JsonHelper.createZhenduanDetail(data,entity);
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
     * Callers must tell a filled entity from an unfilled one by its contents, because failure is
     * not reported separately.
     */
    public interface ZhenduanDataCallback{
        void onResult(ZhenduanEntity zhenduanEntity);

    }

    /**
     * 提交诊断数据
     */
    public static void submitZhenduanData(LifecycleTransformer lifecycleTransformer, ZhenduanSubmitEntity entity, final SubmitZhenduanCallback callback){
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/dodiag";

        // The three List<Integer> fields are unboxed here, before any request is built and outside
        // any try. A null list or a null element throws NullPointerException out of this method,
        // and no callback runs.
        int[] mianjbs = toIntArray(entity.mianjb);
        int[] sexingjbs = toIntArray(entity.shexingjb);
        int[] sheses = toIntArray(entity.shesejb);

        // Debug output to standard out under one shared tag, one line per value sent.
        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  test_sn="+entity.testSn);
        System.out.println("KangGuanShiLogTag  mianse="+entity.mianse);
        System.out.println("KangGuanShiLogTag  miangz="+entity.miangz);
        System.out.println("KangGuanShiLogTag  mianjb="+mianjbs);
        System.out.println("KangGuanShiLogTag  chunse="+entity.chunse);
        System.out.println("KangGuanShiLogTag  shexing="+entity.shexing);
        System.out.println("KangGuanShiLogTag  shexingjb="+sexingjbs);
        System.out.println("KangGuanShiLogTag  shese="+entity.shese);
        System.out.println("KangGuanShiLogTag  shesejb="+sheses);
        System.out.println("KangGuanShiLogTag  taizhi="+entity.taizhi);
        System.out.println("KangGuanShiLogTag  taise="+entity.taise);
        System.out.println("KangGuanShiLogTag  source="+entity.source);
        System.out.println("KangGuanShiLogTag  order_id="+entity.orderId);

        // The service method's arguments are positional, fifteen values from url through orderId.
        // Reordering them here sends values under the wrong parameters.
        RetrofitFactory.getService()
                .submitZhenduanData(url,uid,entity.testSn,entity.mianse,entity.miangz,mianjbs,entity.chunse,
                        entity.shexing,sexingjbs,entity.shese,sheses,entity.taizhi,entity.taise,entity.source,entity.orderId)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Only ret is checked; no error text is passed back from this endpoint.
                        boolean isSuc = false;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                isSuc = true;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuc);
                        }
                    }
                });
    }
    public interface SubmitZhenduanCallback{
        void onResult(boolean isSuc);
    }
    /**
     * Copies in list order, so [3, 1, 4] becomes {3, 1, 4} and an empty list yields a zero-length
     * array. Any null element fails during unboxing.
     */
    private static int[] toIntArray(List<Integer> vals){
        int[] result = new int[vals.size()];

        for(int i = 0; i < vals.size(); i++){
            result[i] = vals.get(i);
        }

        return result;
    }

    /**
     * 确认诊断结果
     */
    public static void getZhenduanResult(LifecycleTransformer lifecycleTransformer, String test_sn, String order_id, String source, final ZhenduanResultCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/confirm";
        RetrofitFactory.getService()
                .getZhenduanResult(url,token,test_sn,order_id,source)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Same pattern as getZhenduanData: the callback gets a non-null
                        // ZhenduanResultEntity, which JsonHelper.createZhenduanResultEntity fills
                        // only when ret is 0 and datas.data exists.
                        ZhenduanResultEntity resultEntity = new ZhenduanResultEntity();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject data = datas.getJSONObject("datas").getJSONObject("data");
                                JsonHelper.createZhenduanResultEntity(data,resultEntity);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Fetching the result here is separate from confirmZhenduanResult. Nothing
                        // links the two calls but the shared test_sn, order_id and source values.
                        if(callback != null){
                            callback.onResult(resultEntity);
                        }
                    }
                });
    }
    public interface ZhenduanResultCallback{
        void onResult(ZhenduanResultEntity zhenduanResultEntity);
    }


    /**
     * 提交确认诊断信息
     */
    public static void confirmZhenduanResult(LifecycleTransformer lifecycleTransformer, String test_sn, String order_id, String source, final ConfirmZhenduanResultCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/doconfirm";
        RetrofitFactory.getService()
                .confirmZhenduanResult(url,token,test_sn,order_id,source)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        boolean isSuc = false;
                        // errMsg stays null on success, so the pair is (true, null) when ret is 0.
                        String errMsg = null;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                isSuc = true;
                            }else{
                                // errMsg is read only on a non-zero ret. If that key is absent,
                                // getString throws, the catch leaves errMsg null, and the callback
                                // gets (false, null).
                                errMsg = datas.getString("errMsg");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuc,errMsg);
                        }
                    }
                });
    }
    /**
     * errMsg may be null even when isSuc is false.
     */
    public interface ConfirmZhenduanResultCallback{
        void onResult(boolean isSuc, String errMsg);
    }


    /**
     * 保存体质 证型
     */
    public static void saveTizhiZhengxing(LifecycleTransformer lifecycleTransformer, TizhiZhengxingModifyEntity entity, final TizhiZhengxingSaveCallback callback){
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/domodify";
        // The entity's fields are read here at call time, so changing the entity afterwards does
        // not alter the request already made.
        RetrofitFactory.getService()
                .saveTizhiZhengxing(url,uid,entity.testSn,entity.mainTizhiId,entity.subTizhiId,entity.mainZhengxingId,entity.subZhengxingId,entity.memo,entity.orderId)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        boolean isSuc = false;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                isSuc = true;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuc);
                        }
                    }
                });
    }
    public interface TizhiZhengxingSaveCallback{
        void onResult(boolean isSuc);
    }

    /**
     * 获取开方数据
     */
    public static void getKaifangData(LifecycleTransformer lifecycleTransformer, String test_sn, String order_id, String source, final KaifangDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/fangan";
        RetrofitFactory.getService()
                .getKaifangData(url,token,test_sn,order_id,source)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        // Created up front like the other fetch results, so the callback receives
                        // a KaifangEntity even on failure, filled by JsonHelper.createKaifang only
                        // when ret is 0.
                        KaifangEntity entity = new KaifangEntity();

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                JSONObject data = datas.getJSONObject("datas").getJSONObject("data");
                                JsonHelper.createKaifang(data,entity);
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
    public interface KaifangDataCallback{
        void onResult(KaifangEntity entity);
    }

    /**
     * 提交开方数据
     */
    public static void saveKaifangData(LifecycleTransformer lifecycleTransformer, String test_sn, String source, String order_id, List<FanganEntity> fanganEntityList, final SaveKaifangDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/dofangan";
        // The plan list is sent as a single serialized JSON array string, not as separate
        // parameters.
        JSONArray jsonArray = new JSONArray();
        try {
            // Each FanganEntity becomes one object with keys id and source, in list order. If the
            // list is null or a put throws, the catch keeps whatever was added so far; a null list
            // leaves the array empty and it is sent as [].
            for(FanganEntity fanganEntity:fanganEntityList){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",fanganEntity.getFanganRecordId());
                jsonObject.put("source",fanganEntity.getSource());

                jsonArray.put(jsonObject);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The array is serialized only after the loop ends, so a caught failure still yields a
        // valid JSON string for the request.
        String jsonStr = jsonArray.toString();

        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  test_sn="+test_sn);
        System.out.println("KangGuanShiLogTag  source="+source);
        System.out.println("KangGuanShiLogTag  order_id="+order_id);
        System.out.println("KangGuanShiLogTag  fangans="+jsonStr);

        RetrofitFactory.getService()
                .saveKaifangData(url,token,test_sn,source,order_id,jsonStr)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject datas, ErrorMsgEntity errEntity) {
                        boolean isSuc = false;
                        String errMsg = null;

                        try {
                            int ret = datas.getInt("ret");
                            if(ret == 0){
                                isSuc = true;
                            }else{
                                // The server text is read only on a non-zero ret. A missing key
                                // leaves errMsg null, as in confirmZhenduanResult.
                                errMsg = datas.getString("errMsg");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuc,errMsg);
                        }
                    }
                });
    }
    /**
     * (true, null) on success, (false, text or null) otherwise.
     */
    public interface SaveKaifangDataCallback{
        void onResult(boolean isSuc, String errMsg);
    }
}
