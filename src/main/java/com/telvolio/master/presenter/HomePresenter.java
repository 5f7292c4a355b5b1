/*
 * Wraps a set of server endpoints as static request calls, each of which reports its outcome
 * through a callback interface declared here. Every public method reads the stored uid as the
 * token and builds the URL from a MyUrlConfig base plus a fixed path. It then calls the matching
 * RetrofitFactory service method, composes threadSchedulers with the caller's lifecycle
 * transformer, and subscribes a MyObserver. Each observer parses the JSON only when its "ret"
 * field is 0, and reads the payload from "datas". A missing key or wrong type jumps to a catch-all
 * and keeps whatever was already filled in, and a non-null callback is then invoked with either
 * parsed values or the defaults set before parsing.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.DianpuFuwuShareEntity;
import com.telvolio.master.model.entity.DianpuShareEntity;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.model.entity.DuanxinmobanEntity;
import com.telvolio.master.model.entity.HomeBottomEntity;
import com.telvolio.master.model.entity.HuodongOrderEntity;
import com.telvolio.master.model.entity.HuodongYouhuiquanEntity;
import com.telvolio.master.model.entity.TuanduiDataEntity;
import com.telvolio.master.model.entity.XiajiDianpuCountEntity;
import com.telvolio.master.model.entity.YaoqingTonghangEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has no fields and every member is static, so calls share no state and may overlap;
 * nothing here orders their callbacks relative to each other.
 */
public class HomePresenter extends BasePresenter {

    /**
     * getHomeBottomData always passes a non-null entity, whose fields stay at their defaults
     * unless ret was 0 and JsonHelper filled them.
     */
    public interface HomeBottomDataCallback {
        void onResult(HomeBottomEntity homeBottomEntity);
    }

    public interface DianpuFuwuShareCallback {
        void onResult(DianpuFuwuShareEntity fuwuShareEntity);
    }

    /**
     * Unlike the other entity callbacks, this one can receive null, because getDianpuShareData
     * creates its entity only after ret is 0 and partner_data has been read.
     */
    public interface DianpuShareDataCallback {
        void onResult(DianpuShareEntity dianpuShareEntity);
    }

    public interface YaoqingTonghangDataCallback {
        void onResult(YaoqingTonghangEntity yaoqingTonghangEntity);
    }

    /**
     * getHuodongTuiguang passes the response's "url" value as miaoShu and its "title" value as
     * jianjie; either can be null when parsing fails.
     */
    public interface HuodongTuiguangCallback {
        void onResult(String miaoShu, String jianjie);
    }

    public interface HuodongTuiguangImgCallback {
        void onResult(String imgUrl);
    }

    public interface TuanduiDataCallback {
        void onResult(TuanduiDataEntity tuanduiDataEntity);
    }

    public interface DuanxinmobanCallback {
        void onResult(List<DuanxinmobanEntity> list);
    }

    public interface SendDuanxinmobanCallback {
        void onResult(boolean success);
    }

    /**
     * success is true only when every field was parsed. When it is false, isShow and message may
     * already hold parsed values, but id is still 0 because reading it is the step just before
     * success is set.
     */
    public interface HuodongTixingCallback {
        void onResult(boolean success, boolean isShow, String message, int id);
    }

    /**
     * isToken carries the server's "expired" boolean from "datas"; it is not a token value.
     */
    public interface HuodongYouhuiquanListCallback {
        void onResult(boolean isToken, List<HuodongYouhuiquanEntity> list);
    }

    public interface HuodongOrderListCallback {
        void onResult(List<CommonEntity> list);
    }

    public interface HaibaoYouhuiquanShareCallback {
        void onResult(String posterUrl);
    }

    public interface ShenheKaidianShenqingCallback {
        void onResult(boolean success);
    }

    /**
     * Single-callback form for getXiajiDianpuList, which delivers one page of partner rows
     * together with the counts parsed from the same response.
     */
    public interface XiajidianpuListCallback {
        void onResult(List<CommonEntity> list, XiajiDianpuCountEntity xiajiDianpuCountEntity);
    }

