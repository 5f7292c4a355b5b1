/*
 * Sends patient-related HTTP requests through the shared Retrofit service and turns each JSON
 * reply into entities handed to a caller-supplied callback. Each public static method reads the
 * stored uid as the token, builds a URL from one of the three MyUrlConfig base URLs plus an
 * endpoint path, applies BasePresenter.threadSchedulers with the caller's lifecycle transformer,
 * and subscribes a MyObserver whose onResult parses the reply. Every handler creates its result
 * value before a try block and prints and swallows any exception, then passes whatever was built
 * to the callback if the callback is non-null. Except for the medical-submit handler, handlers
 * fill their results only when the top-level "ret" is 0. The methods share no mutable state; the
 * three question-submit methods share one reply parser, onHuanzhecaijiResult.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.CaijiQuanxianEntity;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.DingzhiZhuanquEntity;
import com.telvolio.master.model.entity.HuanzheCountEntity;
import com.telvolio.master.model.entity.HuanzheDataEntity;
import com.telvolio.master.model.entity.HuanzheDetailEntity;
import com.telvolio.master.model.entity.HuanzheInfoEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.model.entity.HuanzheNewEntity;
import com.telvolio.master.model.entity.HuanzheServiceStatueEntity;
import com.telvolio.master.model.entity.ManxingbingGuominshiEntity;
import com.telvolio.master.model.entity.QianzaikehuDetailEntity;
import com.telvolio.master.model.entity.ServiceHuanzheEntity;
import com.telvolio.master.model.entity.TiaoliQuestionTypeEntity;
import com.telvolio.master.model.entity.TijianQuestionEntity;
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
 * 患者相关接口的具体请求处理
 */

public class HuanzhePresenter extends BasePresenter {

    /**
     * Receives the two lists that JsonHelper.createHuanzheList splits the patients into, plus the
     * yesterday and last-week counts; on a non-zero ret or a parse failure both lists are empty
     * and both count entities are default-constructed.
     */
    public interface HuanzheListCallback {
        void onResult(List<HuanzheItemEntity> agreeList, List<HuanzheItemEntity> noAgreeList,
                      HuanzheCountEntity yesterday, HuanzheCountEntity week);
    }

