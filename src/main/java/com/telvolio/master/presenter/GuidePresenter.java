/*
 * Asks the server which guide popups apply to the signed-in user for a given type, and hands the
 * resulting integers to a callback. The request carries the uid read from preferences, and the
 * reply is parsed inside the observer into a list that is empty, never null, on any failure.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuidePresenter extends BasePresenter {

    public interface GuideListCallback {
        void onResult(List<Integer> typeList);
    }
    public static void getGuideList(LifecycleTransformer lifecycleTransformer, int type, GuideListCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v20/doctor/guide/doctorGuide";
        RetrofitFactory.getService()
                .getGuideList(url, uid, type)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Starts empty, so a nonzero ret, a missing datas or popup_types key, or a
                        // parse error still delivers an empty list.
                        List<Integer> typeList = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONArray array = result.getJSONObject("datas").getJSONArray("popup_types");
                                for (int i = 0; i < array.length(); i++) {
                                    // If an element fails to read as an int, the loop stops, and
                                    // the values added before it are still delivered.
                                    typeList.add(array.getInt(i));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(typeList);
                        }
                    }
                });
    }
}
