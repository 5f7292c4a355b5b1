/*
 * Fetches marketing data for the signed-in user from four endpoints: a type list, a paged item
 * list for an id, a poster list for an id, and a poster-making request that returns the poster
 * image URL. Each method builds its endpoint URL and sends the uid from preferences plus its own
 * arguments through the shared service. It then parses the JSON reply inside the observer. A reply
 * counts only when ret is 0. Otherwise, or on any parse error, the callback gets null, except for
 * the paged items, which come back as an empty list.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.HaibaoItemEntity;
import com.telvolio.master.model.entity.HaibaoTypeEntity;
import com.telvolio.master.model.entity.HaibaoYulanEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HaibaoPresenter extends BasePresenter {

    public interface HaibaoTypeCallback {
        void onResult(List<HaibaoTypeEntity> list);
    }
    public interface HaibaoListCallback {
        void onResult(List<CommonEntity> list);
    }
    public interface HaibaoYulanListCallback {
        void onResult(List<HaibaoYulanEntity> list);
    }
    public interface HaibaoCreateCallback {
        void onResult(String imgUrl);
    }


    /**
     * Delivers null, not an empty list, when ret is nonzero or datas is not an array, so the
     * callback must handle null.
     */
    public static void getHaibaoType(LifecycleTransformer lifecycleTransformer, HaibaoTypeCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/type";
        RetrofitFactory.getService()
                .getHaibaoType(url, uid)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<HaibaoTypeEntity> list = null;
                        try {
                            if (result.getInt("ret") == 0) {
                                list = JsonUtil.jsonToObjs(result.getJSONArray("datas"),
                                        HaibaoTypeEntity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Items are read from datas.data, one level deeper than in the type and poster lists, which
     * read datas itself.
     */
    public static void getHaibaoList(LifecycleTransformer lifecycleTransformer, int id, int pageIndex, int pageSize, HaibaoListCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/lists";
        RetrofitFactory.getService()
                .getHaibaoList(url, uid, id, pageIndex, pageSize)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Typed as CommonEntity, the element type HaibaoListCallback takes. It
                        // starts empty, so any failure delivers an empty list, never null.
                        List<CommonEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                List<HaibaoItemEntity> temp = JsonUtil.jsonToObjs(
                                        result.getJSONObject("datas").getJSONArray("data"),
                                        HaibaoItemEntity.class);
                                for (HaibaoItemEntity item : temp) {
                                    // Every parsed item is tagged with view type -21 before the
                                    // batch is added. addAll runs only after parsing and tagging
                                    // succeed, so a throw leaves the list empty rather than
                                    // half-filled.
                                    item.setViewType(-21);
                                }
                                list.addAll(temp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * The id is sent with the uid, and the reply's datas must itself be an array of
     * HaibaoYulanEntity objects.
     */
    public static void getHaibaoYulanList(LifecycleTransformer lifecycleTransformer, int id, HaibaoYulanListCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/poster/lists";
        RetrofitFactory.getService()
                .getHaibaoYulanList(url, uid, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Stays null unless ret is 0 and datas parses, so callers receive null on
                        // any failure.
                        List<HaibaoYulanEntity> list = null;
                        try {
                            if (result.getInt("ret") == 0) {
                                list = JsonUtil.jsonToObjs(
                                        result.getJSONArray("datas"),
                                        HaibaoYulanEntity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Sends templateId plus an empty string as the last argument of the createHaibao request.
     */
    public static void createHaibao(LifecycleTransformer lifecycleTransformer, int templateId, HaibaoCreateCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_4 + "module/api/sxkys/oper/marketing/poster/make";
        RetrofitFactory.getService()
                .createHaibao(url, uid, templateId, "")
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Null unless ret is 0 and datas.status is 1. For example, ret 0 with
                        // status 0 gives null. A missing poster_url also gives null, because
                        // getString throws before the assignment and the exception is caught.
                        String imgUrl = null;
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject datas = result.getJSONObject("datas");
                                if (datas.getInt("status") == 1) {
                                    imgUrl = datas.getString("poster_url");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(imgUrl);
                        }
                    }
                });
    }
}
