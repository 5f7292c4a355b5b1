package com.telvolio.master.model.http;

import com.github.retrofitlibrary.ErrorMsgEntity;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Turns the response body of a request into the JSONObject that onResult gets, on the main
 * thread (see BasePresenter.threadSchedulers). onResult runs once per request:
 * - success: the parsed body and a null ErrorMsgEntity;
 * - failure (no connection, HTTP error, a body that is not a JSON object): a JSONObject
 *   {"ret": -1, "errMsg": "..."} and an ErrorMsgEntity, so that every presenter's "ret == 0"
 *   check takes its failure path and the callers that show errMsg show the reason.
 */
public abstract class MyObserver implements Observer<ResponseBody> {

    private static final String Net_Error = "网络连接失败，请稍后重试！";
    private static final String Data_Error = "数据解析错误！";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseBody.string());
        } catch (Exception e) {
            e.printStackTrace();
            onResult(createErrorJson(Data_Error), new ErrorMsgEntity());
            return;
        }
        onResult(jsonObject, null);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onResult(createErrorJson(Net_Error), new ErrorMsgEntity());
    }

    @Override
    public void onComplete() {
    }

    private static JSONObject createErrorJson(String errMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ret", -1);
            jsonObject.put("errMsg", errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected abstract void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity);
}
