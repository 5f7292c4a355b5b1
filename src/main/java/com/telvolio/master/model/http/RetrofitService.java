/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one request whose
 * address comes wholly from the caller's url argument. GET methods send their other arguments as
 * query parameters, while @FormUrlEncoded POST methods send them as form fields in the body. Every
 * method returns Observable<ResponseBody>, so the Retrofit instance that builds the implementation
 * needs an RxJava 2 call adapter, and nothing is sent until a subscriber arrives. Each
 * subscription sends a fresh request, and the raw body goes to the subscriber, who parses it; most
 * methods also take a token sent under the key token.
 */
package com.telvolio.master.model.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * Sends the phone number with two type strings, all three in the query string. getValidateCode
     * sends the same tel, client_type and func_type keys plus three geetest values. The server
     * reads each value only under the exact key written here.
     */
    @GET
    Observable<ResponseBody> getInitCode(@Url String url,@Query("tel")String phone,
                          @Query("client_type")String client_type,@Query("func_type")String func_type);

    /**
     * The three geetest values are passed through unchanged as query values. If one of them is
     * null, Retrofit omits its key rather than sending it empty. For example, a null seccode
     * produces a URL with geetest_challenge and geetest_validate only.
     */
    @GET
    Observable<ResponseBody> getValidateCode(@Url String url,@Query("tel")String phone,
                             @Query("client_type")String client_type,
                             @Query("func_type")String func_type,
                             @Query("geetest_challenge")String challenge,
                          @Query("geetest_validate")String validate,
                          @Query("geetest_seccode")String seccode);

    /**
     * identity, gender and is_read_protocol are ints, so they always appear in the body, with 0
     * sent when the caller has no value. String fields such as hospital or area drop out of the
     * body when null. The code key is spelled verifycode here and verifyCode in validPhoneCode,
     * and form keys are matched with case.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> register(@Url String url,@Field("login_type")String login_type,
                         @Field("verifycode")String verifycode,
                         @Field("tel")String tel,
                         @Field("deviceToken")String deviceToken,
                    @Field("from")String from,
                    @Field("identity")int identity,
                    @Field("realname")String realname,
                    @Field("gender")int gender,
                    @Field("province")String province,
                    @Field("city")String city,
                    @Field("area")String area,
                    @Field("hospital")String hospital,
                    @Field("is_read_protocol")int is_read_protocol
                                   );

    /**
     * Unlike register, login is a GET, so the code, device token and other values travel in the
     * URL query string and not in a body. app_id is an int and is always present. For example,
     * from=null with app_id=3 yields a query with app_id=3 and no from key.
     */
    @GET
    Observable<ResponseBody> login(@Url String url,@Query("login_type")String login_type,
                   @Query("verifycode")String verifycode,
                   @Query("tel")String tel,
                   @Query("from")String from,
                   @Query("deviceToken")String deviceToken,
                   @Query("app_type")String app_type,
                   @Query("front_key_name")String front_key_name,
                   @Query("app_id")int app_id
                   );

    /**
     * Sends the phone number under tel. validPhoneCode sends it under phone, so the two calls
     * cannot share one key constant.
     */
    @GET
    Observable<ResponseBody> getPhoneCode(@Url String url,@Query("token")String token,@Query("tel")String tel,@Query("func_type")String func_type);

    /**
     * Uses phone and verifyCode, where register and login use tel and verifycode. Each key must
     * stay spelled exactly as written for the server to find the value.
     */
    @GET
    Observable<ResponseBody> validPhoneCode(@Url String url,@Query("token")String token,
                          @Query("phone")String phone,
                          @Query("verifyCode")String verifyCode);
    @GET
    Observable<ResponseBody> getUserInfo(@Url String url, @Query("token")String token,@Query("app_type")String app_type);

    /**
     * As with every method here, the request is only made on subscribe. A caller that builds this
     * Observable and never subscribes never reaches the server.
     */
    @GET
    Observable<ResponseBody> logout(@Url String url, @Query("token")String token);


    /**
     * Every profile string is sent only when non-null, so a caller can leave a value out by
     * passing null. gender and occupation_id are ints and always reach the body. For example,
     * passing gender 0 and occupation_id 0 still writes gender=0&occupation_id=0.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyUserinfo(@Url String url, @Field("token")String token,
                             @Field("province")String province,
                             @Field("city")String city,
                             @Field("area")String area,
                             @Field("memo")String memo,
                             @Field("photo")String photo,
                             @Field("gender")int gender,
                             @Field("occupation_id")int occupation_id,
                             @Field("ascription")String ascription,
                             @Field("ascription_2")String ascription_2,
                             @Field("department")String department,
                    @Field("realname")String realname,
                    @Field("id_card_number")String id_card_number
                             );
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyDoctor(@Url String url, @Field("token")String token,
                                             @Field("credentials")int credentials);


    /**
     * Reads with the token alone. Its counterpart modifyKangguanshi writes the profile under
     * realname and photo, while saveNotKangguanshi uses name and avatar instead.
     */
    @GET
    Observable<ResponseBody> getKangguanshiInfo(@Url String url, @Query("token")String token);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyKangguanshi(@Url String url, @Field("token")String token,
                             @Field("realname")String realname,
                             @Field("photo")String photo,
                             @Field("slogan1")String slogan1,
                             @Field("memo")String memo,
                             @Field("gender")int gender,
                             @Field("province")String province,
                             @Field("city")String city,
                             @Field("area")String area
    );

    @GET
    Observable<ResponseBody> getNotKangguanshiInfo(@Url String url, @Query("token")String token);

    /**
     * select_id and is_specialist are ints and always sent. saveKangguanshi also sends
     * is_specialist, but with only the token beside it.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> saveNotKangguanshi(@Url String url, @Field("token") String token,
                 @Field("name") String name,
                 @Field("avatar") String avatar,
                 @Field("social_position") String social_position,
                 @Field("introduction") String introduction,
                 @Field("select_id") int select_id,
                 @Field("is_specialist") int is_specialist);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> saveKangguanshi(@Url String url, @Field("token") String token,
                           @Field("is_specialist") int is_specialist);


    /**
     * Paging goes out as page and pagesize. Other list methods use page_size or pageSize, and the
     * server reads only the spelling given. For example, page=2, pageSize=20, param=null and
     * type=0 send token, page=2, pagesize=20 and type=0, with no param key.
     */
    @GET
    Observable<ResponseBody> getXiajiDianpuList(@Url String url,@Query("token")String token,
                                         @Query("page")int page,
                                         @Query("pagesize")int pageSize,
                                          @Query("param")String param,
                                          @Query("type")int type
                                          );

    @GET
    Observable<ResponseBody> getXiajiDianpuDetail(@Url String url,@Query("token")String token,
                                         @Query("id")int id);

    @GET
    Observable<ResponseBody> getDaishenheDianzhuList(@Url String url,@Query("token")String token);

    /**
     * The filter text goes under parame here, unlike param in getXiajiDianpuList. type and
     * service_status are ints, so both are sent even at 0.
     */
    @GET
    Observable<ResponseBody> getHuanzheNewList(@Url String url,@Query("token")String token,
                                            @Query("page")int page,
                                            @Query("page_size")int pageSize,
                                                @Query("parame")String parame,
                                            @Query("type")int type,
                                               @Query("service_status")int service_status
    );
    /**
     * Pages by page and page_size, with the token and no filter arguments.
     */
    @GET
    Observable<ResponseBody> getQianzaiKehuList(@Url String url,@Query("token")String token,
                                         @Query("page")int page,
                                               @Query("page_size")int page_size
    );
    @GET
    Observable<ResponseBody> getNewHuanzheList(@Url String url,@Query("token")String token);

    /**
     * Sends a whole file as one base64 string in a form body. Base64 turns every 3 bytes into 4
     * characters, so a 3,000-byte image becomes 4,000 characters. Form encoding then escapes each
     * +, / and = as three characters. The overload below is chosen instead when the caller passes
     * a parts map and a file part.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Field("token") String token,
                         @Field("base64") String base64,
                         @Field("type") String type
                                   );

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url,
                                  @PartMap Map<String,RequestBody> params,
                                  @Part MultipartBody.Part file);

    /**
     * position is an int and is always sent, so 0 is a real value here and not an absent one.
     */
    @GET
    Observable<ResponseBody> getHomeBottomData(@Url String url,@Query("token")String token,
                                         @Query("position")int position
    );

    /**
     * getDianpuInfo and getDianpuShareData send the same token and p_id, so the url argument alone
     * decides which data comes back.
     */
    @GET
    Observable<ResponseBody> getDianpuInfo(@Url String url,@Query("token")String token,
                                           @Query("p_id")int p_id);


    @GET
    Observable<ResponseBody> getDianpuShareData(@Url String url,@Query("token")String token,
                                           @Query("p_id")int p_id);

    /**
     * Sends status as an int together with tel. A null tel drops its key, while status is always
     * present.
     */
    @GET
    Observable<ResponseBody> checkKaidianShenqing(@Url String url,@Query("token")String token,
                                            @Query("status")int status,@Query("tel")String tel
    );

    /**
     * The banner images go as three separate fields. With only two images, passing null for
     * banner_3 leaves that key out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> dianpuShenqing(@Url String url, @Field("token")String token,
                                            @Field("banner_1")String banner_1,
                                            @Field("banner_2")String banner_2,
                                            @Field("banner_3")String banner_3,
                                            @Field("partner_name")String partner_name,
                                            @Field("tel")String tel,
                                            @Field("logo")String logo,
                                            @Field("introduction")String introduction
);
    /**
     * test_sn, order_id and source reappear across the diagnosis, prescription and order methods
     * below, in different parameter orders. Here the order is test_sn, order_id, source, while
     * getZhenduanResult takes test_sn, source, order_id. Since all three are Strings, swapping
     * them still compiles.
     */
    @GET
    Observable<ResponseBody> getZhenduanData(@Url String url,@Query("token")String token,
                                          @Query("test_sn")String test_sn,
                                             @Query("order_id")String order_id,
                                             @Query("source")String source
);
    /**
     * Each int[] field is sent as one pair per element under the same key. For example, mianjb {2,
     * 5} gives mianjb=2&mianjb=5. An empty or null array sends no mianjb key at all. The
     * single-value ints such as mianse and taizhi are always sent, while taise is a String and is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitZhenduanData(@Url String url, @Field("token")String token,
                                            @Field("test_sn")String test_sn,
                                        @Field("mianse") int mianse,
                                            @Field("miangz")int miangz,
                                            @Field("mianjb")int[] mianjb,
                                            @Field("chunse")int chunse,
                                            @Field("shexing") int shexing,
                                            @Field("shexingjb") int[] shexingjb,
                                            @Field("shese") int shese,
                                            @Field("shesejb") int[] shesejb,
                                            @Field("taizhi")int taizhi,
                                            @Field("taise")String taise,
                                        @Field("source") String source,
                                        @Field("order_id") String order_id
                                                );

    /**
     * Takes the same three strings as getZhenduanData, but source comes before order_id. Callers
     * must therefore match arguments by name and not by position.
     */
    @GET
    Observable<ResponseBody> getZhenduanResult(@Url String url,@Query("token")String token,
                                               @Query("test_sn")String test_sn,
                                               @Query("source")String source,
                                               @Query("order_id")String order_id
    );

    /**
     * Sends both test_sn and test_sn_new, so the server receives the old and new identifiers in
     * one query string.
     */
    @GET
    Observable<ResponseBody> confirmZhenduanResult(@Url String url,@Query("token")String token,
                                               @Query("test_sn")String test_sn,
                                                   @Query("test_sn_new")String test_sn_new,
                                                   @Query("order_id")String order_id
    );

    /**
     * A GET, so free text such as memo is percent-encoded into the URL. A long memo lengthens the
     * request line rather than a body.
     */
    @GET
    Observable<ResponseBody> saveTizhiZhengxing(@Url String url,@Query("token")String token,
                                                @Query("test_sn")String test_sn,
                                                @Query("main")String main,
                                                @Query("minor")String minor,
                                                @Query("syndrome_main")String syndrome_main,
                                                @Query("syndrome_minor")String syndrome_minor,
                                                @Query("memo")String memo,
                                                @Query("order_id")String order_id
    );

    @GET
    Observable<ResponseBody> getWeekcareShare(@Url String url,@Query("token")String token
    );
    @GET
    Observable<ResponseBody> getKaoheTypeList(@Url String url,@Query("token")String token
    );

    /**
     * type_id is an int and always present; exam_sn is dropped when null.
     */
    @GET
    Observable<ResponseBody> getKaoheQuestionList(@Url String url,@Query("token")String token,
                                              @Query("type_id")int type_id,@Query("exam_sn")String exam_sn
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitKaoheQuestions(@Url String url,
                                              @Field("token")String token,
                                               @Query("type_id")int type_id,
                                               @Field("answer")String answer);

    @GET
    Observable<ResponseBody> getKaoheResult(@Url String url,@Query("token")String token,
                                                 @Query("type_id")int type_id
    );

    /**
     * The whole contact payload travels as one parame string, so any joining or serializing
     * happens before this call.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addContacts(@Url String url,@Field("token")String token,
                                         @Field("parame")String parame);


    /**
     * All phone numbers go in one tels string, so the caller joins them beforehand.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> filterContacts(@Url String url,@Field("token")String token,
                                      @Field("tels")String tels);

    /**
     * Sends no token or other parameters; the request depends on the url alone. getAllAihaos,
     * getManxingbingGuominshi and getHezuoPinpaiList work the same way.
     */
    @GET
    Observable<ResponseBody> getAllWorkers(@Url String url);

    @GET
    Observable<ResponseBody> getAllAihaos(@Url String url);

    /**
     * Sends no token, only key, region, address and sig. The address text is percent-encoded into
     * the query, and a null sig leaves that key out.
     */
    @GET
    Observable<ResponseBody> getLocationByAddress(@Url String url,
                                                  @Query("key")String key,
                                                  @Query("region")String region,
                                                  @Query("address")String address,
                                                  @Query("sig")String sig
    );
    @GET
    Observable<ResponseBody> getHuanzheDetail(@Url String url,@Query("token")String token,
                                               @Query("patient_id")int patient_id
    );

    /**
     * position, page and page_size are ints and always sent. For example, page 1 with page_size 10
     * asks for the first ten entries of the chosen position.
     */
    @GET
    Observable<ResponseBody> getMessageList(@Url String url,@Query("token")String token,
                                            @Query("position")int position,
                                              @Query("page")int page,
                                              @Query("page_size")int page_size
    );
    @GET
    Observable<ResponseBody> getRenzhengStatue(@Url String url,@Query("token")String token
    );

    /**
     * diag_times is a String and may be omitted by passing null, but open_stat is an int and
     * always reaches the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyServiceStatue(@Url String url,@Field("token")String token,
                                                   @Field("diag_times")String diag_times,
                                                 @Field("open_stat")int open_stat
    );

    @GET
    Observable<ResponseBody> getTiaoliQuestions(@Url String url,@Query("token")String token
    );

    /**
     * pat_id is a String here but an int in getTijianReport under the same key. An int 42 and the
     * string "42" produce the same query text.
     */
    @GET
    Observable<ResponseBody> getTijianQuestions(@Url String url,@Query("token")String token,
                                                @Query("pat_id")String pat_id
    );
    /**
     * The three images and the two answer sets each go as a single string field. A null image
     * field is simply left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitTijianQuestionData(@Url String url,@Field("token")String token,
                                                @Field("mianImg")String mianImg,
                                                      @Field("sheshangImg")String sheshangImg,
                                                      @Field("shexiaImg")String shexiaImg,
                                                      @Field("wangzhens")String wangzhens,
                                                      @Field("wenzhens")String wenzhens,
                                                      @Field("tel")String tel,
                                                      @Field("complaint")String complaint,
                                                      @Field("pat_id")String pat_id,
                                                      @Field("channel")String channel
    );
    @GET
    Observable<ResponseBody> getServiceDetailForHuanzhe(@Url String url, @Query("token")String token,
                                                @Query("patient_id")int patient_id,@Query("test_sn")String test_sn
    );
    @GET
    Observable<ResponseBody> getServiceStatue(@Url String url,@Query("token")String token);


    /**
     * Uses the camel-case key testSn, unlike test_sn elsewhere. getTiaoliReport and getJieqiReport
     * take the same token, testSn and pat_id, so only the url picks the report.
     */
    @GET
    Observable<ResponseBody> getTijianReport(@Url String url,@Query("token")String token,
                              @Query("testSn")String testSn,
                                             @Query("pat_id")int patId);
    @GET
    Observable<ResponseBody> getTiaoliReport(@Url String url,@Query("token")String token,
                                             @Query("testSn")String testSn,
                                             @Query("pat_id")int patId);

    /**
     * fangan_id and pat_id are ints and always sent; testSn is dropped when null.
     */
    @GET
    Observable<ResponseBody> getFanganDetail(@Url String url,@Query("token")String token,
                                             @Query("testSn")String testSn,
                                             @Query("fangan_id")int fangan_id,
                                             @Query("pat_id")int pat_id
    );

    @GET
    Observable<ResponseBody> getDingzhiReport(@Url String url,@Query("token")String token,
                                         @Query("testSn")String testSn,
                                              @Query("pat_id")int pat_id
    );

    @GET
    Observable<ResponseBody> getDingzhiZhuanqu(@Url String url,@Query("token")String token);

    @GET
    Observable<ResponseBody> getTixianHelp(@Url String url,@Query("token")String token
    );

    /**
     * getQianzaikehuDetail and fangqiQianzaikehu send the same token and tel, and both are GETs.
     * Each subscription repeats the request.
     */
    @GET
    Observable<ResponseBody> getQianzaikehuDetail(@Url String url,@Query("token")String token,
                                                  @Query("tel")String tel
    );
    @GET
    Observable<ResponseBody> fangqiQianzaikehu(@Url String url,@Query("token")String token,
                                               @Query("tel")String tel
    );

    @GET
    Observable<ResponseBody> getManxingbingGuominshi(@Url String url);


    /**
     * way is a String and is omitted when null, leaving just token and tel.
     */
    @GET
    Observable<ResponseBody> guanhuaiKehu(@Url String url,@Query("token")String token,
                                          @Query("tel")String tel,
                                          @Query("way")String way
    );

    @GET
    Observable<ResponseBody> getHuanzheList(@Url String url,@Query("token")String token
    );

    @GET
    Observable<ResponseBody> getHuanzheInfo(@Url String url,@Query("token")String token,
                                            @Query("tel")String tel
    );
    @GET
    Observable<ResponseBody> getHuanzheCaijiInit(@Url String url,@Query("token")String token
    );

    /**
     * latitude and longitude are doubles written through String.valueOf, so 31.2304 goes as
     * "31.2304" and an unknown 0 goes as "0.0". The switch fields and tel_display are ints and
     * always present. partner_service_list is one string, so any list is serialized beforehand.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitDianpuInfo(@Url String url,@Field("token")String token,
                                              @Field("id")int id,
                                              @Field("banner_1") String banner_1,
                                              @Field("banner_2") String banner_2,
                                              @Field("banner_3") String banner_3,
                                              @Field("partner_name") String partner_name,
                                              @Field("business_type") int business_type,
                                              @Field("logo") String logo,
                                              @Field("tel") String tel,
                                              @Field("business_date") String business_date,
                                              @Field("business_time") String business_time,
                                              @Field("introduction") String introduction,
                                              @Field("slogan_switch") int slogan_switch,
                                              @Field("slogan_1") String slogan_1,
                                              @Field("slogan_2") String slogan_2,
                                              @Field("slogan_3") String slogan_3,
                                              @Field("partner_service_switch") int partner_service_switch,
                                              @Field("partner_service_list") String partner_service_list,
                                              @Field("national_code") String national_code,
                                              @Field("detail_addr") String detail_addr,
                                              @Field("latitude") double latitude,
                                              @Field("longitude") double longitude,
                                              @Field("tel_display") int tel_display
    );
    @GET
    Observable<ResponseBody> getDianpuBiaoqianList(@Url String url,@Query("token")String token
    );

    /**
     * The chosen label ids go as one string, and partner_label_switch is an int that is always
     * sent.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> saveDianpuBiaoqian(@Url String url,@Field("token")String token,
                                              @Field("partner_label_ids")String partner_label_ids,
                                                @Field("partner_label_switch")int partner_label_switch
    );
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addCustomDianpuBiaoqian(@Url String url,@Field("token")String token,
                                                @Field("name")String name
    );
    /**
     * label_id is an int, so a caller cannot leave it out; a 0 is sent as label_id=0.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteCustomDianpuBiaoqian(@Url String url,@Field("token")String token,
                                               @Field("label_id")int label_id
    );
    @GET
    Observable<ResponseBody> getDianpuTagList(@Url String url,@Query("token") String token,
                                               @Query("p_id") int p_id
    );

    @GET
    Observable<ResponseBody> getYouhuiquanDetail(@Url String url,@Query("token")String token,
                                                @Query("partner_coupon_comb_coupon_base_id")int partner_coupon_comb_coupon_base_id
    );

    /**
     * flag and partner_coupon_comb_id are ints and always present in the query.
     */
    @GET
    Observable<ResponseBody> getYouhuiquanAddList(@Url String url,@Query("token")String token,
                                                 @Query("partner_coupon_comb_id")int partner_coupon_comb_id,
                                                  @Query("flag")int flag
    );

    /**
     * The limit and the two amounts are ints, so they cannot carry fractions. The times are
     * Strings passed through exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyYouhuiquan(@Url String url, @Field("token")String token,
                                              @Field("partner_coupon_comb_coupon_base_id")int partner_coupon_comb_coupon_base_id,
                                              @Field("start_time")String start_time,
                                              @Field("end_time")String end_time,
                                              @Field("limit_num")int limit_num,
                                              @Field("condition_amount")int condition_amount,
                                              @Field("discount_amount")int discount_amount,
                                              @Field("coupon_name")String coupon_name,
                                              @Field("explain")String explain
    );

    /**
     * Sends several coupon ids as one string under partner_coupon_comb_coupon_base_ids, alongside
     * the group id.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> saveOrFabuYouhuiquan(@Url String url, @Field("token")String token,
                                                @Field("partner_coupon_comb_id")int partner_coupon_comb_id,
                                                @Field("partner_coupon_comb_coupon_base_ids")String partner_coupon_comb_coupon_base_ids
    );

    /**
     * finishYouhuiquan and deleteYouhuiquan send the same partner_coupon_comb_id key; only the url
     * differs.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> finishYouhuiquan(@Url String url,@Field("token")String token,
                                                  @Field("partner_coupon_comb_id")int partner_coupon_comb_id
    );

    /**
     * trade_amount is a double written with Double.toString in the query. 100.5 goes as "100.5"
     * and 100 as "100.0". From 10,000,000 up it switches to exponent form, for example 12345678.0
     * goes as "1.2345678E7".
     */
    @GET
    Observable<ResponseBody> submitTixian(@Url String url,@Query("token")String token,
                                                  @Query("trade_amount")double trade_amount,
                                                  @Query("bank_id")int bank_id
    );

    @GET
    Observable<ResponseBody> getDuanxinmoban(@Url String url,@Query("token")String token
    );

    /**
     * All prescription entries go in one fangans string, with test_sn, source and order_id beside
     * it. getKaifangData reads them back using the same three keys.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> saveKaifangData(@Url String url, @Field("token")String token,
                                                @Field("test_sn")String test_sn,
                                                 @Field("source")String source,
                                                 @Field("order_id")String order_id,
                                                 @Field("fangans")String fangans
    );

    @GET
    Observable<ResponseBody> getKaifangData(@Url String url,@Query("token")String token,
                                             @Query("test_sn")String test_sn,
                                                @Query("source")String source,
                                                @Query("order_id")String order_id
    );
    /**
     * Several cart ids go as one cart_ids string. deleteOrderCart takes the same two keys with a
     * different url.
     */
    @GET
    Observable<ResponseBody> getOrderCart(@Url String url, @Query("token")String token,
                                          @Query("test_sn")String testSn,
                                          @Query("cart_ids")String cartIds
    );

    @GET
    Observable<ResponseBody> createDianpuHaibao(@Url String url, @Query("token")String token,
                                          @Query("id")int id
    );

    /**
     * poster_id is an int and always sent; introduce is dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> createHaibao(@Url String url, @Field("token")String token,
                                                @Field("poster_id")int poster_id,
                                                @Field("introduce")String introduce
    );

    @GET
    Observable<ResponseBody> getDianpuZhanshiList(@Url String url,
                                              @Query("token")String token
    );

    @GET
    Observable<ResponseBody> getDianpuYulanUrl(@Url String url,
                                                  @Query("token")String token,
                                               @Query("func")String func
    );

    /**
     * All image references go as one images string with the feedback text in cont.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitFeedback(@Url String url,
                                                  @Field("token")String token,
                                            @Field("cont")String cont,
                                               @Field("images")String images
    );
    @GET
    Observable<ResponseBody> getHaibaoType(@Url String url,@Query("token")String token);


    /**
     * marketing_type_id, page and page_size are ints and always present.
     */
    @GET
    Observable<ResponseBody> getHaibaoList(@Url String url,
                                          @Query("token")String token,
                                          @Query("marketing_type_id")int marketing_type_id,
                                          @Query("page")int page,
                                          @Query("page_size")int page_size
    );

    /**
     * Builds an order from order_goods and cart, while createOrder2 refers to an existing
     * order_id. In both, coupon_id and shipping_address_id are Strings and can be left out with
     * null. pay_id is an int and is always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> createOrder(@Url String url,@Field("token")String token,
                             @Field("order_goods")String order_goods,
                             @Field("cart")String cart,
                             @Field("order_no")String order_no,
                             @Field("coupon_id")String coupon_id,
                             @Field("shipping_address_id")String shipping_address_id,
                             @Field("pay_id")int pay_id,
                             @Field("gateway")String gateway,
                             @Field("redirect")String redirect
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> createOrder2(@Url String url, @Field("token")String token,
                                         @Field("order_id")String order_id,
                                         @Field("coupon_id")String coupon_id,
                                             @Field("shipping_address_id")String shipping_address_id,
                                         @Field("pay_id")int pay_id,
                                         @Field("gateway")String gateway,
                                         @Field("redirect")String redirect
    );

    @GET
    Observable<ResponseBody> deleteOrderCart(@Url String url, @Query("token")String token,
                                             @Query("test_sn")String testSn,
                                             @Query("cart_ids")String cartIds
    );

    /**
     * Sends cart_ids and order_id as query values. getOrderConfirm2 instead posts client_type as
     * an int with a cart string in a form body.
     */
    @GET
    Observable<ResponseBody> getOrderConfirm(@Url String url, @Query("token")String token,
                                             @Query("cart_ids")String cartIds,
                                             @Query("order_id")String order_id
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getOrderConfirm2(@Url String url, @Field("token")String token,
                                              @Field("client_type")int clientType,
                                              @Field("cart")String cart
    );

    @GET
    Observable<ResponseBody> getCartIds(@Url String url, @Query("token")String token,
                                        @Query("test_sn")String testSn
    );

    /**
     * refreshOrder finds the order by test_sn, while refreshOrder2 uses order_id and order_sn.
     */
    @GET
    Observable<ResponseBody> refreshOrder(@Url String url, @Query("token")String token,
                                          @Query("test_sn")String testSn
    );

    @GET
    Observable<ResponseBody> refreshOrder2(@Url String url, @Query("token")String token,
                                          @Query("order_id")String order_id,
                                           @Query("order_sn")String order_sn

    );

    /**
     * flag is an int and always sent, so 0 reaches the server as flag=0. The string keys test_sn,
     * order_id and source are each dropped when null.
     */
    @GET
    Observable<ResponseBody> getOrderDetail(@Url String url, @Query("token")String token,
                                            @Query("test_sn")String testSn,
                                            @Query("order_id")String order_id,
                                            @Query("source")String source,
                                            @Query("flag")int flag
    );

    @GET
    Observable<ResponseBody> getOrderDetailGenjin(@Url String url, @Query("token")String token,
                                                  @Query("test_sn")String testSn
    );
    @GET
    Observable<ResponseBody> getOrderDetailDianpuService(@Url String url, @Query("token")String token,
                                                         @Query("test_sn")String testSn
    );

    @GET
    Observable<ResponseBody> getOrderDetailDianpuService2(@Url String url, @Query("token")String token,
                                                         @Query("order_id")String order_id
    );

    /**
     * client_type is an int here, while getInitCode sends client_type as a String.
     */
    @GET
    Observable<ResponseBody> getOrderDetailDaizhifu(@Url String url, @Query("token")String token,
                                                  @Query("client_type")int client_type
    );

    /**
     * Paging keys differ across the order lists. This one uses pagesize, getOrderListDianpuService
     * uses pageSize, and the product and purchase lists use page_size.
     */
    @GET
    Observable<ResponseBody> getOrderListGenjin(@Url String url, @Query("token")String token,
                                                @Query("page")int page,
                                                @Query("pagesize")int pagesize
    );

    @GET
    Observable<ResponseBody> getOrderListDianpuService(@Url String url, @Query("token")String token,
                                                       @Query("page")int page,
                                                       @Query("pageSize")int pageSize
    );

    @GET
    Observable<ResponseBody> getOrderListDianpuProduct(@Url String url, @Query("token")String token,
                                                       @Query("page")int page,
                                                       @Query("page_size")int pageSize
    );

    @GET
    Observable<ResponseBody> getOrderListDaigoumai(@Url String url, @Query("token")String token,
                                                       @Query("page")int page,
                                                       @Query("page_size")int pageSize
    );
    /**
     * order_status is an int here but a String in getOrderListProduct, under the same key.
     */
    @GET
    Observable<ResponseBody> getOrderListForYisheng(@Url String url, @Query("token")String token,
                                                   @Query("type")String type,
                                                    @Query("order_status")int order_status,
                                                   @Query("page")int page,
                                                   @Query("page_size")int pageSize
    );
    /**
     * patient_id and is_virtual are ints and always present, so 0 is sent rather than omitted.
     */
    @GET
    Observable<ResponseBody> getOrderListForHuanzhe(@Url String url, @Query("token")String token,
                                                    @Query("patient_id")int patient_id,
                                                    @Query("is_virtual")int is_virtual,
                                                    @Query("page")int page,
                                                    @Query("page_size")int pageSize
    );

    @GET
    Observable<ResponseBody> getServiceListForHuanzhe(@Url String url, @Query("token")String token,
                                                    @Query("patient_id")int patient_id,
                                                    @Query("page")int page,
                                                    @Query("page_size")int pageSize
    );


    @GET
    Observable<ResponseBody> getOrderListProduct(@Url String url, @Query("token")String token,
                                                 @Query("order_status")String order_status,
                                                 @Query("page")int page,
                                                 @Query("page_size")int pageSize
    );

    /**
     * submitHuanzheInfo2 sends the same keys plus id, but in a different parameter order. For
     * example, sex follows nickName here and precedes it there. age, height and weight are Strings
     * passed through as given.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitHuanzheInfo(@Url String url, @Field("token")String token,
                                             @Field("tel")String tel,
                                             @Field("nick_name")String nickName,
                                             @Field("sex")int sex,
                                             @Field("age")String age,
                                             @Field("height")String height,
                                             @Field("weight")String weight,
                                             @Field("allergy")String allergy,
                                             @Field("chronic_disease")String chronicDisease,
                                             @Field("doc_type_ids")String docTypeIds,
                                               @Field("occupation_id")String occupationId
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitHuanzheInfo2(@Url String url, @Field("token")String token,
                                             @Field("tel")String tel,
                                            @Field("sex")int sex,
                                             @Field("nick_name")String nickName,
                                             @Field("allergy")String allergy,
                                             @Field("chronic_disease")String chronicDisease,
                                             @Field("age")String age,
                                             @Field("height")String height,
                                             @Field("weight")String weight,
                                             @Field("doc_type_ids")String docTypeIds,
                                               @Field("occupation_id")String occupationId,
                                            @Field("id")int id
    );

    /**
     * The three image arguments are ints sent as query values, while order_id is a String and may
     * be left out with null.
     */
    @GET
    Observable<ResponseBody> submitBohui(@Url String url, @Query("token")String token,
                                               @Query("test_sn")String testSn,
                                               @Query("main_img")int mainImg,
                                               @Query("sheshang_img")int sheshangImg,
                                               @Query("shexia_img")int shexiaImg,
                                                 @Query("order_id")String orderId
    );


    /**
     * The address goes as plain strings, and national_code is dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addShouhuoAddress(@Url String url, @Field("token")String token,
                                          @Field("mobile")String mobile,
                                          @Field("address")String address,
                                                 @Field("receiver_name")String receiverName,
                                               @Field("national_code")String nationalCode
    );

    @GET
    Observable<ResponseBody> getNewOrdersUsers(@Url String url,@Query("token") String token
    );

    /**
     * Pages with pagesize, not page_size.
     */
    @GET
    Observable<ResponseBody> getGuanhuaiList(@Url String url,@Query("token") String token,
                                             @Query("page") int page,
                                             @Query("pagesize") int pageSize
    );

    @GET
    Observable<ResponseBody> getHuodongYouhuiquanList(@Url String url,@Query("token") String token
    );


    /**
     * getHuodongTuiguang and getHuodongTuiguangImg send the same token and id, and id is a String
     * here.
     */
    @GET
    Observable<ResponseBody> getHuodongTuiguang(@Url String url,@Query("token") String token,
                                                   @Query("id") String id
    );

    @GET
    Observable<ResponseBody> getHuodongTuiguangImg(@Url String url,@Query("token") String token,
                                                @Query("id") String id
    );

    @GET
    Observable<ResponseBody> getHuodongTixing(@Url String url,@Query("token") String token
    );

    @GET
    Observable<ResponseBody> getJieqiReport(@Url String url, @Query("token")String token,
                                            @Query("testSn")String testSn,
                                             @Query("pat_id")int patId
    );
    /**
     * type and imgsize are ints and always sent; order_id is dropped when null.
     */
    @GET
    Observable<ResponseBody> getTaiyangma(@Url String url, @Query("token")String token,
                                          @Query("order_id")String orderId,
                                          @Query("type")int type,
                                          @Query("imgsize")int imgsize
    );

    /**
     * submitHuanzheJieqi, submitHuanzheWenti and submitHuanzheDingzhi all send token, pat_id,
     * test_sn and channel. Wenti adds diseaseId as an int, and Dingzhi adds custom_ids as one
     * string.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitHuanzheJieqi(@Url String url, @Field("token")String token,
                                                @Field("pat_id")String pat_id,
                                                @Field("test_sn")String testSn,
                                                @Field("channel")String channel
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitHuanzheWenti(@Url String url, @Field("token")String token,
                                                @Field("pat_id")String pat_id,
                                                @Field("diseaseId")int diseaseId,
                                                @Field("test_sn")String testSn,
                                                @Field("channel")String channel
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> submitHuanzheDingzhi(@Url String url, @Field("token")String token,
                                                @Field("pat_id")String pat_id,
                                                @Field("custom_ids")String custom_ids,
                                                  @Field("test_sn")String test_sn,
                                                  @Field("channel")String channel
    );

    /**
     * app_id is an int and always present; version is a String passed as given.
     */
    @GET
    Observable<ResponseBody> checkStatue(@Url String url,
                                                  @Query("token")String token,
                                               @Query("app_id")int app_id,
                                               @Query("version")String version
    );

    /**
     * trade_type, page and page_size are ints, so each appears in every request.
     */
    @GET
    Observable<ResponseBody> getJiaoyiList(@Url String url,
                                         @Query("token")String token,
                                         @Query("trade_type")int trade_type,
                                               @Query("page")int page,
                                               @Query("page_size")int pageSize
    );

    @GET
    Observable<ResponseBody> getJiaoyiDetail(@Url String url,
                                           @Query("token")String token,
                                           @Query("auto_no")String auto_no
    );

    @GET
    Observable<ResponseBody> shenqingDianpuShiyong(@Url String url,
                                             @Query("token")String token
    );


    @GET
    Observable<ResponseBody> getMyQianbao(@Url String url,
                                          @Query("token")String token
    );
    @GET
    Observable<ResponseBody> getYaoqingTonghangData(@Url String url,
                                                   @Query("token")String token
    );

    @GET
    Observable<ResponseBody> getTuanduiData(@Url String url,
                                                    @Query("token")String token
    );

    @GET
    Observable<ResponseBody> getZhaomuData(@Url String url,
                                            @Query("token")String token
    );

    @GET
    Observable<ResponseBody> getZhaomuDialog(@Url String url,
                                           @Query("token")String token
    );

    /**
     * Each subscription sends the request again, so subscribing twice reports the same popup_id
     * twice.
     */
    @GET
    Observable<ResponseBody> setZhaomuDialog(@Url String url,
                                             @Query("token")String token,
                                             @Query("popup_id")int popupId
    );

    @GET
    Observable<ResponseBody> getZhaomuShare(@Url String url, @Query("token") String token);


    /**
     * Overloaded with the method below, and Java picks between them by the third argument's type.
     * Passing the int 3 sends category_id=3 through this one. Passing the String "3" uses the
     * other and sends type=3.
     */
    @GET
    Observable<ResponseBody> getJichuzhishiList(@Url String url, @Query("token") String token,
                                                @Query("category_id") int categoryId,
                                                @Query("page") int page,
                                                @Query("pagesize") int pageSize);

    @GET
    Observable<ResponseBody> getJichuzhishiList(@Url String url, @Query("token") String token,
                                                @Query("type") String type,
                                                @Query("page") int page,
                                                @Query("pagesize") int pageSize);

    @GET
    Observable<ResponseBody> getJichuzhishiShare(@Url String url, @Query("token") String token,
                                                 @Query("article_id") int articleId
                                                 );
    @GET
    Observable<ResponseBody> getYinhangkaList(@Url String url, @Query("token") String token);

    /**
     * bank_id is an int and always sent; each card string is dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addYinhangka(@Url String url, @Field("token") String token,
                                          @Field("bank_id") int bank_id,
                                          @Field("card_no") String card_no,
                                          @Field("opening_bank") String opening_bank,
                                          @Field("true_name") String true_name);

    /**
     * A GET, so card_no is placed in the URL query string.
     */
    @GET
    Observable<ResponseBody> removeYinhangka(@Url String url, @Query("token") String token,
                                             @Query("card_no")String cardNo);
    @GET
    Observable<ResponseBody> getYinhangkaDetail(@Url String url, @Query("token") String token);

    /**
     * Pages with pagesize.
     */
    @GET
    Observable<ResponseBody> getMingshiLessonList(@Url String url, @Query("token") String token,
                                                  @Query("page") int page,
                                                  @Query("pagesize") int pageSize);


    @GET
    Observable<ResponseBody> getMingshiShare(@Url String url, @Query("token") String token,
                                                @Query("specialist_id") int specialistId
    );

    @GET
    Observable<ResponseBody> getMingshiDetail(@Url String url, @Query("token") String token,
                                              @Query("specialist_id") int specialistId
    );

    @GET
    Observable<ResponseBody> getGuideList(@Url String url, @Query("token") String token,
                                          @Query("page_type") int page_type
    );

    /**
     * source_id and to_reg_id are ints and always sent, as 0 when unknown. test_sn and
     * share_record_type_code are dropped when null.
     */
    @GET
    Observable<ResponseBody> report(@Url String url,@Query("token") String token,
                                          @Query("share_record_type_code") String shareRecordTypeCode,
                                    @Query("source_id") int sourceId,
                                    @Query("to_reg_id") int toRegId,
                                    @Query("test_sn") String testSn
    );


    /**
     * status, page and page_size are ints and always present.
     */
    @GET
    Observable<ResponseBody> getYouhuiquanList(@Url String url, @Query("token") String token,
                                               @Query("status") int status,
                                               @Query("page") int page,
                                               @Query("page_size") int page_size
    );

    @GET
    Observable<ResponseBody> getDianpuYingxiaoData(@Url String url, @Query("token") String token);

    /**
     * start_time and end_time are passed through exactly as the caller formats them.
     */
    @GET
    Observable<ResponseBody> getDianpuYingshouByDate(@Url String url, @Query("token") String token,
                                                     @Query("start_time") String startTime,
                                                     @Query("end_time") String endTime
    );

    @GET
    Observable<ResponseBody> getDianpuJingyingData(@Url String url, @Query("token") String token);

    /**
     * imgsize is an int and always sent; type is a String and dropped when null.
     */
    @GET
    Observable<ResponseBody> getDianpuFuwuShare(@Url String url, @Query("token") String token,
                                                @Query("imgsize") int imgsize,
                                                @Query("type") String type
    );

    @GET
    Observable<ResponseBody> getDianpuInfoShare(@Url String url, @Query("token") String token);

    /**
     * Sends no token, only partner_id as an int.
     */
    @GET
    Observable<ResponseBody> getYaoqingHuobanShare(@Url String url,
                                                   @Query("partner_id") int partnerId);

    @GET
    Observable<ResponseBody> getHezuoPinpaiList(@Url String url);
    @GET
    Observable<ResponseBody> getHuodongOrderList(@Url String url, @Query("token")String token,
                                                @Query("partner_partner_coupon_id")int partnerPartnerCouponId
    );

    /**
     * tel, partner_name and contact are Strings and each is omitted when null.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addDianpu(@Url String url, @Field("token")String token,
                                       @Field("tel")String tel,
                                       @Field("partner_name")String partner_name,
                                       @Field("contact")String contact
    );

    /**
     * p_id is an int and always reaches the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteDianpu(@Url String url, @Field("token")String token,
                                           @Field("p_id")int p_id
    );

    /**
     * id is an int here, unlike the String id in the Huodong methods.
     */
    @GET
    Observable<ResponseBody> getHaibaoYouhuiquanShare(@Url String url, @Query("token") String token,
                                                @Query("id") int id
    );

    @GET
    Observable<ResponseBody> getHaibaoYulanList(@Url String url, @Query("token") String token,
                                                @Query("marketing_id") int marketingId
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteYouhuiquan(@Url String url, @Field("token")String token,
                                                @Field("partner_coupon_comb_id")int partnerCouponCombId
    );

    /**
     * reg_id, push_scene_id and crm_id are Strings in the query, and any one passed as null is
     * left out.
     */
    @GET
    Observable<ResponseBody> sendDuanxinmoban(@Url String url, @Query("token")String token,
                                             @Query("reg_id")String regId,
                                                @Query("push_scene_id")String pushSceneId,
                                                @Query("crm_id")String crmId
    );

}