    /**
     * Fetches the patient list with no paging parameters; viewType is not sent to the server but
     * passed on to JsonHelper.createHuanzheList when the reply is parsed.
     */
    public static void getHuanzheList(LifecycleTransformer lifecycleTransformer,
                                      final int viewType,
                                      final HuanzheListCallback callback) {
        // The token is read when the request is built, not when the reply arrives; every method in
        // this class reads it the same way.
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/patient/patient/getPatientList";
        // The compose step applies BasePresenter's scheduling, parameterised by the caller's
        // lifecycle transformer; every request in this class passes through it before subscribing.
        RetrofitFactory.getService().getHuanzheList(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // The containers are created before the try block so the callback always
                        // gets non-null lists and entities, even when ret is non-zero or parsing
                        // throws.
                        List<HuanzheItemEntity> agreeList = new ArrayList<>();
                        List<HuanzheItemEntity> noAgreeList = new ArrayList<>();
                        HuanzheCountEntity yesterdayEntity = new HuanzheCountEntity();
                        HuanzheCountEntity weekEntity = new HuanzheCountEntity();
                        try {
                            // Only ret 0 counts as success; any other code skips parsing and the
                            // empty containers are delivered as they are.
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                // The helper fills both lists in place, which is why they were
                                // created above rather than returned.
                                JsonHelper.createHuanzheList(datas.getJSONArray("patients"), agreeList, noAgreeList, viewType);
                                // "yesterday" feeds yesterdayEntity and "last_week" on the next
                                // line feeds weekEntity; both are filled in place by the same
                                // helper.
                                JsonHelper.createHuanzheCountEntity(datas.getJSONObject("yesterday"), yesterdayEntity);
                                JsonHelper.createHuanzheCountEntity(datas.getJSONObject("last_week"), weekEntity);
                                // The partner name is read last, so if "partner" or "partner_name"
                                // is missing the exception lands after the lists and counts are
                                // filled; the callback then gets those filled values with no shop
                                // name set on either count entity.
                                JSONObject partner = datas.getJSONObject("partner");
                                String dianpuName = partner.getString("partner_name");
                                // Both count entities carry the same partner name, so a view
                                // showing either one can display it.
                                yesterdayEntity.setDianpuName(dianpuName);
                                weekEntity.setDianpuName(dianpuName);
                            }
                        } catch (Exception ex) {
                            // The exception is only printed, so a caller cannot tell a failed
                            // parse from an empty reply; this holds for every handler in the
                            // class.
                            ex.printStackTrace();
                        }
                        // A null callback is allowed: the request still runs and its reply is
                        // parsed and discarded.
                        if (callback != null) {
                            callback.onResult(agreeList, noAgreeList, yesterdayEntity, weekEntity);
                        }
                    }
                });
    }

    /**
     * The list is typed as CommonEntity, but this handler adds only HuanzheNewEntity rows to it;
     * the count summary travels separately as a HuanzheDataEntity.
     */
    public interface HuanzheListNewCallback{
        void onResult(List<CommonEntity> agreeList, HuanzheDataEntity yesterdayEntity);
    }

    /**
     * Paged, filtered patient list: orderType, page, keyword, type and sort are sent to the
     * service as they are, and the reply's "list" array is mapped with JsonUtil.jsonToObjs.
     */
    public static void getHuanzheNewList(LifecycleTransformer lifecycleTransformer,
                                      final int orderType, final int page, final String keyword, final int type, final int sort,
                                      final HuanzheListNewCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/patient/patient/getPatientListV2";
        RetrofitFactory.getService().getHuanzheNewList(url, token, orderType, page, keyword, type, sort)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Created before the try block so the callback gets a non-null list and
                        // summary even on failure.
                        List<CommonEntity> agreeList = new ArrayList<>();
                        HuanzheDataEntity yesterdayEntity = new HuanzheDataEntity();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JSONArray array = datas.getJSONArray("list");
                                // jsonToObjs maps the whole array in one call, so if it throws,
                                // agreeList stays empty and none of the counters are read.
                                List<HuanzheNewEntity> newEntityList = JsonUtil.jsonToObjs(array, HuanzheNewEntity.class);
                                for (HuanzheNewEntity tmp : newEntityList){
                                    // Each row gets view type -64, distinct from the -65 given to
                                    // the summary below, so rows and summary can be told apart in
                                    // the same consumer.
                                    tmp.setViewType(-64);
                                }
                                // The rows are added only after all of them are tagged, so the
                                // list never holds an untagged row.
                                agreeList.addAll(newEntityList);
                                // The counters are read in order with getInt, which throws on a
                                // missing key; for example, if "cared" is absent, all, yesterday
                                // and un_cared are set, cared and may_lost keep their defaults,
                                // and the -65 view type is never set, while agreeList has already
                                // been filled.
                                yesterdayEntity.setAll(datas.getInt("all"));
                                yesterdayEntity.setYesterday(datas.getInt("yesterday"));
                                yesterdayEntity.setUn_cared(datas.getInt("un_cared"));
                                yesterdayEntity.setCared(datas.getInt("cared"));
                                yesterdayEntity.setMay_lost(datas.getInt("may_lost"));
                                // Set last, so the summary carries -65 only when every counter
                                // above was read.
                                yesterdayEntity.setViewType(-65);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(agreeList, yesterdayEntity);
                        }
                    }
                });
    }


    public interface NewHuanzheListCallback {
        void onResult(List<HuanzheItemEntity> list);
    }

    /**
     * Recent patients: the reply's array sits under "patient" (singular), unlike the "patients"
     * key used by getHuanzheList; the helper fills the list in place.
     */
    public static void getNewHuanzheList(LifecycleTransformer lifecycleTransformer, final NewHuanzheListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/patient/patient/getRecentPatient";
        RetrofitFactory.getService().getNewHuanzheList(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Non-null from the start, so a failed request delivers an empty list
                        // rather than null.
                        List<HuanzheItemEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createNewHuanzheList(datas.getJSONArray("patient"), list);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }


    public interface HuanzheDetailCallback {
        void onResult(HuanzheDetailEntity entity);
    }

    /**
     * Fetches one patient's detail by id; the fields come from datas.detail and are copied into
     * the entity by JsonHelper.createHuanzheDetail.
     */
    public static void getHuanzheDetail(LifecycleTransformer lifecycleTransformer, int huanzheId, final HuanzheDetailCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/patient/patient/getPatientDetail";
        RetrofitFactory.getService().getHuanzheDetail(url, token, huanzheId)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Created before the request result is checked, so on a non-zero ret the
                        // callback gets this unfilled entity instead of null.
                        HuanzheDetailEntity entity = new HuanzheDetailEntity();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JSONObject detail = datas.getJSONObject("detail");
                                JsonHelper.createHuanzheDetail(detail, entity);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                });
    }


    public interface HuanzheInfoCallback {
        void onResult(HuanzheInfoEntity entity);
    }

    /**
     * Looks a patient up by phone number; the fields come from datas.patient and are copied into
     * the entity by JsonHelper.createHuanzheInfo.
     */
    public static void getHuanzheInfo(LifecycleTransformer lifecycleTransformer, String tel, final HuanzheInfoCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/getPatientInfo";
        RetrofitFactory.getService().getHuanzheInfo(url, token, tel)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // An unfilled entity is delivered when ret is non-zero or parsing fails,
                        // so the caller needs some field check of its own to detect that no
                        // patient came back.
                        HuanzheInfoEntity entity = new HuanzheInfoEntity();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JSONObject patient = datas.getJSONObject("patient");
                                JsonHelper.createHuanzheInfo(patient, entity);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                });
    }


    public interface ManxingbingGuominshiCallback {
        void onResult(List<CommonSelectEntity> list);
    }

    /**
     * Loads the selectable chronic-disease or allergy options; the single flag chooses both the
     * endpoint and, in the handler, the array key, so the two choices must be changed together.
     * Unlike the other methods, no token is sent and the base is BASE_URL_1.
     */
    public static void getManxingbingGuominshi(LifecycleTransformer lifecycleTransformer,
                                               final boolean isManxingbing,
                                               final ManxingbingGuominshiCallback callback) {
        String urlBase = MyUrlConfig.BASE_URL_1;
        String url;
        if (isManxingbing) {
//            慢性病
            url = urlBase + "api/member/get_chronicdiseases";
        } else {
//            过敏史
            url = urlBase + "api/member/get_allergys";
        }
        RetrofitFactory.getService().getManxingbingGuominshi(url)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<CommonSelectEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JSONArray array;
                                // The key has to match the endpoint picked above:
                                // "chronic_diseases" for the chronic-disease URL, "allergys" for
                                // the allergy URL.
                                if (isManxingbing) {
                                    array = datas.getJSONArray("chronic_diseases");
                                } else {
                                    array = datas.getJSONArray("allergys");
                                }
                                // Elements are converted one by one and added as they go, so a
                                // failure part-way keeps the earlier ones; if element 2 of 5 fails
                                // to parse, the callback receives the first two entries.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject tmp = array.getJSONObject(i);
                                    ManxingbingGuominshiEntity entity = JsonUtil.jsonToObj(tmp, ManxingbingGuominshiEntity.class);
                                    list.add(entity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }


    /**
     * success is true only for ret 0; huanzheId is the new patient's "pat_id" on success and null
     * otherwise; errMsg is the top-level "errMsg" read on both paths.
     */
    public interface SubmitHuanzheInfoCallback {
        void onResult(boolean success, String huanzheId, String errMsg);
    }

    /**
     * Adds a patient keyed by phone number, taking every other field from huanzheInfo; the request
     * and the log lines call the same getters with the same arguments.
     */
    public static void submitHuanzheInfo(LifecycleTransformer lifecycleTransformer,
                                         String tel, final HuanzheInfoEntity huanzheInfo, final SubmitHuanzheInfoCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/addPatient";
        // These lines print the request fields to standard output before the request is built; the
        // request arguments below do not depend on them.
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  tel=" + tel);
        System.out.println("KangGuanShiLogTag  nick_name=" + huanzheInfo.getName(false));
        System.out.println("KangGuanShiLogTag  sex=" + huanzheInfo.getGender());
        System.out.println("KangGuanShiLogTag  age=" + huanzheInfo.getAge(false));
        System.out.println("KangGuanShiLogTag  height=" + huanzheInfo.getHeight(false));
        System.out.println("KangGuanShiLogTag  weight=" + huanzheInfo.getWeight(false));
        System.out.println("KangGuanShiLogTag  allergy=" + huanzheInfo.getGuominshiIds());
        System.out.println("KangGuanShiLogTag  chronic_disease=" + huanzheInfo.getManxingbingIds());
        System.out.println("KangGuanShiLogTag  doc_type_ids=" + huanzheInfo.getAihaoIds());
        System.out.println("KangGuanShiLogTag  occupation_id=" + huanzheInfo.getZhiyeId());

        // The argument order here (tel, name, gender, age, height, weight, allergy ids,
        // chronic-disease ids, Aihao ids, Zhiye id) must match the service method's parameter
        // order, which differs from the order used by submitHuanzheInfo2 below.
        RetrofitFactory.getService().submitHuanzheInfo(url, token, tel,
                huanzheInfo.getName(false),
                huanzheInfo.getGender(),
                huanzheInfo.getAge(false),
                huanzheInfo.getHeight(false),
                huanzheInfo.getWeight(false),
                huanzheInfo.getGuominshiIds(),
                huanzheInfo.getManxingbingIds(),
                huanzheInfo.getAihaoIds(),
                huanzheInfo.getZhiyeId())
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Defaults are what the callback receives when ret is non-zero or the
                        // reply cannot be parsed.
                        boolean success = false;
                        String errMsg = null;
                        String huanzheId = null;
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                // success is set before "datas" is read, so if ret is 0 but
                                // "datas" or "pat_id" is missing, the callback gets success true
                                // with a null huanzheId and a null errMsg.
                                success = true;
                                JSONObject datas = result.getJSONObject("datas");
                                huanzheId = datas.getString("pat_id");
                            }
                            // errMsg is read for both outcomes, after the ret check, so a failing
                            // ret still reports the server's message when the key is present.
                            errMsg = result.getString("errMsg");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(success, huanzheId, errMsg);
                        }
                    }
                });
    }


    /**
     * Like SubmitHuanzheInfoCallback but with no patient id, since the add and update replies are
     * not read for one.
     */
    public interface SubmitHuanzheInfoCallback2 {
        void onResult(boolean success, String errMsg);
    }

    /**
     * Overload for the CRM endpoints: isUpdate picks updateCrm over addCrm, and both send the same
     * fields, including huanzheInfo.getId().
     */
    public static void submitHuanzheInfo(LifecycleTransformer lifecycleTransformer,
                                         String tel, boolean isUpdate, final HuanzheInfoEntity huanzheInfo, final SubmitHuanzheInfoCallback2 callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url;
        if (isUpdate) {
            url = urlBase + "api/v10/diagnose/crm/updateCrm";
        } else {
            url = urlBase + "api/v10/diagnose/crm/addCrm";
        }
        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  tel=" + tel);
        System.out.println("KangGuanShiLogTag  nick_name=" + huanzheInfo.getName(false));
        System.out.println("KangGuanShiLogTag  sex=" + huanzheInfo.getGender());
        System.out.println("KangGuanShiLogTag  age=" + huanzheInfo.getAge(false));
        System.out.println("KangGuanShiLogTag  height=" + huanzheInfo.getHeight(false));
        System.out.println("KangGuanShiLogTag  weight=" + huanzheInfo.getWeight(false));
        System.out.println("KangGuanShiLogTag  allergy=" + huanzheInfo.getGuominshiIds());
        System.out.println("KangGuanShiLogTag  chronic_disease=" + huanzheInfo.getManxingbingIds());
        System.out.println("KangGuanShiLogTag  doc_type_ids=" + huanzheInfo.getAihaoIds());
        System.out.println("KangGuanShiLogTag  occupation_id=" + huanzheInfo.getZhiyeId());
        System.out.println("KangGuanShiLogTag  id=" + huanzheInfo.getId());

        // submitHuanzheInfo2 takes its fields in a different order from submitHuanzheInfo (gender
        // before name, the allergy and chronic-disease ids before age), so moving arguments
        // between the two calls needs checking against each service signature.
        RetrofitFactory.getService().submitHuanzheInfo2(url, token, tel,
                huanzheInfo.getGender(),
                huanzheInfo.getName(false),
                huanzheInfo.getGuominshiIds(),
                huanzheInfo.getManxingbingIds(),
                huanzheInfo.getAge(false),
                huanzheInfo.getHeight(false),
                huanzheInfo.getWeight(false),
                huanzheInfo.getAihaoIds(),
                huanzheInfo.getZhiyeId(),
                huanzheInfo.getId())
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;
                        String errMsg = null;
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                // success depends only on ret; the later errMsg read cannot undo
                                // it, so a missing "errMsg" leaves errMsg null while success stays
                                // true.
                                success = true;
                            }
                            errMsg = result.getString("errMsg");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(success, errMsg);
                        }
                    }
                });
    }

    public interface TijianQuestionsCallback{
        void onResult(List<TijianQuestionEntity> list);
    }
    /**
     * Fetches the medical questions for one patient from BASE_URL_3; the whole "datas" object goes
     * to JsonHelper.createTijianQuestionData, which fills the list in place.
     */
    public static void getTijianQuestions(LifecycleTransformer lifecycleTransformer,
                                          String huanzheId, final TijianQuestionsCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_3 + "api/v30/medical/questions";
        RetrofitFactory.getService().getTijianQuestions(url, token, huanzheId)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<TijianQuestionEntity> list = new ArrayList<>();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createTijianQuestionData(datas, list);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Receives a CaijiResultEntity whose success, test number and cart id are set only when the
     * reply's status is 1.
     */
    public interface SubmitQuestionCallback{
        void onResult(CaijiResultEntity result);
    }

    /**
     * Submits the collected medical data. imgs must hold at least three entries: positions 0, 1
     * and 2 become mian_img, sheshang_img and shexia_img, and a shorter list throws
     * IndexOutOfBoundsException on the calling thread before any request is sent.
     */
    public static void submitTijianQuestionData(LifecycleTransformer lifecycleTransformer,
                                                List<String> imgs,
                                                String wenzhens,
                                                String tel,
                                                String complaint,
                                                String patId,
                                                final SubmitQuestionCallback callback)  {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_3 + "api/doctor/medical/submit";

        String mian_img = imgs.get(0);
        String sheshang_img = imgs.get(1);
        String shexia_img = imgs.get(2);
        // wangzhens is set here rather than taken from a parameter, and is sent as it stands.
        String wangzhens = "";

        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  mianImg=" + mian_img);
        System.out.println("KangGuanShiLogTag  sheshangImg=" + sheshang_img);
        System.out.println("KangGuanShiLogTag  shexiaImg=" + shexia_img);
        System.out.println("KangGuanShiLogTag  wangzhens=" + wangzhens);
        System.out.println("KangGuanShiLogTag  wenzhens=" + wenzhens);
        System.out.println("KangGuanShiLogTag  tel=" + tel);
        System.out.println("KangGuanShiLogTag  complaint=" + complaint);
        System.out.println("KangGuanShiLogTag  pat_id=" + patId);
        System.out.println("KangGuanShiLogTag  channel=" + "xinxicaiji");
        // The channel is the fixed "xinxicaiji", the same constant the three question-submit
        // methods below send.
        RetrofitFactory.getService().submitTijianQuestionData(url, token, mian_img, sheshang_img, shexia_img, wangzhens,
                wenzhens.toString(), tel, complaint, patId, "xinxicaiji")
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Created before parsing so the callback gets a non-null entity with
                        // success unset whenever the reply cannot be read.
                        CaijiResultEntity entity = new CaijiResultEntity();
                        try {
                            // This handler never reads the top-level "ret"; it goes straight to
                            // datas.status, so a reply without "datas" ends in the catch block and
                            // delivers the default entity.
                            JSONObject datas = result.getJSONObject("datas");
                            int status = datas.getInt("status");
                            // Only status 1 marks success; any other status skips the test number
                            // and cart id but still reads errMsg below.
                            if (status == 1){
                                entity.setSuccess(true);
                                entity.setTestSn(datas.getString("test_sn"));
                                entity.setCart_id(datas.getString("cart_id"));
                            }
                            // errMsg comes from inside "datas" here, not from the top level as in
                            // the submitHuanzheInfo handlers.
                            entity.setErrMsg(datas.getString("errMsg"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                });
    }

    /**
     * Shared by the three question-submit methods, all of which parse their reply through
     * onHuanzhecaijiResult.
     */
    public interface SubmitHuanzheCaijiCallback{
        void onResult(boolean success, String testSn, String cartId);
    }

    /**
     * Submits the chosen question ids for one patient and category to the subHealth endpoint on
     * BASE_URL_3, with the fixed "xinxicaiji" channel.
     */
    public static void submitHuanzheWenti(LifecycleTransformer lifecycleTransformer,
                                          String huanzheId,
                                          String wenti_ids,
                                          int cateId,
                                          final SubmitHuanzheCaijiCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/doctor/subHealth/submit";

        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  pat_id=" + huanzheId);
        System.out.println("KangGuanShiLogTag  diseaseId=" + cateId);
        System.out.println("KangGuanShiLogTag  channel=" + "xinxicaiji");
        System.out.println("KangGuanShiLogTag  test_sn=" + wenti_ids);

        RetrofitFactory.getService().submitHuanzheWenti(url, token, huanzheId,
                cateId, wenti_ids, "xinxicaiji")
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Handing the reply to the shared parser keeps the three submit methods
                        // reporting success, testSn and cartId the same way.
                        onHuanzhecaijiResult(result, callback);
                    }
                });
    }


    /**
     * Same flow as submitHuanzheWenti but sends custom_ids in place of a category id, to the
     * custom endpoint.
     */
    public static void submitHuanzheDingzhi(LifecycleTransformer lifecycleTransformer,
                                          String huanzheId,
                                          String custom_ids,
                                          String wenti_ids,
                                          final SubmitHuanzheCaijiCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/doctor/custom/submit";

        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  pat_id=" + huanzheId);
        System.out.println("KangGuanShiLogTag  custom_ids=" + custom_ids);
        System.out.println("KangGuanShiLogTag  channel=" + "xinxicaiji");
        System.out.println("KangGuanShiLogTag  test_sn=" + wenti_ids);

        RetrofitFactory.getService().submitHuanzheDingzhi(url, token, huanzheId,
                custom_ids, wenti_ids, "xinxicaiji")
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        onHuanzhecaijiResult(result, callback);
                    }
                });
    }

    /**
     * Same flow again with only the patient id and question ids, to the solarTerm endpoint.
     */
    public static void submitHuanzheJieqi(LifecycleTransformer lifecycleTransformer,
                                            String pat_id,
                                            String wenti_ids,
                                            final SubmitHuanzheCaijiCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/doctor/solarTerm/submit";

        System.out.println("KangGuanShiLogTag  url=" + url);
        System.out.println("KangGuanShiLogTag  pat_id=" + pat_id);
        System.out.println("KangGuanShiLogTag  channel=" + "xinxicaiji");
        System.out.println("KangGuanShiLogTag  test_sn=" + wenti_ids);

        RetrofitFactory.getService().submitHuanzheJieqi(url, token, pat_id,
                wenti_ids, "xinxicaiji")
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        onHuanzhecaijiResult(result, callback);
                    }
                });
    }

    /**
     * Shared reply parser for the three question submits. success is set before the fields are
     * read, so ret 0 with "test_sn" present but "cart_id" missing delivers success true, the test
     * number, and a null cartId.
     */
    private static void onHuanzhecaijiResult(JSONObject result, SubmitHuanzheCaijiCallback callback) {
        String testSn = null;
        String cartId = null;
        boolean success = false;
        try {
            int code = result.getInt("ret");
            if (code == 0) {
                success = true;
                // "datas" is read only on ret 0, so a failing reply never throws here and delivers
                // success false with both strings null.
                JSONObject datas = result.getJSONObject("datas");
                testSn = datas.getString("test_sn");
                cartId = datas.getString("cart_id");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(success, testSn, cartId);
        }
    }

    public interface TiaoliQuestiionsCallback{
        void onResult(List<TiaoliQuestionTypeEntity> list);
    }

    /**
     * Loads the question types from the subhealthy endpoint on BASE_URL_3; the whole "datas"
     * object goes to JsonHelper.createTiaoliQuestionTypeList, which fills the list in place.
     */
    public static void getTiaoliQuestions(LifecycleTransformer lifecycleTransformer,
                                           final TiaoliQuestiionsCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/v30/subhealthy/disease";

        RetrofitFactory.getService().getTiaoliQuestions(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<TiaoliQuestionTypeEntity> list = new ArrayList<>();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createTiaoliQuestionTypeList(datas, list);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    public interface DingzhiZhuanquCallback{
        void onResult(List<DingzhiZhuanquEntity> list);
    }

    /**
     * Loads the custom-section contents from BASE_URL_3; JsonHelper.createDingzhiZhuanquData fills
     * the list from "datas" in place, and the callback gets an empty list on a non-zero ret.
     */
    public static void getDingzhiZhuanqu(LifecycleTransformer lifecycleTransformer,
                                          final DingzhiZhuanquCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/v30/custom/contents";

        RetrofitFactory.getService().getDingzhiZhuanqu(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<DingzhiZhuanquEntity> list = new ArrayList<>();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createDingzhiZhuanquData(datas, list);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    public interface CaijiHuanzheInitCallback{
        void onResult(CaijiQuanxianEntity entity);
    }

    /**
     * Fetches the collection setup from the init_all endpoint;
     * JsonHelper.createCaijiQuanxianEntity copies "datas" into the entity, which stays
     * default-constructed on a non-zero ret.
     */
    public static void getHuanzheCaijiInit(LifecycleTransformer lifecycleTransformer,
                                         final CaijiHuanzheInitCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_3;
        String url = urlBase + "api/doctor/medical/init_all";

        RetrofitFactory.getService().getHuanzheCaijiInit(url, token)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        CaijiQuanxianEntity entity = new CaijiQuanxianEntity();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createCaijiQuanxianEntity(datas, entity);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                });
    }

    public interface QianzaikehuDetailCallback{
        void onResult(QianzaikehuDetailEntity entity);
    }

    /**
     * Fetches the care logs for one CRM record; JsonHelper.createQianzaikehuDetail fills the
     * entity from "datas" in place.
     */
    public static void getQianzaikehuDetail(LifecycleTransformer lifecycleTransformer,
                                            String crm_id,
                                            final QianzaikehuDetailCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url = urlBase + "api/v10/diagnose/crm/getCrmCareLogs";

        RetrofitFactory.getService().getQianzaikehuDetail(url, token, crm_id)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        QianzaikehuDetailEntity entity = new QianzaikehuDetailEntity();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JsonHelper.createQianzaikehuDetail(datas, entity);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                });
    }


    public interface FangqiQianzaikehuCallback{
        void onResult(boolean success);
    }

    /**
     * Abandons a CRM record by crm_id; the reply is read only for its ret code.
     */
    public static void fangqiQianzaikehu(LifecycleTransformer lifecycleTransformer,
                                         String crm_id,
                                         final FangqiQianzaikehuCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url = urlBase + "api/v10/diagnose/crm/abandonCrm";

        RetrofitFactory.getService().fangqiQianzaikehu(url, token, crm_id)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                // success reflects ret alone; no other field of the reply is read.
                                success = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(success);
                        }
                    }
                });
    }


    public interface GuanhuaiKehuCallback{
        void onResult(boolean success);
    }

    /**
     * Adds a care-log entry with the given content to a CRM record; as with fangqiQianzaikehu,
     * success is true only when ret is 0.
     */
    public static void guanhuaiKehu(LifecycleTransformer lifecycleTransformer,
                                            String crm_id,
                                         String content,
                                            final GuanhuaiKehuCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url = urlBase + "api/v10/diagnose/crm/addCrmCareLogs";

        RetrofitFactory.getService().guanhuaiKehu(url, token, crm_id, content)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        boolean success = false;
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                success = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(success);
                        }
                    }
                });
    }

    /**
     * Fetches one page of a patient's services; patId, page and type are sent as they are, and the
     * reply becomes ServiceHuanzheEntity rows delivered as a CommonEntity list through
     * PublicPresenter's callback type.
     */
    public static void getServiceListForHuanzhe(LifecycleTransformer lifecycleTransformer,
                                         final int patId,
                                         final int page,
                                         int type,
                                         final PublicPresenter.CommonListCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url = urlBase + "api/v20/patient/patient/getAllServiceList";

        RetrofitFactory.getService().getServiceListForHuanzhe(url, token, patId, page, type)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<CommonEntity> list = new ArrayList<>();
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                // "title" is read before the list, so if it is missing nothing is
                                // parsed and the callback gets an empty list.
                                String header = datas.getString("title");
                                JSONArray array = datas.getJSONArray("list");
                                List<ServiceHuanzheEntity> entityList = JsonUtil.jsonToObjs(array, ServiceHuanzheEntity.class);
                                // Only page 1 marks a first element: page 1 with three rows flags
                                // index 0 alone, and page 2 flags none, so each list built page by
                                // page has at most one flagged row.
                                boolean isFirstPage = page == 1;
                                for (int i = 0; i < entityList.size(); i++){
                                    ServiceHuanzheEntity tmp = entityList.get(i);
                                    // Every row gets view type -73, the page's shared title and
                                    // the requested patient id, since the rows in the reply do not
                                    // carry these.
                                    tmp.setViewType(-73);
                                    tmp.setServiceTotal(header);
                                    tmp.setHuanzheId(patId);
                                    if (isFirstPage && i == 0){
                                        tmp.setFirstEle(true);
                                    }
                                }
                                // Rows are added only after the loop, so the list holds either all
                                // tagged rows or none.
                                list.addAll(entityList);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }


    public interface HuanzheServiceDetailCallback{
        void onResult(List<HuanzheServiceStatueEntity> list, String detailHeader);
    }

    /**
     * Fetches the service status entries for one patient and test number; each entry is stamped
     * with both values, and the title comes back as a separate header string.
     */
    public static void getServiceDetailForHuanzhe(LifecycleTransformer lifecycleTransformer,
                                         final int patId,
                                         final String testSn,
                                         final HuanzheServiceDetailCallback callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String urlBase = MyUrlConfig.BASE_URL_2;
        String url = urlBase + "api/v20/patient/patient/getServiceLabel";

        RetrofitFactory.getService().getServiceDetailForHuanzhe(url, token, patId, testSn)
                .compose(BasePresenter.<JSONObject>threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Unlike the other handlers, the list starts as null, so the callback
                        // receives null, not an empty list, on a non-zero ret or when mapping
                        // fails; callers must handle null.
                        List<HuanzheServiceStatueEntity> list = null;
                        // The header starts as an empty string, which is what the callback gets
                        // whenever "title" is not read.
                        String detailHeader = "";
                        try {
                            int code = result.getInt("ret");
                            if (code == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                JSONArray array = datas.getJSONArray("list");
                                list = JsonUtil.jsonToObjs(array, HuanzheServiceStatueEntity.class);
                                for (HuanzheServiceStatueEntity tmp : list){
                                    tmp.setTestSn(testSn);
                                    tmp.setHuanzheId(patId);
                                }
                                // The title is read after the list is mapped and stamped, so a
                                // reply without "title" still delivers the full list with the
                                // header left as its default.
                                detailHeader = datas.getString("title");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list, detailHeader);
                        }
                    }
                });
    }

}
