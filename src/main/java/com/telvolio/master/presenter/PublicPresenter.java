/*
 * Wraps HTTP calls that several screens share: file uploads, lists of occupations and document
 * types, message lists, feedback, SMS codes, app version status, share text, geocoding and
 * tracking reports. Each request method builds a URL from a base in MyUrlConfig and usually sends
 * the user id from UserSharedPreferences as the token. It sends the request through
 * RetrofitFactory's service, composes it with threadSchedulers and the caller's lifecycle (or
 * null), and subscribes a MyObserver. Each observer checks the JSON "ret" code ("status" for
 * geocoding), parses what it needs and passes the result to that call's callback interface,
 * falling back to false, null or an empty list. getCheckStatue writes its result into
 * MyApplication.checkStatue instead, and report ignores the reply.
 */
package com.telvolio.master.presenter;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;
import com.github.chuanchic.utilslibrary.PackageUtil;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.CommonSelectType;
import com.telvolio.master.model.entity.FileUploadEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.model.entity.PicSelectEntity;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.ChannelUtil;
import com.telvolio.master.util.MD5Util;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicPresenter extends BasePresenter {

    /**
     * Receives the outcome of a set-style request parsed by onSet: success, and the server's error
     * text when it failed.
     */
    public interface SetCallback {
        void onResult(boolean success,String message);
    }

    /**
     * Turns a reply that is already parsed into a callback result: "ret" equal to 0 means success
     * with a null message, and any other code sends the "errMsg" text. A null response or a
     * missing key lands in the catch. success then stays false and message stays null, so a
     * failure with no text is possible. A null callback is skipped, so the parsing has no effect.
     */
    public static void onSet(JSONObject response,SetCallback callback){
        boolean success = false;
        String message = null;
        try {
            if (response.getInt("ret") == 0) {
                success = true;
            } else {
                message = response.getString("errMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(success,message);
        }
    }

    /**
     * Receives the raw reply of the multipart upload with no parsing, so the caller must read
     * "ret" itself.
     */
    public interface UploadFileCallback {
        void onResult(JSONObject jsonObject);
    }

    /**
     * Unpacks a FileUploadEntity into the form key, target URL and local file, then delegates to
     * the multipart overload below.
     */
    public static void uploadFile(LifecycleTransformer lifecycle, FileUploadEntity entity, UploadFileCallback callback) {
        uploadFile(lifecycle, entity.getFileUploadKey(), entity.getFileUploadUrl(),
                entity.getLocalFile(), callback);
    }

    /**
     * Posts one file as a multipart request to a full URL chosen by the caller, not a path under a
     * MyUrlConfig base.
     */
    public static void uploadFile(LifecycleTransformer lifecycle, String fileUploadKey, String fileUploadUrl,
                                  File file, UploadFileCallback callback) {
        // The part's file name is taken from the local file's name, so the server sees the same
        // name as on disk.
        String fileName = file.getName();
        String token = UserSharedPreferences.getInstance().getUid();

        MediaType TYPE_TEXT = MediaType.parse("application/json;charset=utf-8");
        MediaType TYPE_IMG = MediaType.parse("image/jpeg");

        // Besides the file, the form carries two text parts: "token" with the user id and "code"
        // fixed to "file".
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("token", RequestBody.create(TYPE_TEXT, token));
        requestBodyMap.put("code", RequestBody.create(TYPE_TEXT, "file"));
        // The file part goes under the caller's form key and is always labelled image/jpeg,
        // whatever the file's real type.
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileUploadKey, fileName, RequestBody.create(TYPE_IMG, file));

        RetrofitFactory.getService().uploadFile(fileUploadUrl, requestBodyMap, body)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        // The reply passes through untouched, errorMsg is dropped, and the
                        // callback gets whatever response MyObserver supplies.
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });

    }

    /**
     * Receives the upload result: a success flag plus the "img_url" and "local" values from the
     * reply's "datas" object.
     */
    public interface UploadFileCallback2 {
        void onResult(boolean isSuccess, String img_url, String local);
    }

    /**
     * Asks the uploadImg endpoint to take a file by its path with a caller-given code. The request
     * is built through the service's form-style uploadFile overload, not a multipart body.
     */
    public static void uploadFile(LifecycleTransformer lifecycle,String filePath,String code,UploadFileCallback2 callback){
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/file/uploadImg";
        RetrofitFactory.getService().uploadFile(url,token,filePath,code)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        boolean isSuccess = false;
                        String img_url = null;
                        String local = null;
                        // The flag becomes true only after both strings are read. If "img_url"
                        // exists but "local" is missing, the callback gets false together with a
                        // non-null img_url.
                        try {
                            if (response.getInt("ret") == 0) {
                                JSONObject datas = response.getJSONObject("datas");
                                img_url = datas.getString("img_url");
                                local = datas.getString("local");
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(isSuccess,img_url,local);
                        }
                    }
                });
    }

    /**
     * Receives the parsed occupation list. It is never null, and it is empty when the request or
     * parsing fails.
     */
    public interface WorkersCallback {
        void onResult(List<CommonSelectEntity> workersEntities);
    }

    /**
     * Fetches every occupation from getAllOccupations and delivers them as selectable entries.
     */
    public static void getAllWorkers(LifecycleTransformer lifecycle, WorkersCallback callback) {
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/getAllOccupations";
        RetrofitFactory.getService().getAllWorkers(url)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        // The list is created before parsing, so a non-zero "ret", a null response
                        // or a thrown exception still yields an empty list.
                        ArrayList<CommonSelectEntity> datas = new ArrayList<>();
                        try {
                            if (response.getInt("ret") == 0) {
                                // The entries sit in "datas.occupations".
                                // JsonHelper.createWorkerData adds them to the list passed in, not
                                // to a new one.
                                JSONArray dataArray = response.getJSONObject("datas").getJSONArray("occupations");
                                JsonHelper.createWorkerData(dataArray, datas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(datas);
                        }
                    }
                });
    }

    /**
     * Receives the parsed document-type list, which is empty rather than null on failure.
     */
    public interface AihaosCallback {
        void onResult(List<CommonSelectType> aihaosEntities);
    }

    /**
     * Fetches every document type from getAllDocTypes. The parsing mirrors getAllWorkers, except
     * that it reads "datas.doc_types" through JsonHelper.createAihaoData.
     */
    public static void getAllAihaos(LifecycleTransformer lifecycle, AihaosCallback callback) {
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/user/getAllDocTypes";
        RetrofitFactory.getService().getAllAihaos(url)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        ArrayList<CommonSelectType> datas = new ArrayList<>();
                        try {
                            if (response.getInt("ret") == 0) {
                                // A missing "doc_types" array throws here, and the callback then
                                // gets the empty list.
                                JSONArray dataArray = response.getJSONObject("datas").getJSONArray("doc_types");
                                JsonHelper.createAihaoData(dataArray, datas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(datas);
                        }
                    }
                });
    }

    /**
     * Receives one page of messages. It is never null, and it is empty on failure.
     */
    public interface MessageListCallback {
        void onResult(List<CommonEntity> messages);
    }

    /**
     * Requests one page of messages for the current user. The page, page size and type go to the
     * server as given, with no checks here.
     */
    public static void getMessageList(LifecycleTransformer lifecycle, int page, int pageSize, int type, MessageListCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/news/message/getMessageList";
        RetrofitFactory.getService().getMessageList(url, token, page, pageSize, type)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        ArrayList<CommonEntity> datas = new ArrayList<>();
                        try {
                            if (response.getInt("ret") == 0) {
                                // Messages are read from "datas.messages" and appended by
                                // JsonHelper.createMessageList to the list created above.
                                JSONArray dataArray = response.getJSONObject("datas").getJSONArray("messages");
                                JsonHelper.createMessageList(dataArray, datas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(datas);
                        }
                    }
                });
    }

    /**
     * Receives the list for getHezuoPinpaiList, which is never null.
     */
    public interface HezuoPinpaiListCallback {
        void onResult(List<CommonEntity> list);
    }

    /**
     * Requests the list using MyUrlConfig.BASE_URL_2 unchanged as the URL, with no token.
     */
    public static void getHezuoPinpaiList(LifecycleTransformer lifecycle, HezuoPinpaiListCallback callback) {
        final String url = MyUrlConfig.BASE_URL_2;
        RetrofitFactory.getService().getHezuoPinpaiList(url)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        // Whatever the reply, the callback gets this list, which nothing in the
                        // method fills, so it arrives empty.
                        List<CommonEntity> datas = new ArrayList<>();
                        try {
                            if (response.getInt("ret") == 0) {
                                JSONArray dataArray = response.getJSONObject("datas").getJSONArray("messages");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(datas);
                        }
                    }
                });
    }

    /**
     * A general callback for lists of CommonEntity. No method in this class calls it.
     */
    public interface CommonListCallback {
        void onResult(List<CommonEntity> datas);
    }

    /**
     * Receives only whether the feedback was accepted.
     */
    public interface FeedbackCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Sends feedback text together with the selected pictures' local paths as one joined string.
     */
    public static void submitFeedback(LifecycleTransformer lifecycle, String content,
                                      List<PicSelectEntity> datas, FeedbackCallback callback) {
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/help/feedback";
        // The local image paths are joined with "|" and no separator follows the last one. For
        // example, paths a, b and c become "a|b|c", and a single path a stays "a". The add tile
        // (no local path) is not a picture and is left out.
        String images = "";
        // The list must not be null, because size() is called on it. An empty list, or one holding
        // only the add tile, sends an empty images string.
        for (int i = 0; i < datas.size(); i++) {
            PicSelectEntity pic = datas.get(i);
            if (TextUtils.isEmpty(pic.getImgLocal())) {
                continue;
            }
            images += images.isEmpty() ? pic.getImgLocal() : "|" + pic.getImgLocal();
        }
        RetrofitFactory.getService().submitFeedback(url, token, content, images)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        // Success means "ret" equal to 0. Any other code, a null response or a
                        // parse error gives false.
                        boolean isSuccess = false;
                        try {
                            if (response.getInt("ret") == 0) {
                                isSuccess = true;
                            } else {
                                isSuccess = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(isSuccess);
                        }
                    }
                });
    }


    /**
     * Receives whether the SMS request or the code check succeeded. getPhoneCode and
     * validPhoneCode both use it.
     */
    public interface PhoneCodeCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Asks the send_message_direct endpoint on BASE_URL_1 to send a code to the phone number,
     * passing the user id and the caller's code.
     */
    public static void getPhoneCode(LifecycleTransformer lifecycle, String phone, String code, PhoneCodeCallback callback) {
        String user_id = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_1 + "api/sms/send_message_direct";
        RetrofitFactory.getService().getPhoneCode(url, user_id, phone, code)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        // The result is only whether "ret" equals 0. No server message reaches the
                        // caller.
                        boolean isSuccess = false;
                        try {
                            if (response.getInt("ret") == 0) {
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(isSuccess);
                        }
                    }
                });
    }

    /**
     * Checks an SMS code at checkSmsCode on BASE_URL_1. The parameters and result handling match
     * getPhoneCode.
     */
    public static void validPhoneCode(LifecycleTransformer lifecycle, String phone, String code, PhoneCodeCallback callback) {
        String user_id = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_1 + "api/doctor/checkSmsCode";
        RetrofitFactory.getService().validPhoneCode(url, user_id, phone, code)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        boolean isSuccess = false;
                        try {
                            if (response.getInt("ret") == 0) {
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(isSuccess);
                        }
                    }
                });
    }

    /**
     * Fetches the app version record and stores its "online" value in the static
     * MyApplication.checkStatue. There is no callback, so readers must check that field after the
     * reply arrives. A failure leaves the field as it was.
     */
    public static void getCheckStatue() {
        String user_id = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/doctor/get_app_version";
        // The version string joins the package version code and the channel code with a dot. For
        // example, version code 25 and channel 3 become "25.3".
        int version = PackageUtil.getVersionCode(MyApplication.INSTANCE);
        int channel = ChannelUtil.getChannelCode();
        System.out.println("KangGuanShiLogTag  渠道码=" + version + "." + channel);
        String version_num = version+"."+channel;
        int user_type = 17;
        // A null lifecycle goes into threadSchedulers, so this request is tied to no screen.
        RetrofitFactory.getService().checkStatue(url, user_id,user_type,version_num)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(null))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        try {
                            if (response.getInt("ret") == 0) {
                                JSONObject datas = response.getJSONObject("datas");
                                // The value is read from "datas.version.online". A missing level
                                // throws before the assignment, so a partial reply never changes
                                // the field.
                                JSONObject version = datas.getJSONObject("version");
                                String online = version.getString("online");
                                MyApplication.checkStatue = online;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Receives the parsed share content, or null when the request or parsing fails.
     */
    public interface ShareCallback {
        void onResult(ShareEntity shareEntity);
    }

    /**
     * Fetches invite-companion share content for the given to_reg_id. No token is sent.
     */
    public static void getYaoqingHuobanShare(LifecycleTransformer lifecycle, int to_reg_id, ShareCallback callback) {
        final String url = MyUrlConfig.BASE_URL_2 + "api/v10/share/inviteCompanion/activity";
        RetrofitFactory.getService().getYaoqingHuobanShare(url, to_reg_id)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        ShareEntity shareEntity = null;
                        try {
                            if (response.getInt("ret") == 0) {

                                JSONObject datas = response.getJSONObject("datas");
                                // The share fields come from "datas.share_text" and
                                // JsonHelper.createShareEntity builds the entity. A non-zero "ret"
                                // leaves the entity null.
                                JSONObject share_text = datas.getJSONObject("share_text");
                                shareEntity = JsonHelper.createShareEntity(share_text);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(shareEntity);
                        }
                    }
                });
    }

    /**
     * Receives the geocoded coordinates, or null when they could not be obtained.
     */
    public interface LocationCallback {
        void onResult(LocationEntity location);
    }

    /**
     * Geocodes an address through the map web service on BASE_URL_7 and returns its latitude and
     * longitude.
     */
    public static void getLocationByAddress(LifecycleTransformer lifecycle, String region, String detail, LocationCallback callback) {
        // The region and detail are joined with no separator. For example, region "A" and detail
        // "B" give the address "AB", and the region is also sent as its own parameter.
        String address = region + detail;
        String url = MyUrlConfig.BASE_URL_7 + "ws/geocoder/v1";
        String key = MyApplication.INSTANCE.getResources().getString(R.string.TencentMapAppKey);
        // The signature string is the request path plus the address, key and region query in that
        // order, followed directly by the secret key from resources. The values are not
        // URL-encoded here. If the parameters sent below change, this string must change with
        // them.
        String SIG = "/ws/geocoder/v1?address=" + address + "&key=" + key + "&region=" + region +
                MyApplication.INSTANCE.getResources().getString(R.string.TencentWebServiceSecretKey);
        // The signature sent is the MD5 of that string, not the string itself.
        SIG = MD5Util.md5(SIG);
        RetrofitFactory.getService().getLocationByAddress(url, key, region, address, SIG)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(lifecycle))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                        LocationEntity locationEntity = null;
                        try {
                            // This service reports success with "status" equal to 0, not "ret".
                            if (response.getInt("status") == 0) {
                                JSONObject result = response.getJSONObject("result");
                                JSONObject location = result.getJSONObject("location");
                                double lat = location.getDouble("lat");
                                double lng = location.getDouble("lng");
                                // The entity is created only after both coordinates parse, so the
                                // caller gets either both values or null.
                                locationEntity = new LocationEntity();
                                locationEntity.setLat(lat);
                                locationEntity.setLng(lng);
                            }
                        } catch (Exception e) {
                        }
                        if (callback != null) {
                            callback.onResult(locationEntity);
                        }
                    }
                });
    }

    /**
     * Sends a tracking event built from a ReportEntity without waiting for a result. A null entity
     * sends nothing.
     */
    public static void report(ReportEntity reportEntity) {
        if (reportEntity == null) {
            return;
        }
        String typeCode = reportEntity.getShare_record_type_code();
        // When the entity asks for it, its suffix is appended to the type code. For example, code
        // "abc" with suffix "1" is sent as "abc1".
        if (reportEntity.isContainSuffix()) {
            typeCode += reportEntity.getSuffix();
        }
        int source_id = reportEntity.getSource_id();
        int to_reg_id = reportEntity.getTo_reg_id();
        String test_sn = reportEntity.getTest_sn();
        String token = UserSharedPreferences.getInstance().getUid();
        String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/buriedPoint";
        // A null lifecycle is used and the observer does nothing, so the outcome is never seen by
        // the app.
        RetrofitFactory.getService().report(url, token, typeCode, source_id, to_reg_id, test_sn)
                .compose(PublicPresenter.<JSONObject>threadSchedulers(null))
                .subscribe(new MyObserver() {
                    @Override
                    protected void onResult(JSONObject response, ErrorMsgEntity errorMsg) {
                    }
                });
    }

}
