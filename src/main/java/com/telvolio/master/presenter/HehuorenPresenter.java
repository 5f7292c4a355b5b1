/*
 * Fetches pending entries for the signed-in user from the partner review endpoint and turns each
 * one into a DaishenheDianzhuEntity holding a phone, a creation time and first/last flags. The
 * entities go to the callback as a list that is empty on any failure.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.DaishenheDianzhuEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HehuorenPresenter extends BasePresenter {

    public interface DaishenheDianzhuListCallback {
        void onResult(List<DaishenheDianzhuEntity> list);
    }
    public static void getDaishenheDianzhuList(LifecycleTransformer lifecycleTransformer, DaishenheDianzhuListCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/partnerReviewList";
        RetrofitFactory.getService()
                .getDaishenheDianzhuList(url, uid)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Starts empty, so a nonzero ret, a missing datas.list or a parse error
                        // delivers an empty list instead of null.
                        List<DaishenheDianzhuEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONArray array = result.getJSONObject("datas").getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    DaishenheDianzhuEntity en = new DaishenheDianzhuEntity();
                                    // Each entity gets view type -49 and the tel and create_time
                                    // strings. A missing key throws and ends the loop, leaving
                                    // only the earlier entries in the list.
                                    en.setViewType(-49);
                                    en.setPhone(jsonObject.getString("tel"));
                                    en.setTime(jsonObject.getString("create_time"));
                                    // Both checks are index-based. With one element, both hold, so
                                    // that entity is marked first and last. With three elements,
                                    // index 0 is first and index 2 is last.
                                    if (i == 0) {
                                        en.setFirstEle(true);
                                    }
                                    if (i == array.length() - 1) {
                                        en.setEndEle(true);
                                    }
                                    list.add(en);
                                }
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
}
