/*
 * Runs an exam flow for the signed-in user against four endpoints: the list of exam types, the
 * questions for one exam id, submitting chosen answers, and reading back the score. Submission
 * flattens each question's selected answers into a comma-separated id string inside a JSON array,
 * sent as one string parameter. A reply counts only when ret is 0. On failure, the lists come back
 * empty, the submit flag is false, and the result entity is delivered without setScore being
 * called.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.KaoheAnswerEntity;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.model.entity.KaoheResultEntity;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KaohePresenter extends BasePresenter {

    public interface KaoheCallback {
        void onResult(List<KaoheTypeEntity> list);
    }
    public static void getKaoheTypeList(LifecycleTransformer lifecycleTransformer, KaoheCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/doctor/doctor/getExamTypeList";
        RetrofitFactory.getService()
                .getKaoheTypeList(url, uid)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // Starts empty and is replaced only when ret is 0 and datas.res parses, so
                        // failures deliver an empty list.
                        List<KaoheTypeEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                list = JsonUtil.jsonToObjs(result.getJSONObject("datas").getJSONArray("res"),
                                        KaoheTypeEntity.class);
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

    public interface KaoheQuestionCallback {
        void onResult(List<KaoheQuestionEntity> list);
    }

    /**
     * relatedUrl is passed along unchanged with the exam id, and the questions are read from
     * datas.res.
     */
    public static void getKaoheQuestionList(LifecycleTransformer lifecycleTransformer, int id, String relatedUrl, KaoheQuestionCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/doctor/doctor/getExamQuestions";
        RetrofitFactory.getService()
                .getKaoheQuestionList(url, uid, id, relatedUrl)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        List<KaoheQuestionEntity> list = new ArrayList<>();
                        try {
                            if (result.getInt("ret") == 0) {
                                list = JsonUtil.jsonToObjs(result.getJSONObject("datas").getJSONArray("res"),
                                        KaoheQuestionEntity.class);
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

    public interface SubmitKaoheQuestionCallback {
        void onResult(boolean success);
    }

    public static void submitKaoheQuestions(LifecycleTransformer lifecycleTransformer, int id, List<KaoheQuestionEntity> questionList, SubmitKaoheQuestionCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/doctor/doctor/saveExamAnswer";
        // Each element is an object with exam_id and choose_ids, and the whole array becomes a
        // single string argument of the request.
        JSONArray jsonArray = new JSONArray();
        try {
            for (KaoheQuestionEntity item : questionList) {
                JSONObject obj = new JSONObject();
                // The object is added before it is filled. The array holds the same reference, so
                // the later puts still show up in it.
                jsonArray.put(obj);
                obj.put("exam_id", item.getId());
                String answers = "";
                for (KaoheAnswerEntity answer : item.getQuestions()) {
                    // Only answers whose select value equals 1 count as chosen.
                    if (answer.getSelect() == 1) {
                        answers += answer.getId() + ",";
                    }
                }
                // Drops the trailing comma: with ids 3 and 7 selected, the loop builds "3,7," and
                // this trims it to "3,7". With no selection, the string stays empty and is sent as
                // choose_ids.
                if (answers.contains(",")) {
                    answers = answers.substring(0, answers.length() - 1);
                }
                obj.put("choose_ids", answers);
            }
        } catch (Exception e) {
        }
        // Any exception while building the array is swallowed above, and whatever was built so far
        // is still submitted.
        RetrofitFactory.getService()
                .submitKaoheQuestions(url, uid, id, jsonArray.toString())
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // True only when ret is 0. Any other ret, or a reply without ret, gives
                        // false.
                        boolean success = false;
                        try {
                            if (result.getInt("ret") == 0) {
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

    public interface KaoheResultCallback {
        void onResult(KaoheResultEntity result);
    }

    /**
     * Only the score is copied from datas.res into the delivered entity.
     */
    public static void getKaoheResult(LifecycleTransformer lifecycleTransformer, int id, KaoheResultCallback callback) {
        String uid = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/doctor/doctor/getExamResult";
        RetrofitFactory.getService()
                .getKaoheResult(url, uid, id)
                .compose(threadSchedulers(lifecycleTransformer))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject result, ErrorMsgEntity errorMsgEntity) {
                        // The callback always receives this entity, never null. setScore runs only
                        // when ret is 0 and datas.res.score reads as an int.
                        KaoheResultEntity resultEntity = new KaoheResultEntity();
                        try {
                            if (result.getInt("ret") == 0) {
                                JSONObject answerObj = result.getJSONObject("datas").getJSONObject("res");
                                int score = answerObj.getInt("score");
                                resultEntity.setScore(score);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(resultEntity);
                        }
                    }
                });
    }
}