    public interface XiajidianpuCountCallback {
        void onResult(XiajiDianpuCountEntity xiajiDianpuCountEntity);
    }

    /**
     * The id is forwarded unchanged. All mapping of "datas" into the entity is left to
     * JsonHelper.createHomeBottomEntity, which fills the instance created below in place.
     */
    public static void getHomeBottomData(LifecycleTransformer lifecycleTransformer, int id, final HomeBottomDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/banner/getBannerAndFoot";
        RetrofitFactory.getService().getHomeBottomData(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Created before parsing, so the callback receives a non-null entity even
                        // when ret is nonzero or the JSON cannot be read.
                        HomeBottomEntity homeBottomEntity = new HomeBottomEntity();

                        try {
                            // org.json getInt throws when "ret" is absent or cannot be read as a
                            // number; the catch then leaves the default entity, which still goes
                            // to the callback.
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject object1 = object.getJSONObject("datas");
                                JsonHelper.createHomeBottomEntity(object1, homeBottomEntity);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The null check lets a caller send the request without a listener; when
                        // present, the callback runs whether parsing succeeded or not.
                        if(callback != null){
                            callback.onResult(homeBottomEntity);
                        }
                    }
                });
    }

    /**
     * Sends a fixed 200 ahead of qrCodes together with the token; qrCodes is passed through
     * unchanged.
     */
    public static void getDianpuFuwuShare(LifecycleTransformer lifecycleTransformer, String qrCodes, final DianpuFuwuShareCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/share/invitePatient/getDetail";
        RetrofitFactory.getService().getDianpuFuwuShare(url, token, 200, qrCodes)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        DianpuFuwuShareEntity entity = new DianpuFuwuShareEntity();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                // datas, show_info and share_text are all looked up before any
                                // setter runs, so a missing show_info or share_text leaves the
                                // entity entirely empty rather than half-filled.
                                JSONObject datas = object.getJSONObject("datas");
                                JSONObject showInfo = datas.getJSONObject("show_info");
                                JSONObject shareInfo = datas.getJSONObject("share_text");

                                entity.setBannerBg(showInfo.getString("banner_1"));
                                entity.setDianpuHead(showInfo.getString("avatar"));
                                entity.setDianpuName(showInfo.getString("nick_name"));
                                entity.setDianpuBiaoqian(showInfo.getString("tag"));
                                // The QR image URL is read from "datas" itself, not from
                                // show_info.
                                entity.setErweimaUrl(datas.getString("share_img_url"));

                                entity.setShareEntity(JsonHelper.createShareEntity(shareInfo));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entity);
                        }
                    }
                });
    }

    public static void getDianpuShareData(LifecycleTransformer lifecycleTransformer, int id, final DianpuShareDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/getPartnerMini";
        RetrofitFactory.getService().getDianpuShareData(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Stays null unless ret is 0 and both datas and partner_data are present,
                        // so the callback must cope with null.
                        DianpuShareEntity dianpuShareEntity = null;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONObject partnerData = datas.getJSONObject("partner_data");
                                // JsonUtil maps partner_data onto a DianpuShareEntity. The share
                                // entity is attached afterwards because share_text sits beside
                                // partner_data in "datas", so a missing share_text yields a mapped
                                // entity without a share entity.
                                dianpuShareEntity = JsonUtil.jsonToObj(partnerData, DianpuShareEntity.class);

                                JSONObject shareInfo = datas.getJSONObject("share_text");
                                dianpuShareEntity.setShareEntity(JsonHelper.createShareEntity(shareInfo));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(dianpuShareEntity);
                        }
                    }
                });
    }

    public static void getYaoqingTonghangData(LifecycleTransformer lifecycleTransformer, final YaoqingTonghangDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/getPartnerGoodsActivity1";
        RetrofitFactory.getService().getYaoqingTonghangData(url, token)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Created up front so the callback always gets an entity; fields left
                        // unset by a parse failure keep their defaults.
                        YaoqingTonghangEntity entity = new YaoqingTonghangEntity();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                // The payload is three levels deep (datas, partners,
                                // apply_partner_doc). Keys mix styles, such as shareImgUrl and
                                // shareText beside snake_case names, and must match the server
                                // spelling exactly.
                                JSONObject datas = object.getJSONObject("datas");
                                JSONObject partners = datas.getJSONObject("partners");
                                JSONObject applyPartnerDoc = partners.getJSONObject("apply_partner_doc");

                                // Setters run one at a time. For example, a missing "introduction"
                                // keeps name and content set, while introduction, the image fields
                                // and the share entity stay unset.
                                entity.setName(applyPartnerDoc.getString("goods_name"));
                                entity.setContent(applyPartnerDoc.getString("content"));
                                entity.setIntroduction(applyPartnerDoc.getString("introduction"));
                                entity.setIntroduction_img(applyPartnerDoc.getString("introduction_img"));
                                entity.setErweimaUrl(applyPartnerDoc.getString("shareImgUrl"));

                                JSONObject shareInfo = partners.getJSONObject("shareText");
                                entity.setShareEntity(JsonHelper.createShareEntity(shareInfo));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(entity);
                        }
                    }
                });
    }

    /**
     * Uses BASE_URL_4 and takes the id as a String, unlike the int ids of most other calls here.
     */
    public static void getHuodongTuiguang(LifecycleTransformer lifecycleTransformer, String id, final HuodongTuiguangCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/promotion/detail";
        RetrofitFactory.getService().getHuodongTuiguang(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        String miaoshu = null;
                        String jianjie = null;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                // For example, datas {"url":"u","title":"t"} gives
                                // onResult("u","t"). If "title" is absent, miaoShu is "u" and
                                // jianjie stays null.
                                miaoshu = datas.getString("url");
                                jianjie = datas.getString("title");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(miaoshu, jianjie);
                        }
                    }
                });
    }

    /**
     * Same promotion path family as getHuodongTuiguang, but the "make" endpoint. Only
     * datas.poster_url is read, and it stays null on any failure.
     */
    public static void getHuodongTuiguangImg(LifecycleTransformer lifecycleTransformer, String id, final HuodongTuiguangImgCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/promotion/make";
        RetrofitFactory.getService().getHuodongTuiguangImg(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        String imgUrl = null;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                imgUrl = datas.getString("poster_url");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(imgUrl);
                        }
                    }
                });
    }

    /**
     * page and pageSize are forwarded in that order. Rows from need_care_list are appended by
     * JsonHelper.createGuanhuaiData to a fresh list, so the callback receives an empty list on any
     * failure.
     */
    public static void getGuanhuaiList(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/needCareList";
        RetrofitFactory.getService().getGuanhuaiList(url, token, page, pageSize)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        ArrayList<CommonEntity> list = new ArrayList<>();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONArray arrays = datas.getJSONArray("need_care_list");
                                JsonHelper.createGuanhuaiData(arrays, list);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Same flow as getGuanhuaiList, but it reads crm_list and converts rows with
     * JsonHelper.createQianzaiKehuData.
     */
    public static void getQianzaiKehuList(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/crm/getCrmList";
        RetrofitFactory.getService().getQianzaiKehuList(url, token, page, pageSize)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        ArrayList<CommonEntity> list = new ArrayList<>();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONArray arrays = datas.getJSONArray("crm_list");
                                JsonHelper.createQianzaiKehuData(arrays, list);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Two-callback form. Both callbacks are optional and independent, the list callback runs
     * before the count callback, and each receives a non-null object.
     */
    public static void getXiajiDianpuList(LifecycleTransformer lifecycleTransformer, int limit, int page, String search, int isTry, final PublicPresenter.CommonListCallback listCallback, final XiajidianpuCountCallback countCallback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/getNextPartnerConsV2";
        RetrofitFactory.getService().getXiajiDianpuList(url, token, limit, page, search, isTry)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Fresh objects per response; onHandleXiajiDianpu fills them in place, and
                        // they are handed to the callbacks afterwards.
                        ArrayList<CommonEntity> list = new ArrayList<>();
                        XiajiDianpuCountEntity xiajiDianpuCountEntity = new XiajiDianpuCountEntity();

                        onHandleXiajiDianpu(object, list, xiajiDianpuCountEntity);

                        if(listCallback != null){
                            listCallback.onResult(list);
                        }

                        if(countCallback != null){
                            countCallback.onResult(xiajiDianpuCountEntity);
                        }
                    }
                });
    }

    /**
     * Issues the same request as the overload above, with the same URL and parameter order: limit,
     * page, search, isTry.
     */
    public static void getXiajiDianpuList(LifecycleTransformer lifecycleTransformer, int limit, int page, String search, int isTry, final XiajidianpuListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/getNextPartnerConsV2";
        RetrofitFactory.getService().getXiajiDianpuList(url, token, limit, page, search, isTry)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        List<CommonEntity> list = new ArrayList<>();
                        XiajiDianpuCountEntity xiajiDianpuCountEntity = new XiajiDianpuCountEntity();

                        // Shares the parser with the other overload, so both forms deliver
                        // identical data for the same response.
                        onHandleXiajiDianpu(object, list, xiajiDianpuCountEntity);

                        if(callback != null){
                            callback.onResult(list, xiajiDianpuCountEntity);
                        }
                    }
                });
    }

    /**
     * Fills the caller-owned list and entity in place and returns nothing. Every failure is
     * swallowed here, so callers always go on to invoke their callbacks.
     */
    private static void onHandleXiajiDianpu(JSONObject object, List<CommonEntity> list, XiajiDianpuCountEntity entity){
        try {
            int ret = object.getInt("ret");

            if(ret == 0){
                JSONObject datas = object.getJSONObject("datas");
                // The payload is nested twice: the outer "datas" holds another "datas" object that
                // contains partner_lists and partner_count.
                JSONObject datas1 = datas.getJSONObject("datas");

                // Rows are added before partner_count is read, so a missing partner_count still
                // leaves the list filled and the counts at their defaults.
                JsonHelper.createXiajiDianpuData(datas1.getJSONArray("partner_lists"), list);

                JSONObject partnerCount = datas1.getJSONObject("partner_count");
                // Counts are set in this order, with "all" going to the total. If "guoqi" is
                // missing, for example, shiyong and zhengshi are set while guoqi and total stay
                // unset.
                entity.setShiyongCount(partnerCount.getInt("shiyong"));
                entity.setZhengshiCount(partnerCount.getInt("zhengshi"));
                entity.setGuoqiCount(partnerCount.getInt("guoqi"));
                entity.setTotalCount(partnerCount.getInt("all"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getTuanduiData(LifecycleTransformer lifecycleTransformer, final TuanduiDataCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/salesAndShouyi";
        RetrofitFactory.getService().getTuanduiData(url, token)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Non-null result; its four period entries stay unset unless every step
                        // below succeeds.
                        TuanduiDataEntity tuanduiDataEntity = new TuanduiDataEntity();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONObject datas1 = datas.getJSONObject("datas");

                                // All four period objects are fetched before any conversion. If
                                // any one of today, yesterday, week or month is missing, none of
                                // the four entries is set.
                                JSONObject object0 = datas1.getJSONObject("today");
                                JSONObject object1 = datas1.getJSONObject("yesterday");
                                JSONObject object2 = datas1.getJSONObject("week");
                                JSONObject object3 = datas1.getJSONObject("month");

                                tuanduiDataEntity.setJintianEntity(JsonHelper.createTuanduiDataItemEntity(object0));
                                tuanduiDataEntity.setZuotianEntity(JsonHelper.createTuanduiDataItemEntity(object1));
                                tuanduiDataEntity.setYizhouEntity(JsonHelper.createTuanduiDataItemEntity(object2));
                                tuanduiDataEntity.setYiyueEntity(JsonHelper.createTuanduiDataItemEntity(object3));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(tuanduiDataEntity);
                        }
                    }
                });
    }

    /**
     * id selects the template set: 0 is partner_care, 1 is copartner_care and 2 is crm_user_care.
     * Any other value, including negatives and 3 or more, falls through to crm_partner_care, so id
     * 5 requests .../pushtmpl/crm_partner_care.
     */
    public static void getDuanxinmoban(LifecycleTransformer lifecycleTransformer, int id, final DuanxinmobanCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url;
        if(id == 0){
            url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/pushtmpl/partner_care";
        }else if(id == 1){
            url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/pushtmpl/copartner_care";
        }else if(id == 2){
            url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/pushtmpl/crm_user_care";
        }else {
            url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/pushtmpl/crm_partner_care";
        }
        RetrofitFactory.getService().getDuanxinmoban(url, token)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        List<DuanxinmobanEntity> list = new ArrayList<>();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONArray array = datas.getJSONArray("tmpl");

                                // Each tmpl item needs push_scene_id, name and conf.TemplateCon.
                                // An item missing any of these ends the loop there, and the
                                // callback gets only the items before it.
                                for(int i=0; i<array.length(); i++){
                                    JSONObject object1 = array.getJSONObject(i);

                                    DuanxinmobanEntity entity = new DuanxinmobanEntity();
                                    entity.setPush_scene_id(object1.getString("push_scene_id"));
                                    entity.setName(object1.getString("name"));
                                    // The template text is read from the nested conf object, not
                                    // from the item itself.
                                    entity.setContent(object1.getJSONObject("conf").getString("TemplateCon"));
                                    list.add(entity);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * entity must be non-null: its regId and crm_id fields are read while the call is built, so a
     * null entity throws in the caller before any request is made and never reaches a callback.
     */
    public static void sendDuanxinmoban(LifecycleTransformer lifecycleTransformer, DuanxinSendEntity entity, String sceneId, final SendDuanxinmobanCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/care/pushsend";
        RetrofitFactory.getService().sendDuanxinmoban(url, token, entity.regId, sceneId, entity.crm_id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        boolean isSuccess = false;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                // Success means only that ret is 0. Any other ret, or a response
                                // without a readable ret, reports false.
                                isSuccess = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuccess);
                        }
                    }
                });
    }

    public static void getHuodongTixing(LifecycleTransformer lifecycleTransformer, final HuodongTixingCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        // Reads a coupon prompt for the current token from BASE_URL_4; no other argument is sent.
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/partner/coupon/init";
        RetrofitFactory.getService().getHuodongTixing(url, token)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        boolean isSuccess = false;
                        boolean isShow = false;
                        String message = null;
                        int id = 0;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");

                                // Only an isshow value of exactly 1 counts as shown; 0, 2 or any
                                // other number gives false.
                                isShow = datas.getInt("isshow") == 1;
                                message = datas.getString("message");
                                id = datas.getInt("partner_partner_coupon_id");

                                // Set last, so true guarantees that isShow, message and id all
                                // came from the response.
                                isSuccess = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuccess, isShow, message, id);
                        }
                    }
                });
    }

    public static void getHuodongYouhuiquanList(LifecycleTransformer lifecycleTransformer, final HuodongYouhuiquanListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/partnerCouponList";
        RetrofitFactory.getService().getHuodongYouhuiquanList(url, token)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Defaults to false when ret is nonzero or the response cannot be read,
                        // along with an empty list.
                        boolean isToken = false;
                        List<HuodongYouhuiquanEntity> list = new ArrayList<>();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                // The expired flag is read before the list, so true can reach the
                                // callback together with an empty or partial list if "list" is
                                // missing or an item fails.
                                isToken = datas.getBoolean("expired");
                                JSONArray jsonArray = datas.getJSONArray("list");

                                for(int i=0; i<jsonArray.length(); i++){
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    // Each item must contain a nested pivot object, which supplies
                                    // total, used and the start and end dates. The coupon id, name
                                    // and the desc fields come from the item itself.
                                    JSONObject object2 = object1.getJSONObject("pivot");

                                    HuodongYouhuiquanEntity entity = new HuodongYouhuiquanEntity();
                                    entity.setId(object1.getInt("partner_partner_coupon_id"));
                                    entity.setName(object1.getString("name"));

                                    entity.setTotal(object2.getInt("total"));
                                    entity.setUsed(object2.getInt("used"));

                                    entity.setStartDate(object2.getString("start_date"));
                                    entity.setEndDate(object2.getString("end_date"));

                                    // desc_flag and desc are stored exactly as received; no
                                    // meaning is attached to the flag here.
                                    entity.setHuodongStatue(object1.getInt("desc_flag"));
                                    entity.setHuodongStatueDec(object1.getString("desc"));

                                    list.add(entity);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isToken, list);
                        }
                    }
                });
    }

    public static void getHuodongOrderList(LifecycleTransformer lifecycleTransformer, int id, final HuodongOrderListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/activityDetails";
        RetrofitFactory.getService().getHuodongOrderList(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        // Typed as CommonEntity so rows can go to a shared list callback; each row
                        // is a HuodongOrderEntity.
                        List<CommonEntity> list = new ArrayList<>();

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                JSONArray jsonArray = datas.getJSONArray("list");

                                for(int i=0; i<jsonArray.length(); i++){
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    // Customer details come from the nested "reg" object of each
                                    // order, and the order id and time from the item itself.
                                    JSONObject object2 = object1.getJSONObject("reg");

                                    HuodongOrderEntity entity = new HuodongOrderEntity();
                                    // Every row gets view type -50 before any field is read.
                                    entity.setViewType(-50);

                                    entity.setId(object1.getInt("partner_partner_coupon_id"));
                                    entity.setOrderTime(object1.getString("create_time"));

                                    entity.setUserHead(object2.getString("photo"));
                                    entity.setUserName(object2.getString("nick_name"));
                                    entity.setUserSex(object2.getString("sex_comment"));
                                    entity.setUserPhone(object2.getString("tel"));

                                    // With three rows, index 0 is marked first and index 2 is
                                    // marked end, while a single row is marked both. If parsing
                                    // stops partway, the last row added has no end mark.
                                    if(i==0){
                                        entity.setFirstEle(true);
                                    }
                                    if(i==jsonArray.length()-1){
                                        entity.setEndEle(true);
                                    }

                                    list.add(entity);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(list);
                        }
                    }
                });
    }

    public static void getHaibaoYouhuiquanShare(LifecycleTransformer lifecycleTransformer, int id, final HaibaoYouhuiquanShareCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        // Coupon poster endpoint on BASE_URL_4. It takes an int id, and only datas.poster_url is
        // read, which stays null on failure.
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/partner/coupon/make";
        RetrofitFactory.getService().getHaibaoYouhuiquanShare(url, token, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        String posterUrl = null;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                JSONObject datas = object.getJSONObject("datas");
                                posterUrl = datas.getString("poster_url");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(posterUrl);
                        }
                    }
                });
    }

    /**
     * status and remark are forwarded unchanged. The callback learns only whether ret was 0, and
     * no fields of "datas" are read.
     */
    public static void checkKaidianShenqing(LifecycleTransformer lifecycleTransformer, int status, String remark, final ShenheKaidianShenqingCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/partnerReview";
        RetrofitFactory.getService().checkKaidianShenqing(url, token, status, remark)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject object, ErrorMsgEntity errorMsgEntity) {
                        boolean isSuccess = false;

                        try {
                            int ret = object.getInt("ret");

                            if(ret == 0){
                                isSuccess = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.onResult(isSuccess);
                        }
                    }
                });
    }

}
