/*
 * Wraps the coupon endpoints under BASE_URL_2 in static calls that each read the user's uid from
 * UserSharedPreferences as the token and send the request through RetrofitFactory's service. Each
 * call applies threadSchedulers with the caller's LifecycleTransformer and hands the parsed reply
 * to a callback. A reply counts as success only when its "ret" field is 0, and its payload is read
 * from "datas". Parsing errors are caught and printed, so a non-null callback is still called,
 * with an empty, partial or null result. The edit, save/publish, delete and end calls share
 * onYouhuiquanOperation to turn the reply into a success flag and a message.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.model.entity.YouhuiquanCountEntity;
import com.telvolio.master.model.entity.YouhuiquanGroupEntity;
import com.telvolio.master.model.entity.YouhuiquanGroupEntity2;
import com.telvolio.master.model.entity.YouhuiquanManjianEntity;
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
 * Declares no fields of its own; every method is static and independent, so the calls can be made
 * in any order.
 */
public class YouhuiquanPresenter extends BasePresenter {

    /**
     * 优惠券列表
     */
    public static void getYouhuiquanList(LifecycleTransformer transformer,
                                         final int status,
                                         int currentPage,
                                         int pageSize,
                                         final PublicPresenter.CommonListCallback callback,
                                         final YouhuiquanCountCallback yCallback){
        // Fetches one page of coupon groups filtered by status. Both callbacks are fed from the
        // same reply: the list callback gets the groups and the count callback gets the three
        // per-status totals. Each callback that is non-null is called even when the reply reports
        // failure.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/partnerCouponCompList";
        // The request passes through threadSchedulers with the caller's transformer before
        // subscribing; the ErrorMsgEntity that MyObserver hands to onResult is not read here.
        RetrofitFactory.getService().getYouhuiquanList(url,token,status,currentPage,pageSize)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        // These defaults are what callers receive when ret is non-zero or parsing
                        // fails before they are filled: an empty list and counts of 0.
                        List<CommonEntity> list = new ArrayList<>();
                        int toPublish = 0;
                        int published = 0;
                        int expired = 0;
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");
                                JSONArray dataArray = datasJson.getJSONArray("data");
                                // If reading an item throws, the loop stops there; the items
                                // already added are still delivered and the counts stay 0.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject itemJson = dataArray.getJSONObject(i);
                                    YouhuiquanGroupEntity entity = JsonUtil.jsonToObj(itemJson,YouhuiquanGroupEntity.class);
                                    // Every group is tagged with view type -62 and with the status
                                    // that was requested, not a status read from the reply.
                                    entity.setViewType(-62);
                                    entity.setStatus(status);
                                    list.add(entity);
                                }

