/*
 * Static helpers that each send one shop-related request through the service from RetrofitFactory
 * and turn the JSON reply into a value for the callback interface declared next to each method.
 * Every request passes the uid stored in UserSharedPreferences as its token. It builds its full
 * URL from a MyUrlConfig base constant plus an endpoint path, applies threadSchedulers(lt) from
 * BasePresenter, and subscribes a MyObserver. In each observer, a reply counts as successful only
 * when its integer ret field is 0; only then is the datas object or array read. Parsing exceptions
 * are caught, so a non-null callback is invoked once per onResult with either parsed data or a
 * fallback such as an empty entity, an empty list, null, false or 0. Apart from the stored uid,
 * the only shared state read is MyApplication.dianpuStatueEntity, in the statistics request.
 */
package com.telvolio.master.presenter;

import android.text.TextUtils;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.ContactEntity;
import com.telvolio.master.model.entity.DianpuBiaoqianEntity;
import com.telvolio.master.model.entity.DianpuDetailEntity;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.model.entity.DianpuInfoEntity;
import com.telvolio.master.model.entity.DianpuJingyingEntity;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.model.entity.DianpuShenqingEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.DianpuTagEntity;
import com.telvolio.master.model.entity.DianpuYingshouEntity;
import com.telvolio.master.model.entity.DianpuYingxiaoEntity;
import com.telvolio.master.model.entity.DianpuZhanshiEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.model.entity.OrderNewEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.UserNewEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianpuPresenter extends BasePresenter {
    /**
     * Receives the parsed shop info. It is never null, because a fresh DianpuInfoEntity is passed
     * even when the request fails.
     */
    public interface DianpuInfoCallback {
        void onResult(DianpuInfoEntity e);
    }

    /**
     * Loads the record for dianpuId from the partner show endpoint and fills an entity through
     * JsonHelper.createDianpuInfo.
     */
    public static void getDianpuInfo(LifecycleTransformer lt, int dianpuId, DianpuInfoCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/show";
        RetrofitFactory.getService().getDianpuInfo(url, token, dianpuId).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Created before parsing so the callback always gets an object. When ret
                        // is not 0 it keeps its constructor defaults. A throw inside
                        // createDianpuInfo can leave it partly filled.
                        DianpuInfoEntity e = new DianpuInfoEntity();
                        try {
                            if (obj.getInt("ret") == 0) {
                                JsonHelper.createDianpuInfo(obj.getJSONObject("datas"), e);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(e);
                        }
                    }
                });
    }

    public interface DianpuYulanImgback {
        void onResult(String imgUrl);
    }

    /**
     * Fetches a preview image URL. A fixed literal is passed as the third service argument, and
     * there is no per-shop parameter.
     */
    public static void getDianpuYulanUrl(LifecycleTransformer lt, DianpuYulanImgback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/minipro/preview";
        RetrofitFactory.getService().getDianpuYulanUrl(url, token, "kgs_preview").compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Starts as the empty string rather than null. Callers therefore receive
                        // "" when ret is not 0, when datas has no preview_url, or when reading it
                        // throws.
                        String res = "";
                        try {
                            if (obj.getInt("ret") == 0) {
                                res = obj.getJSONObject("datas").getString("preview_url");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(res);
                        }
                    }
                });
    }

    public interface DianpuYingshouCallback {
        void onResult(DianpuYingshouEntity e);
    }

    /**
     * The two time strings are passed through unchanged, so callers must already format them the
     * way the endpoint expects.
     */
    public static void getDianpuYingshouByDate(LifecycleTransformer lt, String startTime, String endTime,
                                               DianpuYingshouCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/getOperatingData";
        RetrofitFactory.getService().getDianpuYingshouByDate(url, token, startTime, endTime).compose(threadSchedulers
                (lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Always handed to the callback, filled or not, so a failed request looks
                        // like an entity with default figures.
                        DianpuYingshouEntity e = new DianpuYingshouEntity();
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                // The figures are nested twice, under datas.datas. A missing inner
                                // object throws here and leaves e unfilled.
                                JSONObject dataObj = datas.getJSONObject("datas");
                                JsonHelper.createDianpuYingshou(dataObj, e);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(e);
                        }
                    }
                });
    }

    public interface DianpuSubmitCallback {
        void onResult(boolean success);
    }

    /**
     * Flattens a DianpuInfoEntity into the positional form fields the save endpoint takes and
     * reports whether ret came back 0. All the derivation below runs synchronously before the
     * request is created.
     */
    public static void submitDianpuInfo(LifecycleTransformer lt, DianpuInfoEntity entity, DianpuSubmitCallback
            callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/save";

        // national_code falls back to "0" when no address is chosen or when both area and city
        // names are empty. The area code wins: with an area name set, getAreaCode is sent even if
        // a city is also set, and getCityCode is used only when the area name is empty. Only the
        // names are tested, so a set name with an empty code sends that empty code.
        String nationalCode = "0";
        AddressSelectEntity addressSelectEntity = entity.getAddressSelectEntity();
        if (addressSelectEntity != null) {
            if (!TextUtils.isEmpty(addressSelectEntity.getAreaName())) {
                nationalCode = addressSelectEntity.getAreaCode();
            } else if (!TextUtils.isEmpty(addressSelectEntity.getCityName())) {
                nationalCode = addressSelectEntity.getCityCode();
            }
        }
        // Without a LocationEntity, the address is sent as an empty string and both coordinates as
        // 0.
        String detailAddr = "";
        double latitude = 0;
        double longitude = 0;
        LocationEntity locationEntity = entity.getLocationEntity();
        if (locationEntity != null) {
            detailAddr = locationEntity.getAddress();
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }

        // At most three storefront images are sent. Entries past index 2 are dropped, and missing
        // slots stay empty strings. For a list of two items, banner_1 and banner_2 get the local
        // paths of items 0 and 1, and banner_3 stays "".
        String banner_1 = "";
        String banner_2 = "";
        String banner_3 = "";
        List<DianpuMenmianEntity> banners = entity.getDianpuMenmianList();
        if (banners != null) {
            if (banners.size() > 0) {
                banner_1 = banners.get(0).getDianpuMenmianLocal();
            }
            if (banners.size() > 1) {
                banner_2 = banners.get(1).getDianpuMenmianLocal();
            }
            if (banners.size() > 2) {
                banner_3 = banners.get(2).getDianpuMenmianLocal();
            }
        }

        // Uses the same three-slot rule for the notice texts: extra entries are dropped and
        // missing ones are sent as "".
        String tongzhi_1 = "";
        String tongzhi_2 = "";
        String tongzhi_3 = "";
        List<String> tongzhi = entity.getDianpuTongzhiList();
        if (tongzhi != null) {
            if (tongzhi.size() > 0) {
                tongzhi_1 = tongzhi.get(0);
            }
            if (tongzhi.size() > 1) {
                tongzhi_2 = tongzhi.get(1);
            }
            if (tongzhi.size() > 2) {
                tongzhi_3 = tongzhi.get(2);
            }
        }

        // Serializes the service list into one JSON array string. An empty list yields "[]". A
        // null list throws at the loop, and the empty catch then leaves the field as "".
        String partnerServiceList = "";
        List<DianpuFuwuEntity> fuwus = entity.getDianpuFuwuList();
        try {
            JSONArray fuwuArray = new JSONArray();
            for (DianpuFuwuEntity e : fuwus) {
                JSONObject obj = new JSONObject();
                int id = e.getId();
                // Negative ids are sent as 0; for example, -1 goes out as 0. Zero and positive ids
                // pass through.
                if (id < 0) {
                    id = 0;
                }
                String sale_price = e.getSale_price();
                // A price stored with a trailing 元 character is sent as its number text, so "99元"
                // becomes "99". Prices without that suffix, and empty ones, are sent unchanged.
                if (!TextUtils.isEmpty(sale_price) && sale_price.endsWith("元")) {
                    sale_price = sale_price.substring(0, sale_price.length() - 1);
                }
                obj.put("id", id);
                // The local image value is what gets uploaded here, not any remote image field the
                // entity may hold.
                obj.put("image", e.getImage_local());
                obj.put("name", e.getName());
                obj.put("service_duration", e.getService_duration());
                obj.put("sale_price", sale_price);
                fuwuArray.put(obj);
            }
            partnerServiceList = fuwuArray.toString();
        } catch (Exception e) {
        }
        // Prints each outgoing field before the request. The printed labels follow the same order
        // as the positional arguments of the service call below, so they name what each position
        // carries.
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  id=" + entity.getDianpuId());
        System.out.println("KangGuanShiLogTag  banner_1=" + banner_1);
        System.out.println("KangGuanShiLogTag  banner_2=" + banner_2);
        System.out.println("KangGuanShiLogTag  banner_3=" + banner_3);
        System.out.println("KangGuanShiLogTag  partner_name=" + entity.getDianpuTitle());
        System.out.println("KangGuanShiLogTag  business_type=" + entity.getDianpuType());
        System.out.println("KangGuanShiLogTag  logo=" + entity.getDianpuHeadLocal());
        System.out.println("KangGuanShiLogTag  tel=" + entity.getDianpuTel());
        System.out.println("KangGuanShiLogTag  business_date=" + entity.getBusinessDate());
        System.out.println("KangGuanShiLogTag  business_time=" + entity.getBusinessTime());
        System.out.println("KangGuanShiLogTag  introduction=" + entity.getDianpuJianjie());
        System.out.println("KangGuanShiLogTag  slogan_switch=" + entity.getDianpuTongzhiSwitch());
        System.out.println("KangGuanShiLogTag  slogan_1=" + tongzhi_1);
        System.out.println("KangGuanShiLogTag  slogan_2=" + tongzhi_2);
        System.out.println("KangGuanShiLogTag  slogan_3=" + tongzhi_3);
        System.out.println("KangGuanShiLogTag  partner_service_switch=" + entity.getDianpuFuwuSwitch());
        System.out.println("KangGuanShiLogTag  partner_service_list=" + partnerServiceList);
        System.out.println("KangGuanShiLogTag  national_code=" + nationalCode);
        System.out.println("KangGuanShiLogTag  detail_addr=" + detailAddr);
        System.out.println("KangGuanShiLogTag  latitude=" + latitude);
        System.out.println("KangGuanShiLogTag  longitude=" + longitude);
        System.out.println("KangGuanShiLogTag  tel_display=" + entity.getTel_display());
        // These arguments are positional and must stay in the parameter order of the service's
        // submitDianpuInfo, or values land in the wrong form fields.
        RetrofitFactory.getService().submitDianpuInfo(url, token, entity.getDianpuId(), banner_1, banner_2, banner_3, entity
                        .getDianpuTitle(), entity.getDianpuType(), entity.getDianpuHeadLocal(), entity
                        .getDianpuTel(), entity.getBusinessDate(), entity.getBusinessTime(), entity.getDianpuJianjie(), entity
                        .getDianpuTongzhiSwitch(), tongzhi_1, tongzhi_2, tongzhi_3, entity.getDianpuFuwuSwitch(), partnerServiceList,
                nationalCode, detailAddr, latitude, longitude, entity.getTel_display())
                .compose(threadSchedulers(lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // Only ret == 0 gives true. A non-zero ret and a parse failure both give false, so
                // the callback cannot tell them apart.
                boolean success = false;
                try {
                    if (obj.getInt("ret") == 0) {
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

    public interface DianpuDetailCallback {
        void onResult(DianpuDetailEntity e);
    }

    /**
     * Uses BASE_URL_2, unlike the BASE_URL_4 shop endpoints above, and maps datas directly onto
     * DianpuDetailEntity with JsonUtil.
     */
    public static void getXiajiDianpuDetail(LifecycleTransformer lt, int partnerId, DianpuDetailCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/getStatisticsDetail";
        RetrofitFactory.getService().getXiajiDianpuDetail(url, token, partnerId).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Stays null unless ret is 0 and the mapping succeeds, so callbacks must
                        // handle null.
                        DianpuDetailEntity e = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                e = JsonUtil.jsonToObj(datas, DianpuDetailEntity.class);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(e);
                        }
                    }
                });
    }

    public interface DianpuAddCallback {
        void onResult(int status);
    }

    /**
     * Sends a phone number, name and contact and returns the integer status found in datas.
     */
    public static void addDianpu(LifecycleTransformer lt, String tel, String dianpuName, String contact, DianpuAddCallback
            callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/CoPartnerAddPartner";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  tel=" + tel);
        System.out.println("KangGuanShiLogTag  partner_name=" + dianpuName);
        System.out.println("KangGuanShiLogTag  contact=" + contact);
        RetrofitFactory.getService().addDianpu(url, token, tel, dianpuName, contact).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // 0 is the fallback for a non-zero ret, a missing datas.status or a parse error,
                // so callers cannot distinguish these from a server status of 0.
                int status = 0;
                try {
                    if (obj.getInt("ret") == 0) {
                        JSONObject datasObj = obj.getJSONObject("datas");
                        status = datasObj.getInt("status");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(status);
                }
            }
        });
    }

    public interface DianpuTagListCallback {
        void onResult(List<DianpuTagEntity> tags);
    }

    /**
     * Fetches the label list for one shop id. The datas field is read as an array here, not as an
     * object.
     */
    public static void getDianpuTagList(LifecycleTransformer lt, int dianpuId, DianpuTagListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/label";
        RetrofitFactory.getService().getDianpuTagList(url, token, dianpuId).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Created up front so the callback always receives a list, empty on
                        // failure. Whatever JsonHelper.createDianpuTagList has put into it before
                        // any exception is passed on.
                        ArrayList<DianpuTagEntity> tags = new ArrayList<>();
                        try {
                            if (obj.getInt("ret") == 0) {
                                JsonHelper.createDianpuTagList(obj.getJSONArray("datas"), tags);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(tags);
                        }
                    }
                });
    }

    public interface DianpuJingyingDataCallback {
        void onResult(DianpuJingyingEntity e);
    }

    /**
     * Requests order statistics. The parsed entity may then be overwritten from MyApplication
     * state before it reaches the callback.
     */
    public static void getDianpuJingyingData(LifecycleTransformer lt, DianpuJingyingDataCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/diagnose/order/statistics";
        RetrofitFactory.getService().getDianpuJingyingData(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Stays null when ret is not 0 or mapping fails, and the override below
                        // then does not run.
                        DianpuJingyingEntity e = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                e = JsonUtil.jsonToObj(datas, DianpuJingyingEntity.class);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Shops of type 0 show fixed sample figures
                        DianpuStatueEntity dianpu = MyApplication.dianpuStatueEntity;
                        // The override needs both a parsed entity and a known shop status, so it
                        // does nothing when the request failed or MyApplication.dianpuStatueEntity
                        // is still null. It runs after parsing, so the server's yesterday, week
                        // and month values are discarded in that case.
                        if (e != null && dianpu != null && dianpu.getDianpuType() == 0) {
                            e.setYesterday(DianpuJingyingEntity.createCount("53", "23", "667", "198"));
                            e.setWeek(DianpuJingyingEntity.createCount("289", "103", "3568", "1296"));
                            e.setMonth(DianpuJingyingEntity.createCount("986", "498", "18657", "6873"));
                        }
                        if (callback != null) {
                            callback.onResult(e);
                        }
                    }
                });
    }

    public interface DianpuYingxiaoDataCallback {
        void onResult(List<DianpuYingxiaoEntity> tabs);
    }

    /**
     * Reads datas as an array and maps each element to a DianpuYingxiaoEntity.
     */
    public static void getDianpuYingxiaoData(LifecycleTransformer lt, DianpuYingxiaoDataCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/first";
        RetrofitFactory.getService().getDianpuYingxiaoData(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Passed on as null, not as an empty list, when ret is not 0 or the
                        // mapping throws.
                        List<DianpuYingxiaoEntity> es = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONArray datas = obj.getJSONArray("datas");
                                es = JsonUtil.jsonToObjs(datas, DianpuYingxiaoEntity.class);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(es);
                        }
                    }
                });
    }

    public interface DianpuHaibaoCallback {
        void onResult(String imgUrl,String shareCodePrefix);
    }

    /**
     * The type string picks the endpoint: daily, poster and case share one endpoint, promotion has
     * its own, and any other value, including null, falls to the last branch. All three branches
     * are sent the same token and dianpuId.
     */
    public static void createDianpuHaibao(LifecycleTransformer lt, int dianpuId, String type, DianpuHaibaoCallback
            callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_4;
        String url;
        if ("daily".equals(type) || "poster".equals(type) || "case".equals(type)) {
            url = urlBase + "module/api/sxkys/oper/marketing/lastposter";
        } else if ("promotion".equals(type)) {
            url = urlBase + "module/api/sxkys/oper/promotion/make";
        } else {
            url = urlBase + "module/api/sxkys/oper/doctorteam/make";
        }
        RetrofitFactory.getService().createDianpuHaibao(url, token, dianpuId).compose
                (threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Both stay null on failure. poster_url is read first, so a reply without
                        // share_code_prefix delivers the image URL with a null prefix.
                        String imgUrl = null;
                        String shareCodePrefix = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                imgUrl = datas.getString("poster_url");
                                shareCodePrefix = datas.getString("share_code_prefix");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(imgUrl,shareCodePrefix);
                        }
                    }
                });
    }

    public interface MiniproShareCallback {
        void onResult(ShareEntity shareEntity,String shareCodePrefix);
    }

    /**
     * Fetches share data and a code prefix for one fixed endpoint. It takes no shop id.
     */
    public static void getWeekcareShare(LifecycleTransformer lt, MiniproShareCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/weekcare";
        RetrofitFactory.getService().getWeekcareShare(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        ShareEntity shareEntity = null;
                        String shareCodePrefix = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                // title, path and img must all be present under datas.share. A
                                // missing key throws before the ShareEntity is built, leaving both
                                // results null. The prefix is read last, so if only it is missing,
                                // a built ShareEntity arrives with a null prefix.
                                JSONObject dataObj = obj.getJSONObject("datas");
                                JSONObject share = dataObj.getJSONObject("share");
                                String title = share.getString("title");
                                String path = share.getString("path");
                                String pic = share.getString("img");
                                shareEntity = JsonHelper.createShareEntity(title, path, pic);
                                shareCodePrefix = dataObj.getString("share_code_prefix");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(shareEntity,shareCodePrefix);
                        }
                    }
                });
    }

    /**
     * Used by deleteCustomBiaoqian, saveDianpuBiaoqian and dianpuShenqing through
     * operationCallback. errMsg is non-null only when ret is non-zero and the top-level errMsg
     * could be read.
     */
    public interface OperationCallback {
        void onResult(boolean success, String errMsg);
    }

    /**
     * On failure, msg comes from datas.msg, unlike OperationCallback, whose message is the
     * top-level errMsg.
     */
    public interface DeleteDianpuCallback {
        void onResult(boolean success, String msg);
    }

    /**
     * Reads a user list and an order list from one reply. Each has its own try, so a missing user
     * block does not stop the orders from being read, and vice versa.
     */
    public static void getNewOrdersUsers(LifecycleTransformer lt, NewOrdersUsersCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/partnerUserPopUp";
        RetrofitFactory.getService().getNewOrdersUsers(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Both default to null, and each stays null independently if its own block
                        // fails.
                        List<UserNewEntity> userNews = null;
                        List<OrderNewEntity> orderNews = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                try {
                                    // Users are nested as datas.user.user, while orders sit
                                    // directly under datas.order.
                                    JSONObject userObj = datas.getJSONObject("user");
                                    userNews = JsonUtil.jsonToObjs(userObj.getJSONArray("user"), UserNewEntity.class);
                                } catch (Exception e) {
                                }
                                try {
                                    orderNews = JsonUtil.jsonToObjs(datas.getJSONArray("order"), OrderNewEntity.class);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(userNews, orderNews);
                        }
                    }
                });
    }

    public interface NewOrdersUsersCallback {
        /**
         * Either list may be null, independently of the other.
         */
        void onResult(List<UserNewEntity> us, List<OrderNewEntity> os);
    }

    public interface DianpuZhanshiListCallback {
        void onResult(List<DianpuZhanshiEntity> es);
    }

    /**
     * Fetches sample shops, each paired with its share text.
     */
    public static void getDianpuZhanshiList(LifecycleTransformer lt, DianpuZhanshiListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/samplePartner";
        RetrofitFactory.getService().getDianpuZhanshiList(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        // Always a non-null list, so failures surface as an empty or shortened
                        // list.
                        List<DianpuZhanshiEntity> es = new ArrayList<>();
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                JSONArray arr = datas.getJSONArray("partner_sample");
                                // Each element carries the shop under partner_data and its share
                                // text under share_text. Elements whose partner_data maps to null
                                // are skipped. An exception on any element ends the loop, and the
                                // entries added before it are kept.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject o = arr.getJSONObject(i);
                                    DianpuZhanshiEntity e = JsonUtil.jsonToObj(o.getJSONObject("partner_data"),
                                            DianpuZhanshiEntity
                                                    .class);
                                    if (e != null) {
                                        ShareEntity shareEntity = JsonHelper.createShareEntity(o.getJSONObject
                                                ("share_text"));
                                        e.setShareEntity(shareEntity);
                                        es.add(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(es);
                        }
                    }
                });
    }

    public interface DianpuinfoShareCallback {
        void onResult(String url, ShareEntity entity);
    }

    /**
     * Returns a QR code image URL and a ShareEntity from one reply. Note the callback parameter
     * order: URL first, entity second.
     */
    public static void getDianpuInfoShare(LifecycleTransformer lt, DianpuinfoShareCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/miniShare";
        RetrofitFactory.getService().getDianpuInfoShare(url, token).compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        ShareEntity shareEntity = null;
                        // Taken from datas.partner_data.qrcode. It is set before share_text is
                        // read, so a reply without share_text gives a URL with a null ShareEntity.
                        String imgUrl = null;
                        try {
                            if (obj.getInt("ret") == 0) {
                                JSONObject datas = obj.getJSONObject("datas");
                                JSONObject partnerData = datas.getJSONObject("partner_data");
                                imgUrl = partnerData.getString("qrcode");
                                JSONObject shareTextObj = datas.getJSONObject("share_text");
                                shareEntity = JsonHelper.createShareEntity(shareTextObj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(imgUrl, shareEntity);
                        }
                    }
                });
    }

    /**
     * Removes the relation for the given shop id and reports success with an optional message.
     */
    public static void deleteDianpu(LifecycleTransformer lt, int dianpuId, DeleteDianpuCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/delPartnerRelation";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  p_id=" + dianpuId);
        RetrofitFactory.getService().deleteDianpu(url, token, dianpuId).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // On ret 0, msg stays null. Otherwise msg is read from datas.msg, and if that read
                // fails the callback gets (false, null).
                boolean su = false;
                String msg = null;
                try {
                    if (obj.getInt("ret") == 0) {
                        su = true;
                    } else {
                        JSONObject dataObj = obj.getJSONObject("datas");
                        msg = dataObj.getString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(su, msg);
                }
            }
        });
    }

    public interface PhoneListCallback {
        void onResult(List<String> tels);
    }

    /**
     * Sends every contact phone number in one JSON array string and returns the numbers the server
     * lists under datas.tels.
     */
    public static void filterContacts(LifecycleTransformer lt, List<ContactEntity> contactEntities,
                                      PhoneListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/checkTelsInSystem";
        // An empty contact list sends "[]". A null list throws in the loop, and the empty catch
        // then leaves the request field as "". Duplicate numbers are sent as they are.
        String tels = "";
        try {
            JSONArray telsArr = new JSONArray();
            for (ContactEntity e : contactEntities) {
                telsArr.put(e.getPhone());
            }
            tels = telsArr.toString();
        } catch (Exception e) {
        }
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  tels=" + tels);
        RetrofitFactory.getService().filterContacts(url, token, tels).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // This local list shadows the request string of the same name. It is always
                // non-null and keeps the numbers read before any failure.
                List<String> tels = new ArrayList<>();
                try {
                    if (obj.getInt("ret") == 0) {
                        JSONObject dataObj = obj.getJSONObject("datas");
                        JSONArray telsArr = dataObj.getJSONArray("tels");
                        for (int i = 0; i < telsArr.length(); i++) {
                            tels.add(telsArr.getString(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(tels);
                }
            }
        });
    }

    public interface AddContactListCallback {
        void onResult(ArrayList<ContactEntity> list, String errMsg);
    }

    /**
     * Uploads contacts as an array of objects with tel and nick_name. It returns the server's
     * records, each linked back to the caller's local _id by phone number.
     */
    public static void addContacts(LifecycleTransformer lt, List<ContactEntity> contactEntities,
                                   AddContactListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/crm/batchAddCrm";
        String contacts = "";
        try {
            JSONArray contactsArr = new JSONArray();
            for (ContactEntity e : contactEntities) {
                JSONObject contactObj = new JSONObject();
                contactObj.put("tel", e.getPhone());
                contactObj.put("nick_name", e.getName());
                contactsArr.put(contactObj);
            }
            contacts = contactsArr.toString();
        } catch (Exception e) {
        }
        System.out.println("KangGuanShiLogTag  url=" + url);
        // Logs only the payload length, not the contact data.
        System.out.println("KangGuanShiLogTag  parame length=" + contacts.length());
        RetrofitFactory.getService().addContacts(url, token, contacts).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // Always non-null. A failure partway through keeps the records built so far, and
                // errMsg may be null at the same time.
                ArrayList<ContactEntity> list = new ArrayList<>();
                String errMsg = null;
                try {
                    if (obj.getInt("ret") == 0) {
                        JSONObject dataObj = obj.getJSONObject("datas");
                        JSONArray arr = dataObj.getJSONArray("crm_list");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject o = arr.getJSONObject(i);
                            ContactEntity e = new ContactEntity();
                            e.setId(o.getInt("id"));
                            e.setName(o.getString("name"));
                            e.setPhone(o.getString("tel"));
                            // Copies the _id of the first input contact whose phone string equals
                            // the returned tel. With duplicate phones the first input wins, and a
                            // record with no match keeps its default _id. The scan is linear, so n
                            // returned records against m inputs cost up to n×m comparisons.
                            for (ContactEntity c : contactEntities) {
                                if (e.getPhone().equals(c.getPhone())) {
                                    e.set_id(c.get_id());
                                    break;
                                }
                            }
                            list.add(e);
                        }
                    } else {
                        // On a non-zero ret the message is the top-level errMsg, and the list
                        // stays empty.
                        errMsg = obj.getString("errMsg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(list, errMsg);
                }
            }
        });
    }

    public interface DianpuBiaoqianListCallback {
        void onResult(List<DianpuBiaoqianEntity> sys, List<DianpuBiaoqianEntity> cus, int switcher);
    }

    /**
     * Fetches system labels, custom labels and a switch value from one reply.
     */
    public static void getDianpuBiaoqianList(LifecycleTransformer lt, DianpuBiaoqianListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/labelList";
        RetrofitFactory.getService().getDianpuBiaoqianList(url, token).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                // Both lists are always non-null. An exception while parsing either array keeps
                // the entries added before it.
                List<DianpuBiaoqianEntity> sys = new ArrayList<>();
                List<DianpuBiaoqianEntity> cus = new ArrayList<>();
                int switcher = 0;
                try {
                    if (obj.getInt("ret") == 0) {
                        JSONObject dataObj = obj.getJSONObject("datas");
                        JSONArray sysArr = dataObj.getJSONArray("system");
                        for (int i = 0; i < sysArr.length(); i++) {
                            JSONObject sysObj = sysArr.getJSONObject(i);
                            DianpuBiaoqianEntity e = JsonUtil.jsonToObj(sysObj, DianpuBiaoqianEntity.class);
                            // Only system labels are flagged with setSystem(true). Custom ones
                            // keep the entity's default flag.
                            e.setSystem(true);
                            sys.add(e);
                        }
                        JSONArray cusArr = dataObj.getJSONArray("custom");
                        for (int i = 0; i < cusArr.length(); i++) {
                            JSONObject cusObj = cusArr.getJSONObject(i);
                            DianpuBiaoqianEntity e = JsonUtil.jsonToObj(cusObj, DianpuBiaoqianEntity.class);
                            cus.add(e);
                        }
                        // Read after both arrays, so any failure while parsing them leaves
                        // switcher at 0 even if the key is present.
                        switcher = dataObj.getInt("partner_label_switch");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(sys, cus, switcher);
                }
            }
        });
    }

    public interface AddDianpuBiaoqianCallback {
        void onResult(DianpuBiaoqianEntity e, String errMsg);
    }

    /**
     * Creates a custom label by name and returns the created label or an error message.
     */
    public static void addCustomBiaoqian(LifecycleTransformer lt, String name, AddDianpuBiaoqianCallback
            callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/addLabel";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  name=" + name);
        RetrofitFactory.getService().addCustomDianpuBiaoqian(url, token, name).compose(threadSchedulers
                (lt)).subscribe(new MyObserver() {
            @Override
            protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                DianpuBiaoqianEntity e = null;
                String errMsg = null;
                try {
                    if (obj.getInt("ret") == 0) {
                        JSONObject dataObj = obj.getJSONObject("datas");
                        // The new label sits one level deeper, under datas.data.
                        JSONObject pointObj = dataObj.getJSONObject("data");
                        e = JsonUtil.jsonToObj(pointObj, DianpuBiaoqianEntity.class);
                    } else {
                        errMsg = obj.getString("errMsg");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any parse failure, including a non-zero ret with no readable errMsg, sets
                    // this fixed message. The callback then receives a null entity with that text.
                    errMsg = "数据解析错误！";
                }
                if (callback != null) {
                    callback.onResult(e, errMsg);
                }
            }
        });
    }

    /**
     * Deletes a custom label by its id. Reply handling is shared through operationCallback.
     */
    public static void deleteCustomBiaoqian(LifecycleTransformer lt, int labelId, OperationCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/delLabel";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  label_id=" + labelId);
        RetrofitFactory.getService().deleteCustomDianpuBiaoqian(url, token, labelId).compose(threadSchedulers
                        (lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        operationCallback(obj, callback);
                    }
                });
    }

    /**
     * ids is sent as one preformatted string, and selectIndex goes out as the label switch field
     * named in the log below.
     */
    public static void saveDianpuBiaoqian(LifecycleTransformer lt, String ids, int selectIndex, OperationCallback
            callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/stock/partner/editSelectLabel";
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  partner_label_ids=" + ids);
        System.out.println("KangGuanShiLogTag  partner_label_switch=" + selectIndex);
        RetrofitFactory.getService().saveDianpuBiaoqian(url, token, ids, selectIndex).compose(threadSchedulers
                (lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        operationCallback(obj, callback);
                    }
                });
    }

    /**
     * Submits an application using the same three-slot banner rule as submitDianpuInfo, but it
     * sends no address, location, services or notices.
     */
    public static void dianpuShenqing(LifecycleTransformer lt, DianpuShenqingEntity entity, OperationCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/partner/partner/doctorApplyPartner";

        String banner_1 = "";
        String banner_2 = "";
        String banner_3 = "";
        List<DianpuMenmianEntity> banners = entity.getDianpuMenmianList();
        if (banners != null) {
            if (banners.size() > 0) {
                banner_1 = banners.get(0).getDianpuMenmianLocal();
            }
            if (banners.size() > 1) {
                banner_2 = banners.get(1).getDianpuMenmianLocal();
            }
            if (banners.size() > 2) {
                banner_3 = banners.get(2).getDianpuMenmianLocal();
            }
        }
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  tel=" + entity.getDianpuTel());
        System.out.println("KangGuanShiLogTag  partner_name=" + entity.getDianpuTitle());
        System.out.println("KangGuanShiLogTag  introduction=" + entity.getDianpuJianjie());
        System.out.println("KangGuanShiLogTag  banner_1=" + banner_1);
        System.out.println("KangGuanShiLogTag  banner_2=" + banner_2);
        System.out.println("KangGuanShiLogTag  banner_3=" + banner_3);
        System.out.println("KangGuanShiLogTag  logo=" + entity.getDianpuHeadLocal());
        // Positional arguments must follow the service method's parameter order. Title comes
        // before tel here, unlike the order of the log lines above.
        RetrofitFactory.getService().dianpuShenqing(url, token, banner_1, banner_2, banner_3, entity
                        .getDianpuTitle(), entity.getDianpuTel(), entity.getDianpuHeadLocal(), entity
                        .getDianpuJianjie())
                .compose(threadSchedulers(lt))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject obj, ErrorMsgEntity errorMsgEntity) {
                        operationCallback(obj, callback);
                    }
                });
    }

    /**
     * Maps a reply to (success, errMsg): ret 0 gives (true, null), a non-zero ret gives (false,
     * top-level errMsg), and a missing ret or errMsg gives (false, null).
     */
    private static void operationCallback(JSONObject obj, OperationCallback callback) {
        boolean su = false;
        String errMsg = null;
        try {
            if (obj.getInt("ret") == 0) {
                su = true;
            } else {
                errMsg = obj.getString("errMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(su, errMsg);
        }
    }
}