                                // Counts are read one at a time after the list. If a later key is
                                // missing, the counts already read keep their values and the rest
                                // stay 0; for example, to_publish=4 with no published key gives
                                // (4, 0, 0).
                                JSONObject countJson = datasJson.getJSONObject("count");
                                toPublish = countJson.getInt("to_publish");
                                published = countJson.getInt("published");
                                expired = countJson.getInt("expired");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(callback!=null){
                            callback.onResult(list);
                        }
                        if(yCallback!=null){
                            yCallback.onResult(toPublish,published,expired);
                        }
                    }
                });
    }

    /**
     * 添加优惠券时优惠券基础条目列表
     */
    public static void getYouhuiquanAddList(LifecycleTransformer transformer,
                                            int currentPage,
                                            int pageSize,
                                            final YouhuiquanAddListCallback callback){
        // Fetches the base items offered when adding coupons, together with the combination id
        // they belong to. The callback always receives a non-null YouhuiquanGroupEntity2, filled
        // only as far as parsing got.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/couponCompBaseList";
        RetrofitFactory.getService().getYouhuiquanAddList(url,token,currentPage,pageSize)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        YouhuiquanGroupEntity2 entity = new YouhuiquanGroupEntity2();
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");
                                // The list is attached before it is filled, so items are added
                                // through entity.getList(); this happens only on success.
                                List<YouhuiquanContentEntity> contentList = new ArrayList<>();
                                entity.setList(contentList);
                                JSONArray listArray = datasJson.getJSONArray("list");
                                for (int i = 0; i < listArray.length(); i++) {
                                    JSONObject itemJson = listArray.getJSONObject(i);
                                    YouhuiquanContentEntity entity1 = JsonUtil.jsonToObj(itemJson,YouhuiquanContentEntity.class);
                                    entity.getList().add(entity1);
                                }

                                // Read after the list. If partner_coupon_comb_id is missing, the
                                // exception skips the toast fields, but the list already built is
                                // kept.
                                int partner_coupon_comb_id = datasJson.getInt("partner_coupon_comb_id");
                                entity.setPartner_coupon_comb_id(partner_coupon_comb_id);

                                // The toast fields are optional and parsed in their own try, so
                                // their absence does not affect the rest. Both are read before
                                // either is set, so if toast_flag_desc is missing, neither value
                                // is stored.
                                try {
                                    boolean toast_flag = datasJson.getBoolean("toast_flag");
                                    String toast_flag_desc = datasJson.getString("toast_flag_desc");
                                    entity.setToast_flag(toast_flag);
                                    entity.setToast_flag_desc(toast_flag_desc);
                                }catch (Exception e){}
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

    /**
     * 获取优惠券详情
     */
    public static void getYouhuiquanDetail(LifecycleTransformer transformer,
                                           int id,
                                           final YouhuiquanDetailCallback callback){
        // Loads one coupon's detail and derives the limit choices, the maximum discount and the
        // threshold list from it. The callback gets null if ret is non-zero or datas.data cannot
        // be read; otherwise it gets the parsed entity, even if later steps fail.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/couponCompDetail";
        RetrofitFactory.getService().getYouhuiquanDetail(url,token,id)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver(){
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        YouhuiquanContentEntity entity = null;
                        try {
                            int ret = jsonObject.getInt("ret");
                            if(ret==0){
                                JSONObject datasJson = jsonObject.getJSONObject("datas");
                                JSONObject data = datasJson.getJSONObject("data");
                                entity = JsonUtil.jsonToObj(data,YouhuiquanContentEntity.class);
                                // The count list is attached before limit_num_base is read. If
                                // that array is missing, the outer catch skips both optional
                                // blocks below, yet the entity is still delivered with an empty
                                // count list.
                                List<YouhuiquanCountEntity> countList = new ArrayList<>();
                                entity.setCountList(countList);
                                JSONArray limitNumArray = data.getJSONArray("limit_num_base");
                                int selectedLimitNum = entity.getLimit_num();
                                // Builds one choice per entry and marks the entry equal to the
                                // entity's current limit_num. For limit_num_base [1, 3, 5] and
                                // limit_num 3, the entries are 1, 3 (selected) and 5. Equal values
                                // in the array would each be marked.
                                for (int i = 0; i < limitNumArray.length(); i++) {
                                    YouhuiquanCountEntity e = new YouhuiquanCountEntity();
                                    e.setCount(limitNumArray.getInt(i));
                                    if(selectedLimitNum==e.getCount()){
                                        e.setSelected(true);
                                    }
                                    entity.getCountList().add(e);
                                }

                                // Optional field: when service_specific is absent, setMaxZhekou is
                                // not called and parsing continues.
                                try {
                                    //最大折扣数
                                    int service_specific = data.getInt("service_specific");
                                    entity.setMaxZhekou(service_specific);
                                }catch (Exception e){}

                                try {
                                    //满减
                                    entity.setManjianList(new ArrayList<YouhuiquanManjianEntity>());
                                    JSONArray goodsSpecificArray = data.getJSONArray("goods_specific");
                                    for (int i = 0; i < goodsSpecificArray.length(); i++) {
                                        // Each element is a two-number array read as [man,
                                        // maxJian]; for example, [100, 20] gives man=100 and
                                        // maxJian=20. An element with fewer than two numbers ends
                                        // the loop.
                                        JSONArray array = goodsSpecificArray.getJSONArray(i);
                                        YouhuiquanManjianEntity e = new YouhuiquanManjianEntity();
                                        e.setMan(array.getInt(0));
                                        e.setMaxJian(array.getInt(1));
                                        entity.getManjianList().add(e);
                                    }
                                }catch (Exception e){}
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

    /**
     * Sends the edited fields of one coupon item, keyed by its partner_coupon_comb_coupon_base_id,
     * to the edit endpoint. The getters are read once when the call is made, so later changes to
     * the entity are not sent.
     */
    public static void modifyYouhuiquan(LifecycleTransformer transformer,
                                        final YouhuiquanContentEntity entity,
                                        final YouhuiquanOperationCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/editPartnerCouponComp";
        // Prints each field to standard output before sending, in the same order the fields are
        // passed to the service.
        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  partner_coupon_comb_coupon_base_id="+ entity.getPartner_coupon_comb_coupon_base_id());
        System.out.println("KangGuanShiLogTag  start_time="+ entity.getStart_time());
        System.out.println("KangGuanShiLogTag  end_time="+entity.getEnd_time());
        System.out.println("KangGuanShiLogTag  limit_num="+entity.getLimit_num());
        System.out.println("KangGuanShiLogTag  condition_amount="+entity.getCondition_amount());
        System.out.println("KangGuanShiLogTag  discount_amount="+entity.getDiscount_amount());
        System.out.println("KangGuanShiLogTag  coupon_name="+entity.getCoupon_name());
        System.out.println("KangGuanShiLogTag  explain="+entity.getExplain());
        RetrofitFactory.getService().modifyYouhuiquan(url,token,entity.getPartner_coupon_comb_coupon_base_id(),entity.getStart_time(),entity.getEnd_time(),entity.getLimit_num(),entity.getCondition_amount(),entity.getDiscount_amount(),entity.getCoupon_name(),entity.getExplain())
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        onYouhuiquanOperation(jsonObject,callback);
                    }
                });
    }

    /**
     * 保存或发布优惠券
     * @param isSave 是否为保存操作
     */
    public static void saveOrFabuYouhuiquan(LifecycleTransformer transformer,
                                            boolean isSave,
                                            int partner_coupon_comb_id,
                                            String partner_coupon_comb_coupon_base_ids,
                                            final YouhuiquanOperationCallback callback){
        // Save and publish take the same arguments and differ only in the endpoint chosen by
        // isSave. partner_coupon_comb_coupon_base_ids is passed through as one string, with no
        // joining or checking here.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url;
        if(isSave){
            url = baseUrl+"api/v20/partner/partner/savePartnerCouponComp";
        }else{
            url = baseUrl+"api/v20/partner/partner/publishPartnerCouponComp";
        }
        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  partner_coupon_comb_id="+partner_coupon_comb_id);
        System.out.println("KangGuanShiLogTag  partner_coupon_comb_coupon_base_ids="+partner_coupon_comb_coupon_base_ids);
        RetrofitFactory.getService().saveOrFabuYouhuiquan(url,token,partner_coupon_comb_id,partner_coupon_comb_coupon_base_ids)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        onYouhuiquanOperation(jsonObject,callback);
                    }
                });
    }

    /**
     * 删除优惠券
     */
    public static void deleteYouhuiquan(LifecycleTransformer transformer,
                                        int id,
                                        final YouhuiquanOperationCallback callback){
        // Deletes the combination with the given id; the outcome reaches the callback through
        // onYouhuiquanOperation.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/deletePartnerCouponComp";
        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  partner_coupon_comb_id="+id);
        RetrofitFactory.getService().deleteYouhuiquan(url,token,id)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        onYouhuiquanOperation(jsonObject,callback);
                    }
                });
    }

    /**
     * 手动结束优惠券
     */
    public static void finishYouhuiquan(LifecycleTransformer transformer,
                                        int id,
                                        final YouhuiquanOperationCallback callback){
        // Ends the combination manually. The request shape and reply handling are the same as in
        // deleteYouhuiquan; only the endpoint differs.
        String token = UserSharedPreferences.getInstance().getUid();
        String baseUrl = MyUrlConfig.BASE_URL_2;
        String url = baseUrl+"api/v20/partner/partner/endManuallyPartnerCouponComp";
        System.out.println("KangGuanShiLogTag  url="+url);
        System.out.println("KangGuanShiLogTag  partner_coupon_comb_id="+id);
        RetrofitFactory.getService().finishYouhuiquan(url,token,id)
                .compose(threadSchedulers(transformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
                        onYouhuiquanOperation(jsonObject,callback);
                    }
                });
    }

    /**
     * Maps a write reply to (result, errorMsg). A ret of 0 gives (true, ""), and any other ret
     * gives false with the server's errMsg. A missing ret, or a missing errMsg, leaves result
     * false and the message empty.
     */
    private static void onYouhuiquanOperation(JSONObject jsonObject,final YouhuiquanOperationCallback callback){
        String errorMsg = "";
        boolean result = false;
        try {
            int ret = jsonObject.getInt("ret");
            if(ret==0){
                result = true;
            }else{
                errorMsg = jsonObject.getString("errMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(callback!=null){
            callback.onResult(result,errorMsg);
        }
    }



    /**
     * Receives the three status totals from getYouhuiquanList; each is 0 when the reply did not
     * carry it.
     */
    public interface YouhuiquanCountCallback{
        void onResult(int toPublish,int published,int expired);
    }

    /**
     * Receives the add-list entity, which is never null but may lack its list, id or toast fields.
     */
    public interface YouhuiquanAddListCallback{
        void onResult(YouhuiquanGroupEntity2 entity2);
    }

    /**
     * Receives the detail entity, or null when ret was non-zero or the data object could not be
     * read.
     */
    public interface YouhuiquanDetailCallback{
        void onResult(YouhuiquanContentEntity entity);
    }

    /**
     * result is true only when ret is 0; errorMsg carries text only when result is false and the
     * reply had errMsg.
     */
    public interface YouhuiquanOperationCallback{
        void onResult(boolean result,String errorMsg);
    }

}
