/*
 * Turns JSON objects and arrays from server responses into the app's entity objects, using the
 * org.json API. Every method is static and either returns a new entity or fills a target entity or
 * list supplied by the caller; list builders only append, so calling one twice duplicates entries.
 * Most reads sit inside try/catch blocks that catch Exception. A missing key or bad value
 * therefore ends its block quietly, and whatever was set before it stays on the result. Plan,
 * product and answer parsing run through shared builders (createFanganEntity, the
 * createProductEntity variants, createTijianQuestionAnswerEntity), which catch their own errors.
 * The class keeps no state; only the banner filter reads app state, through
 * MyApplication.getCurrentJuese().
 */
package com.telvolio.master.helper;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.BannerEntity;
import com.telvolio.master.model.entity.BannerEntity2;
import com.telvolio.master.model.entity.BannerItemEntity;
import com.telvolio.master.model.entity.CaijiQuanxianEntity;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.CommonSelectType;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.model.entity.DianpuInfoEntity;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.model.entity.DianpuTagEntity;
import com.telvolio.master.model.entity.DianpuYingshouEntity;
import com.telvolio.master.model.entity.DianpuYingshouOrderEntity;
import com.telvolio.master.model.entity.DianpuYingshouProductEntity;
import com.telvolio.master.model.entity.DingzhiZhuanquEntity;
import com.telvolio.master.model.entity.DingzhiZhuanquItemEntity;
import com.telvolio.master.model.entity.DoctorEntity;
import com.telvolio.master.model.entity.FanganEntity;
import com.telvolio.master.model.entity.GuanhuaiContentEntity;
import com.telvolio.master.model.entity.HomeBottomEntity;
import com.telvolio.master.model.entity.HuanzheCountEntity;
import com.telvolio.master.model.entity.HuanzheDetailEntity;
import com.telvolio.master.model.entity.HuanzheInfoEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.model.entity.JiaoyiDetailEntity;
import com.telvolio.master.model.entity.JiaoyiItemEntity;
import com.telvolio.master.model.entity.JichuzhishiEntity;
import com.telvolio.master.model.entity.KaifangEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.model.entity.ManxingbingGuominshiEntity;
import com.telvolio.master.model.entity.MessageEntity;
import com.telvolio.master.model.entity.MingshiDetailEntity;
import com.telvolio.master.model.entity.MingshiLessonEntity;
import com.telvolio.master.model.entity.MoreServiceItemEntity;
import com.telvolio.master.model.entity.MoreServiceTitleEntity;
import com.telvolio.master.model.entity.OrderConfirmProductEntity;
import com.telvolio.master.model.entity.OrderDaigoumaiEntity;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.model.entity.OrderDetailDianpuServiceEntity;
import com.telvolio.master.model.entity.OrderDetailEntity;
import com.telvolio.master.model.entity.OrderDetailGenjinEntity;
import com.telvolio.master.model.entity.OrderDianpuProductEntity;
import com.telvolio.master.model.entity.OrderDianpuServiceEntity;
import com.telvolio.master.model.entity.OrderGenjinEntity;
import com.telvolio.master.model.entity.OrderProductEntity;
import com.telvolio.master.model.entity.OrderYishengEntity;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.model.entity.QianbaoEntity;
import com.telvolio.master.model.entity.QianzaiKehuContentEntity;
import com.telvolio.master.model.entity.QianzaiKehuStatueEntity;
import com.telvolio.master.model.entity.QianzaikehuDetailEntity;
import com.telvolio.master.model.entity.QianzaikehuLogEntity;
import com.telvolio.master.model.entity.RedirectParam;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.model.entity.TiaoliQuestionEntity2;
import com.telvolio.master.model.entity.TiaoliQuestionTypeEntity;
import com.telvolio.master.model.entity.TijianQuestionAnswerEntity;
import com.telvolio.master.model.entity.TijianQuestionEntity;
import com.telvolio.master.model.entity.TijianReportEntity;
import com.telvolio.master.model.entity.TijianReportTizhiEntity;
import com.telvolio.master.model.entity.TijianReportYangshengEntity;
import com.telvolio.master.model.entity.TijianReportZhengxingEntity;
import com.telvolio.master.model.entity.TijianReportZhengzhuangEntity;
import com.telvolio.master.model.entity.TizhiZhengxingEntity;
import com.telvolio.master.model.entity.TuanduiDataItemEntity;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.entity.XiajiDianpuContentEntity;
import com.telvolio.master.model.entity.YingxiaoEntity;
import com.telvolio.master.model.entity.YinhangkaDetailEntity;
import com.telvolio.master.model.entity.ZhaomuDataEntity;
import com.telvolio.master.model.entity.ZhenduanEntity;
import com.telvolio.master.model.entity.ZhenduanOptionEntity;
import com.telvolio.master.model.entity.ZhenduanResultEntity;
import com.telvolio.master.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and no instance methods, so callers never create it; the results of its static
 * methods depend only on their arguments, apart from the current role read by createBannerList.
 */
public class JsonHelper {
    /**
     * Builds a user from a response where the doctor profile sits under "one_doctor" and the
     * token, shop id and identity sit at the top level. All reads share one try, so the first
     * missing key or unparsable value stops every later setter, and the partly filled entity is
     * still returned rather than null.
     */
    public static UserEntity createUserEntity(JSONObject mainJSONObj) {
        UserEntity userEntity = new UserEntity();
        try {
            // Fetched before the optional top-level keys, so a response without "one_doctor"
            // yields an entity with nothing set, not even the token.
            JSONObject oneDoctorObj = mainJSONObj.getJSONObject("one_doctor");

            // token and partner_id are optional and guarded by has(), so their absence does not
            // end the block; partner_id must still be numeric when present, or getInt throws and
            // the profile is skipped.
            if (mainJSONObj.has("token")) {
                userEntity.setUid(mainJSONObj.getString("token"));
            }

            if (mainJSONObj.has("partner_id")) {
                userEntity.setDianpuId(mainJSONObj.getInt("partner_id"));
            }

            userEntity.setName(oneDoctorObj.getString("realname"));
            userEntity.setPhone(oneDoctorObj.getString("tel"));
            userEntity.setHeadUrl(oneDoctorObj.getString("photo"));
            userEntity.setHeadLocal(oneDoctorObj.getString("photo_local"));
            String gender = oneDoctorObj.getString("gender");
            // A JSON null read through getString comes back as the text "null", so that text and
            // an empty string both become -1 before parsing. Any other non-numeric gender makes
            // parseInt throw and leaves identity, memo and every later field unset.
            if (TextUtils.isEmpty(gender) || "null".equals(gender)) {
                gender = "-1";
            }
            userEntity.setSex(Integer.parseInt(gender));
            // identity is read from the top-level object, not from the doctor profile, and it is
            // required: without it the remaining profile, address and image fields all stay unset.
            userEntity.setZizhi(mainJSONObj.getInt("identity"));
            userEntity.setMemo(oneDoctorObj.getString("memo"));
            userEntity.setAge(oneDoctorObj.getString("age"));
            userEntity.setDepartment(oneDoctorObj.getString("department"));
            userEntity.setMainYiyuan(oneDoctorObj.getString("ascription"));
            userEntity.setOtherYiyuan(oneDoctorObj.getString("ascription_2"));

            // The identity-card and certificate image slots are all read with getString, so every
            // slot key must be present (even if its value is empty) for the address and occupation
            // fields after it to be filled.
            userEntity.setShenfenId(oneDoctorObj.getString("id_card_number"));
            userEntity.setImg_id_card_1(oneDoctorObj.getString("img_id_card_1"));
            userEntity.setImg_id_card_2(oneDoctorObj.getString("img_id_card_2"));
            userEntity.setImg_education_1(oneDoctorObj.getString("img_education_1"));
            userEntity.setImg_education_2(oneDoctorObj.getString("img_education_2"));
            userEntity.setImg_education_3(oneDoctorObj.getString("img_education_3"));
            userEntity.setImg_occupation_1(oneDoctorObj.getString("img_occupation_1"));
            userEntity.setImg_occupation_2(oneDoctorObj.getString("img_occupation_2"));
            userEntity.setImg_occupation_3(oneDoctorObj.getString("img_occupation_3"));
            userEntity.setImg_medical_qualification_1(oneDoctorObj.getString("img_medical_qualification_1"));
            userEntity.setImg_medical_qualification_2(oneDoctorObj.getString("img_medical_qualification_2"));
            userEntity.setImg_medical_qualification_3(oneDoctorObj.getString("img_medical_qualification_3"));
            userEntity.setImg_level_1(oneDoctorObj.getString("img_level_1"));
            userEntity.setImg_level_2(oneDoctorObj.getString("img_level_2"));
            userEntity.setImg_level_3(oneDoctorObj.getString("img_level_3"));

            // Address codes and their display names are read as separate pairs, so a code and its
            // name can disagree only if the server sends them that way; both are stored as
            // strings.
            userEntity.setProvince(oneDoctorObj.getString("province"));
            userEntity.setProvinceName(oneDoctorObj.getString("province_name"));
            userEntity.setCity(oneDoctorObj.getString("city"));
            userEntity.setCityName(oneDoctorObj.getString("city_name"));
            userEntity.setArea(oneDoctorObj.getString("area"));
            userEntity.setAreaName(oneDoctorObj.getString("area_name"));

            // occupation_id goes through getInt, which also accepts a numeric string such as "12";
            // a non-numeric value stops the block, leaving the occupation name and every _url
            // field unset.
            userEntity.setWorkerId(oneDoctorObj.getInt("occupation_id"));
            userEntity.setWorkerName(oneDoctorObj.getString("occupation_name"));

            // Each image slot is read twice, once under its plain key above and once under its
            // _url key here, and the two values go to separate fields; the _url group is last, so
            // it is the first to be lost when any earlier key is missing.
            userEntity.setImg_id_card_1_url(oneDoctorObj.getString("img_id_card_1_url"));
            userEntity.setImg_id_card_2_url(oneDoctorObj.getString("img_id_card_2_url"));
            userEntity.setImg_education_1_url(oneDoctorObj.getString("img_education_1_url"));
            userEntity.setImg_education_2_url(oneDoctorObj.getString("img_education_2_url"));
            userEntity.setImg_education_3_url(oneDoctorObj.getString("img_education_3_url"));
            userEntity.setImg_occupation_1_url(oneDoctorObj.getString("img_occupation_1_url"));
            userEntity.setImg_occupation_2_url(oneDoctorObj.getString("img_occupation_2_url"));
            userEntity.setImg_occupation_3_url(oneDoctorObj.getString("img_occupation_3_url"));
            userEntity.setImg_medical_qualification_1_url(oneDoctorObj.getString("img_medical_qualification_1_url"));
            userEntity.setImg_medical_qualification_2_url(oneDoctorObj.getString("img_medical_qualification_2_url"));
            userEntity.setImg_medical_qualification_3_url(oneDoctorObj.getString("img_medical_qualification_3_url"));
            userEntity.setImg_level_1_url(oneDoctorObj.getString("img_level_1_url"));
            userEntity.setImg_level_2_url(oneDoctorObj.getString("img_level_2_url"));
            userEntity.setImg_level_3_url(oneDoctorObj.getString("img_level_3_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userEntity;
    }

    /**
     * The short overloads all delegate to the six-argument builder and fill the arguments they
     * lack with source id 0, target user id 0, test serial "0", suffix flag false and a null
     * suffix.
     */
    public static ReportEntity createReportEntity(String share_record_type_code) {
        return createReportEntity(share_record_type_code, 0, 0, "0", false, null);
    }

    /**
     * Only the source id differs from the one-argument form; the target user id stays 0 and the
     * test serial stays "0".
     */
    public static ReportEntity createReportEntity(String share_record_type_code, int source_id) {
        return createReportEntity(share_record_type_code, source_id, 0, "0", false, null);
    }

    /**
     * Sets only the suffix flag; the suffix text is still null, so a caller that turns the flag on
     * gets no suffix value from this overload.
     */
    public static ReportEntity createReportEntity(String share_record_type_code, boolean containSuffix) {
        return createReportEntity(share_record_type_code, 0, 0, "0", containSuffix, null);
    }

    /**
     * The int here is the target user id, not the source id, even though both overloads take a
     * String and an int; the source id stays 0.
     */
    public static ReportEntity createReportEntity(String share_record_type_code, int toRegId, String test_sn) {
        return createReportEntity(share_record_type_code, 0, toRegId, test_sn, false, null);
    }

    /**
     * Copies every argument onto a new ReportEntity without checking any of them, so null codes or
     * serials reach the entity as passed.
     */
    public static ReportEntity createReportEntity(String share_record_type_code, int source_id, int to_reg_id, String test_sn,
                                                  boolean containSuffix, String suffix) {
        ReportEntity entity = new ReportEntity();
        entity.setShare_record_type_code(share_record_type_code);
        entity.setSource_id(source_id);
        entity.setTo_reg_id(to_reg_id);
        entity.setTest_sn(test_sn);
        entity.setContainSuffix(containSuffix);
        entity.setSuffix(suffix);
        return entity;
    }

    /**
     * Link share: fills title, description, link and image; the thumbnail and mini-program path
     * stay unset.
     */
    public static ShareEntity createShareEntity(String title, String desc, String shareUrl, String imgUrl) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setDesc(desc);
        shareEntity.setLink(shareUrl);
        shareEntity.setImgUrl(imgUrl);
        return shareEntity;
    }

    /**
     * Image-only share with a separate thumbnail; title, description and link stay unset.
     */
    public static ShareEntity createShareEntity(String imgUrl, String thumbImgUrl) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setImgUrl(imgUrl);
        shareEntity.setThumbImgUrl(thumbImgUrl);
        return shareEntity;
    }

    /**
     * Mini-program share. It is told apart from the four-String link overload only by arity, so
     * the argument order matters: title, path, image.
     */
    public static ShareEntity createShareEntity(String title, String miniPath, String imgUrl) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setMiniPath(miniPath);
        shareEntity.setImgUrl(imgUrl);
        return shareEntity;
    }

    /**
     * Each key group has its own try, so a missing optional key skips only its own setter. Title
     * and image share one block, so a response without "title" also leaves the image unset even
     * when "img" exists.
     */
    public static ShareEntity createShareEntity(JSONObject jsonObject) {
        ShareEntity shareEntity = new ShareEntity();
        try {
            shareEntity.setTitle(jsonObject.getString("title"));
            shareEntity.setImgUrl(jsonObject.getString("img"));
        } catch (Exception e) {
        }

        try {
            shareEntity.setDesc(jsonObject.getString("cont"));
        } catch (Exception e) {
        }

        try {
            shareEntity.setLink(jsonObject.getString("url"));
        } catch (Exception e) {
        }

        try {
            shareEntity.setMiniPath(jsonObject.getString("path"));
        } catch (Exception e) {
        }

        return shareEntity;
    }

    /**
     * Reads three required keys in order; a missing "content" leaves content and photo unset while
     * the title is already stored.
     */
    public static ZhaomuDataEntity createZhaomuDataEntity(JSONObject jsonObject) {
        ZhaomuDataEntity entity = new ZhaomuDataEntity();
        try {
            entity.setTitle(jsonObject.getString("title"));
            entity.setContent(jsonObject.getString("content"));
            entity.setPhoto(jsonObject.getString("photo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Appends one selectable item per element, taking its label from "title" rather than "name". A
     * bad element ends the loop; the items before it stay in target.
     */
    public static void createWorkerData(JSONArray list, List<CommonSelectEntity> target) {
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject eleObj = list.getJSONObject(i);
                CommonSelectEntity eleEntity = new CommonSelectEntity();
                eleEntity.setId(eleObj.getInt("id"));
                eleEntity.setName(eleObj.getString("title"));
                target.add(eleEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-level choice list. Each element becomes a group named by "parent", with
     * children from "child". The group is added to target before its children are read, so a
     * failing child leaves a partly filled group in place and also ends parsing of all later
     * groups.
     */
    public static void createAihaoData(JSONArray list, List<CommonSelectType> target) {
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject eleObj = list.getJSONObject(i);
                String typeName = eleObj.getString("parent");
                CommonSelectType commonSelectType = new CommonSelectType();
                commonSelectType.setTypeName(typeName);
                commonSelectType.setSubSelectList(new ArrayList<>());
                target.add(commonSelectType);

                JSONArray childArray = eleObj.getJSONArray("child");
                for (int j=0; j<childArray.length(); j++) {
                    JSONObject childObj = childArray.getJSONObject(j);
                    CommonSelectEntity eleEntity = new CommonSelectEntity();
                    eleEntity.setId(childObj.getInt("id"));
                    eleEntity.setName(childObj.getString("name"));
                    commonSelectType.getSubSelectList().add(eleEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every message gets a fresh RedirectParam before its optional parts are read, so
     * getRedirectParam() is non-null on each appended item even when neither "doctor_orders" nor
     * "reg_services" is present.
     */
    public static void createMessageList(JSONArray list, List<CommonEntity> target) {
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject eleObj = list.getJSONObject(i);
                MessageEntity messageEntity = new MessageEntity();
                // All message rows share one fixed view type, which the list adapter uses to pick
                // the row layout.
                messageEntity.setViewType(-9);
                messageEntity.setMessageId(eleObj.getInt("id"));
                messageEntity.setMessageTime(eleObj.getString("time"));
                messageEntity.setMessageType(eleObj.getInt("type"));
                messageEntity.setMessageContent(eleObj.getString("content"));
                messageEntity.setRedirectParam(new RedirectParam());

                // link_str is taken from the message object, not from doctor_orders, but it is
                // read only when doctor_orders exists; if it is missing there, the throw ends the
                // whole message list.
                if (eleObj.has("doctor_orders")) {
                    JSONObject doctorOrder = eleObj.getJSONObject("doctor_orders");
                    messageEntity.getRedirectParam().setRedirectNative(eleObj.getString("link_str"));
                    messageEntity.getRedirectParam().setTestSn(doctorOrder.getString("test_sn"));
                    messageEntity.getRedirectParam().setOrderId(doctorOrder.getString("id"));
                }

                // reg_services supplies only the order type; it can exist without doctor_orders,
                // giving a redirect with a type but no serial or order id.
                if (eleObj.has("reg_services")) {
                    JSONObject regServiceObj = eleObj.getJSONObject("reg_services");
                    messageEntity.getRedirectParam().setOrderType(regServiceObj.getString("type"));
                }

                target.add(messageEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits members by user_groups.id: group 1 goes to daoruTarget, group 2 to fandanTarget, and
     * any other id is skipped. Both targets receive the same viewType. The inner overload catches
     * its own errors, so a bad member ends only that group; a group without
     * "doctor_user_group_regs" ends this outer loop.
     */
    public static void createHuanzheList(JSONArray list, List<HuanzheItemEntity> fandanTarget, List<HuanzheItemEntity> daoruTarget, int viewType) {
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject eleObj = list.getJSONObject(i);
                JSONObject userGroups = eleObj.getJSONObject("user_groups");
                int gruopId = userGroups.getInt("id");
                if (gruopId == 1) {
                    createHuanzheList(eleObj.getJSONArray("doctor_user_group_regs"), daoruTarget, viewType);
                } else if (gruopId == 2) {
                    createHuanzheList(eleObj.getJSONArray("doctor_user_group_regs"), fandanTarget, viewType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three required integer counts read in order; a missing "new" leaves new and old unchanged
     * while "all" is already updated.
     */
    public static void createHuanzheCountEntity(JSONObject obj, HuanzheCountEntity target) {
        try {
            target.setHuanzheAll(obj.getInt("all"));
            target.setHuanzheNew(obj.getInt("new"));
            target.setHuanzheOld(obj.getInt("old"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element wraps the person under "regs"; sex is read both as display text (sex_comment)
     * and as a numeric code (sex). A missing key ends the loop and keeps the items added before
     * it.
     */
    public static void createHuanzheList(JSONArray list, List<HuanzheItemEntity> target, int viewType) {
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject eleObj = list.getJSONObject(i);
                JSONObject regs = eleObj.getJSONObject("regs");

                HuanzheItemEntity itemData = new HuanzheItemEntity();
                itemData.setViewType(viewType);
                itemData.setHuanzheId(regs.getInt("id"));
                itemData.setHuanzheName(regs.getString("nick_name"));
                itemData.setHuanzheHead(regs.getString("photo"));
                itemData.setPhone(regs.getString("tel"));
                itemData.setSexDec(regs.getString("sex_comment"));
                itemData.setSex(regs.getInt("sex"));

                itemData.setAge(regs.getString("age"));

                target.add(itemData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the overload above, the elements are the person objects themselves and the view type
     * is fixed. First and last flags come from position: with three elements, index 0 is first and
     * index 2 is last; a single element is both. If element 1 of 3 fails, item 0 keeps its first
     * flag but no item is marked last.
     */
    public static void createNewHuanzheList(JSONArray list, List<HuanzheItemEntity> target) {
        try {
            final int size = list.length();
            for (int i=0; i<size; i++) {
                JSONObject regs = list.getJSONObject(i);
                HuanzheItemEntity itemData = new HuanzheItemEntity();
                itemData.setHuanzheId(regs.getInt("id"));
                itemData.setHuanzheName(regs.getString("nick_name"));
                itemData.setHuanzheHead(regs.getString("photo"));
                itemData.setPhone(regs.getString("tel"));

                // Every item in this list gets the same fixed group label instead of one from the
                // response.
                itemData.setTypeName("新的用户");
                if (i == 0) {
                    itemData.setFirstEle(true);
                }

                if (i == (size-1)) {
                    itemData.setEndEle(true);
                }

                itemData.setViewType(-15);

                target.add(itemData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view type is set before any parsing, so it holds even if every block fails. The four
     * blocks are independent: a missing "reginfo", "chronic_disease" or "allergy" leaves only that
     * block's fields unset.
     */
    public static void createHuanzheDetail(JSONObject jsonData, HuanzheDetailEntity target) {
        target.setViewType(-70);

        try {
            target.setHuanzheId(jsonData.getInt("pat_id"));
            target.setTestSn(jsonData.getString("test_sn"));
        } catch (Exception e) {
        }

        try {
            JSONObject regInfo = jsonData.getJSONObject("reginfo");
            target.setHuanzheHead(regInfo.getString("photo"));
            target.setHuanzheName(regInfo.getString("nick_name"));
            target.setHuanzhePhone(regInfo.getString("tel"));
            target.setHuanzheGender(regInfo.getString("sex"));
            target.setHuanzheAge(regInfo.getString("age"));
            target.setHuanzheHeight(regInfo.getString("height"));
            target.setHuanzheWeight(regInfo.getString("weight"));
            target.setRegTime(regInfo.getString("reg_time"));
        } catch (Exception e) {
        }

        try {
            JSONObject chronicObj = jsonData.getJSONObject("chronic_disease");
            target.setManxingbingIds(chronicObj.getString("id"));
            target.setManxingbingNames(chronicObj.getString("name"));
            // The list is created before "names" is read, so if that array is missing the list
            // exists but stays empty, while the id and name texts are already set.
            target.setManxingbingList(new ArrayList<>());
            JSONArray chronicArray = chronicObj.getJSONArray("names");
            for (int i=0; i<chronicArray.length(); i++) {
                target.getManxingbingList().add(chronicArray.getString(i));
            }
        } catch (Exception e) {
        }

        try {
            JSONObject guominshiObj = jsonData.getJSONObject("allergy");
            target.setGuominshiIds(guominshiObj.getString("id"));
            target.setGuominshiNames(guominshiObj.getString("name"));
            // Same pattern as the chronic-disease block: a fresh list per call, filled from
            // "names" as plain strings.
            target.setGuominshiList(new ArrayList<>());
            JSONArray chronicArray = guominshiObj.getJSONArray("names");
            for (int i=0; i<chronicArray.length(); i++) {
                target.getGuominshiList().add(chronicArray.getString(i));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chronic disease, allergy and the basic reginfo fields share the outer try, so a missing
     * "allergy" object also skips name, gender, age, height and weight. Occupation and hobby
     * parsing have their own inner tries and fail independently of each other.
     */
    public static void createHuanzheInfo(JSONObject mainData, HuanzheInfoEntity target) {
        try {
            JSONObject manxingObj = mainData.getJSONObject("chronic_disease");
            JSONObject guominshiObj = mainData.getJSONObject("allergy");
            target.setManxingbingIds(manxingObj.getString("id"));
            target.setManxingbingNames(manxingObj.getString("name"));
            target.setGuominshiIds(guominshiObj.getString("id"));
            target.setGuominshiNames(guominshiObj.getString("name"));

            JSONObject reginfo = mainData.getJSONObject("reginfo");
            target.setName(reginfo.getString("nick_name"));
            // sex is read as an int here, unlike the string read in createHuanzheDetail, so a
            // non-numeric value ends the outer block before height and weight.
            target.setGender(reginfo.getInt("sex"));
            target.setAge(reginfo.getString("age"));
            target.setHeight(reginfo.getString("height"));
            target.setWeight(reginfo.getString("weight"));

            try {
                JSONObject zhiye = reginfo.getJSONObject("occupation");
                target.setZhiyeId(zhiye.getString("id"));
                target.setZhiyeName(zhiye.getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray aihaoArray = reginfo.getJSONArray("doc_types");
                // Builds comma-joined id and name strings with no trailing comma: ids 3 and 7 with
                // names A and B give "3,7" and "A,B", and an empty array gives two empty strings.
                // A failing element skips both setters, so the entity keeps its earlier values.
                String ids = "";
                String names = "";
                for (int i=0; i<aihaoArray.length(); i++) {
                    JSONObject eleObj = aihaoArray.getJSONObject(i);
                    if (i == (aihaoArray.length() -1)) {
                        ids += eleObj.getString("id");
                        names += eleObj.getString("name");
                    } else {
                        ids += eleObj.getString("id") + ",";
                        names += eleObj.getString("name") + ",";
                    }
                }

                target.setAihaoIds(ids);
                target.setAihaoNames(names);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response-wide "count" is copied onto every item so any row can report the total. A
     * missing "count" or "orders" appends nothing. Type and memo come from the nested reg_services
     * object, which every element must carry.
     */
    public static void createOrderListDianpuProduct(int viewType, JSONObject mainData, List<CommonEntity> target) {
        try {
            int totalCount = mainData.getInt("count");
            JSONArray ordersArray = mainData.getJSONArray("orders");
            for (int i=0; i<ordersArray.length(); i++) {
                JSONObject eleObj1 = ordersArray.getJSONObject(i);
                OrderYishengEntity item = new OrderYishengEntity();
                item.setViewType(viewType);
                item.setOrderId(eleObj1.getString("id"));
                item.setOrderTime(eleObj1.getString("create_time"));
                item.setOrderTypeName(eleObj1.getString("type_text"));
                item.setOrderPrice(eleObj1.getString("expected_return"));
                item.setOrderStatue(eleObj1.getInt("order_state"));
                item.setTestSn(eleObj1.getString("test_sn"));

                JSONObject eleObj2 = eleObj1.getJSONObject("reg_services");
                item.setOrderType(eleObj2.getString("type"));
                item.setOrderDec(eleObj2.getString("memo"));

                item.setOrderTotalCount(totalCount);
                target.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same name as the paged overload but a different shape: each element is a shop order whose
     * goods come from "good", and the view type is fixed rather than passed in.
     */
    public static void createOrderListDianpuProduct(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);
                OrderDianpuProductEntity product = new OrderDianpuProductEntity();
                product.setViewType(-54);
                product.setOrderId(eleObj.getString("id"));
                product.setOrderNo(eleObj.getString("order_sn"));
                product.setOrderStatue(eleObj.getInt("order_status"));
                product.setOrderStatueDec(eleObj.getString("order_status_message"));
                product.setOrderPrice(eleObj.getString("actual_amount"));

                product.setHuanzheId(eleObj.getInt("patient_id"));
                product.setHuanzheHead(eleObj.getString("photo"));
                product.setHuanzheName(eleObj.getString("nick_name"));

                // is_virtual is optional and defaults to 0; the one value read here is applied to
                // every product of this order.
                int isVirtual = 0;
                try {
                    isVirtual = eleObj.getInt("is_virtual");
                } catch (Exception e) {
                }

                JSONArray productArray = eleObj.getJSONArray("good");
                // Products are built by createProductEntity2, which catches its own errors, so a
                // bad product becomes a partly filled entry instead of ending the order loop.
                product.setProductList(new ArrayList<>());
                for (int j=0; j<productArray.length(); j++) {
                    JSONObject productObj = productArray.getJSONObject(j);
                    ProductEntity productEntity = createProductEntity2(productObj, isVirtual);
                    product.getProductList().add(productEntity);
                }

                target.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four required text fields per element with a fixed view type; target is appended to, never
     * cleared, and a missing field ends the loop.
     */
    public static void createOrderListDianpuService(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);
                OrderDianpuServiceEntity item = new OrderDianpuServiceEntity();
                item.setViewType(-53);
                item.setRecord_time(eleObj.getString("record_time"));
                item.setTitle(eleObj.getString("title"));
                item.setTest_sn(eleObj.getString("test_sn"));
                item.setStatus_desc(eleObj.getString("status_desc"));

                target.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An element is kept only if its "role" array contains the role from
     * MyApplication.getCurrentJuese(); elements without "role" are dropped. For role [1,3] and a
     * current role of 3 the banner is kept; for [1,2] it is not. The role is read once per
     * element, so the result depends on app state at call time.
     */
    public static void createBannerList(JSONArray mainData, List<BannerItemEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);

                boolean showData = false;

                if (eleObj.has("role")) {
                    JSONArray roleArray = eleObj.getJSONArray("role");
                    for (int j=0; j<roleArray.length(); j++) {
                        int role = roleArray.getInt(j);
                        if (role == MyApplication.getCurrentJuese()) {
                            showData = true;
                            break;
                        }
                    }
                }

                if (showData) {
                    BannerItemEntity item = new BannerItemEntity();
                    item.setTitle(eleObj.getString("title"));
                    item.setImg(eleObj.getString("img"));
                    item.setRedirectUrl(eleObj.getString("link"));
                    // redirect_native is optional, but promotion_id after it is required: a banner
                    // without promotion_id ends the whole loop, dropping it and every later
                    // banner.
                    if (eleObj.has("redirect_native")) {
                        item.setRedirectNative(eleObj.getString("redirect_native"));
                    }
                    item.setRedirectId(eleObj.getString("promotion_id"));
                    target.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bank name comes from the nested "banks" object while card number, branch and holder name
     * come from the top level; a missing "banks" leaves all four unset.
     */
    public static void createYinhangkaDtailEntity(JSONObject mainData, YinhangkaDetailEntity target) {
        try {
            JSONObject bankData = mainData.getJSONObject("banks");
            target.setBank_name(bankData.getString("bank_name"));
            target.setBank_number(mainData.getString("card_no"));
            target.setKaihuzhihang(mainData.getString("opening_bank"));
            target.setName(mainData.getString("true_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * money_at_least is read as a double, so a numeric string also works. The has-card flag is set
     * before the nested bank fields, so it is true even if a later bank key is missing; without
     * "bank" the flag keeps its prior value.
     */
    public static void createQianbaoEntity(JSONObject mainData, QianbaoEntity target) {
        try {
            target.setTotalMoney(mainData.getString("money"));
            target.setTixianLeast(mainData.getDouble("money_at_least"));
            target.setTixianTip(mainData.getString("help"));
            target.setTixianFuwuTip(mainData.getString("rate"));
            JSONObject bankObj = mainData.getJSONObject("bank");
            if (bankObj != null) {
                target.setHasYinhangka(true);
                JSONObject bankData = bankObj.getJSONObject("banks");
                target.setBankId(bankObj.getInt("id"));
                target.setBankLogo(bankData.getString("bank_logo"));
                target.setBankName(bankData.getString("bank_name"));
                target.setBankNumber(bankObj.getString("card_no"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jiaoyiType comes from the caller and is stamped on every item instead of being read from
     * JSON. trade_sources is required per element; doctor_orders has its own try, so when it is
     * missing only the test serial is lost.
     */
    public static void createJiaoyiList(JSONArray mainData, List<CommonEntity> target, int jiaoyiType) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject obj = mainData.getJSONObject(i);
                JiaoyiItemEntity datoyiItem = new JiaoyiItemEntity();
                datoyiItem.setViewType(-10);
                datoyiItem.setJiaoyiNumber(obj.getString("auto_no"));
                datoyiItem.setServiceType(obj.getInt("trade_source_id"));
                datoyiItem.setJiaoyiTime(obj.getString("update_time"));
                datoyiItem.setJiaoyiMoney(obj.getDouble("trade_amount"));
                datoyiItem.setJiaoyiType(jiaoyiType);
                datoyiItem.setOrderId(obj.getString("doctor_order_id"));

                JSONObject tradeSources = obj.getJSONObject("trade_sources");
                datoyiItem.setJiaoyiName(tradeSources.getString("title"));
                datoyiItem.setJiaoyiIcon(tradeSources.getString("img_icon"));

                try {
                    JSONObject doctorOrders = obj.getJSONObject("doctor_orders");
                    if (doctorOrders != null) {
                        datoyiItem.setTestSn(doctorOrders.getString("test_sn"));
                    }
                } catch (Exception e) {
                }

                target.add(datoyiItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three independent tries: the core trade fields, the optional service fee, and the withdrawal
     * card.
     */
    public static void createJiaoyiDetailEntity(JSONObject mainData, JiaoyiDetailEntity jiaoyiDetailEntity) {
        try {
            jiaoyiDetailEntity.setJiaoyiMoney(mainData.getDouble("trade_amount"));
            jiaoyiDetailEntity.setJiaoyiStatue(mainData.getInt("trade_state"));
            jiaoyiDetailEntity.setJiaoyiZhanghu(mainData.getString("tel"));
            jiaoyiDetailEntity.setJiaoyiTime(mainData.getString("update_time"));
            jiaoyiDetailEntity.setOrderNumber(mainData.getString("auto_no"));
            jiaoyiDetailEntity.setMemo(mainData.getString("memo"));
        } catch (Exception e) {
        }

        try {
            jiaoyiDetailEntity.setFuwufei(mainData.getDouble("fuwufei"));
        } catch (Exception e) {
        }

        // regBanks is assigned before card_no is read, so the flag below depends only on whether
        // "reg_banks" exists. Present means a withdrawal showing its card number with spaces
        // removed ("1234 5678" becomes "12345678"); absent marks the entry as an expense detail.
        JSONObject regBanks = null;
        try {
            regBanks = mainData.getJSONObject("reg_banks");
            jiaoyiDetailEntity.setTixianKahao(regBanks.getString("card_no").replace(" ", ""));
        } catch (Exception e) {
        }

        if (regBanks == null) {
            jiaoyiDetailEntity.setZhichuDetail(true);
        } else {
            jiaoyiDetailEntity.setZhichuDetail(false);
        }

    }

    /**
     * Only the first block is mandatory: if result, wen, photos or any field read there is
     * missing, the method returns with the entity partly filled. Because of that early return,
     * result and wenArray are non-null in every later block, which all run independently and are
     * optional.
     */
    public static void createOrderDetail(JSONObject mainData, OrderDetailEntity target) {
        JSONObject result = null;
        JSONArray wenArray = null;
        try {
            result = mainData.getJSONObject("result");
            wenArray = mainData.getJSONArray("wen");
            JSONObject photoObj = mainData.getJSONObject("photos");

            target.setTestSn(mainData.getString("test_sn"));
            target.setOrderType(mainData.getString("type"));
            target.setOrderShouyi(mainData.getString("expected_return"));
            target.setOrderSource(mainData.getString("order_from"));

            // Chronic disease and allergy are read from the nested result object as single display
            // strings, not as lists.
            target.setManxingbing(result.getString("chronic_disease"));
            target.setGuominshi(result.getString("allergy"));

            target.setUserId(result.getInt("user_id"));

            target.setMianImg(photoObj.getString("main"));
            target.setSheshangImg(photoObj.getString("sheshang"));
            target.setShexiaImg(photoObj.getString("shexia"));

            target.setReg_service_status(mainData.getInt("reg_service_status"));
            target.setIsDo(result.getInt("is_do"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            JSONObject orderInfo = mainData.getJSONObject("order_info");
            target.setOrderId(orderInfo.getInt("id"));
            target.setOrderTime(orderInfo.getString("create_time"));
            target.setOrderNumber(orderInfo.getString("order_no"));
            target.setOrderStatue(orderInfo.getInt("order_state"));
        } catch (Exception e) {
        }

        try {
            JSONObject jsonUser = result.getJSONObject("user");
            target.setUserName(jsonUser.getString("nick_name"));
            target.setUserAge(jsonUser.getString("age"));
            target.setUserGender(jsonUser.getInt("sex"));
        } catch (Exception e) {
        }

        try {
            // The list is replaced on every call and holds only the "k_name" text of each inquiry
            // element.
            target.setWenList(new ArrayList<>());
            for (int i=0; i<wenArray.length(); i++) {
                JSONObject eleObj = wenArray.getJSONObject(i);
                target.getWenList().add(eleObj.getString("k_name"));
            }
        } catch (Exception e) {
        }

        try {
            JSONObject preliminary = mainData.getJSONObject("preliminary");
            target.setTizhiDec(preliminary.getString("result"));

            JSONObject syndrome = mainData.getJSONObject("syndrome");
            target.setZhengxingDec(syndrome.getString("result"));
        } catch (Exception e) {
        }

        // All four categories feed one flat list of groups in a fixed order: yaoshi, waitiao,
        // gongfa, yundong. Missing categories are skipped, so a group's index does not identify
        // its category; the type name on each FanganEntity does.
        try {
            target.setFanganList(new ArrayList<>());
            JSONObject fangansObj = mainData.getJSONObject("fangan_by_type");
            if (fangansObj.has("yaoshi")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("yaoshi");
                createFanganList(yaoshiList, target);
            }

            if (fangansObj.has("waitiao")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("waitiao");
                createFanganList(yaoshiList, target);
            }

            if (fangansObj.has("gongfa")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("gongfa");
                createFanganList(yaoshiList, target);
            }

            if (fangansObj.has("yundong")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("yundong");
                createFanganList(yaoshiList, target);
            }
        } catch (Exception e) {
        }

        try {
            // Each recommended good goes through createProductEntity5, which fixes the count at
            // "1".
            target.setTuijianList(new ArrayList<>());
            JSONArray yanggoodsArray = mainData.getJSONArray("yanggoods");
            for (int i=0; i<yanggoodsArray.length(); i++) {
                JSONObject goodObj = yanggoodsArray.getJSONObject(i);
                ProductEntity productEntity = createProductEntity5(goodObj);
                target.getTuijianList().add(productEntity);
            }
        } catch (Exception e) {
        }

        try {
            // The cart id list always starts empty. hasCartData is set true only when the array
            // holds at least one id, and it is set before the ids are read.
            target.setCartIdList(new ArrayList<>());
            JSONArray cartIdArray = mainData.getJSONArray("cart_ids");
            if (cartIdArray != null && cartIdArray.length() > 0) {
                target.setHasCartData(true);
                for (int i=0; i<cartIdArray.length(); i++) {
                    target.getCartIdList().add(cartIdArray.getInt(i));
                }
            }
        } catch (Exception e) {
        }

        try {
            JSONObject partner = mainData.getJSONObject("partner");
            target.setTestSnTijian(partner.getString("medical_test_sn"));
        } catch (Exception e) {
        }
    }

    /**
     * Each group is added to the outer list before its plans are read, so a failing plan leaves a
     * partial group. The catch is outside the group loop, so a failure also skips the remaining
     * groups of that category, while the caller still runs the other categories. Plans come from
     * "data" when present, otherwise from "fangans", and each takes the group's "name" as its type
     * name.
     */
    private static void createFanganList(JSONArray fanganArray, OrderDetailEntity orderDetailEntity) {
        try {
            for (int i=0; i<fanganArray.length(); i++) {
                JSONObject fanganObj = fanganArray.getJSONObject(i);
                String typeText = fanganObj.getString("name");
                JSONArray fanganList = null;
                if (fanganObj.has("data")) {
                    fanganList = fanganObj.getJSONArray("data");
                } else {
                    fanganList = fanganObj.getJSONArray("fangans");
                }

                List<FanganEntity> fanganEntityList = new ArrayList<>();
                orderDetailEntity.getFanganList().add(fanganEntityList);

                for (int j=0; j<fanganList.length(); j++) {
                    JSONObject fanganItem = fanganList.getJSONObject(j);
                    FanganEntity fanganEntity = createFanganEntity(fanganItem);
                    fanganEntity.setFanganTypeName(typeText);
                    fanganEntityList.add(fanganEntity);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One try covers everything, so sections are filled in order until the first missing key; the
     * user fields at the end are the first to be lost. Each option list is created just before it
     * is parsed.
     */
    public static void createZhenduanDetail(JSONObject mainData, ZhenduanEntity zhenduanEntity) {
        try {
            JSONArray wenArray = mainData.getJSONArray("wen");
            zhenduanEntity.setWenList(new ArrayList<>());
            for (int i=0; i<wenArray.length(); i++) {
                JSONObject eleObj = wenArray.getJSONObject(i);
                zhenduanEntity.getWenList().add(eleObj.getString("k_name"));
            }

            JSONObject photosObj = mainData.getJSONObject("photos");
            zhenduanEntity.setMianImg(photosObj.getString("main"));
            zhenduanEntity.setSheshangImg(photosObj.getString("sheshang"));
            zhenduanEntity.setShexiaImg(photosObj.getString("shexia"));

            JSONArray mianseArray = mainData.getJSONArray("mianse");
            zhenduanEntity.setMianseList(new ArrayList<>());
            createZhenduanData(mianseArray, zhenduanEntity.getMianseList(), true);

            JSONArray miangzArray = mainData.getJSONArray("miangz");
            zhenduanEntity.setMianguangzeList(new ArrayList<>());
            createZhenduanData(miangzArray, zhenduanEntity.getMianguangzeList(), true);

            JSONArray mianjbArray = mainData.getJSONArray("mianjb");
            zhenduanEntity.setMianjubuList(new ArrayList<>());
            // The local-region sections (mianjb, shexingjb, shesejb) are parsed with single-select
            // off; every other section uses single-select.
            createZhenduanData(mianjbArray, zhenduanEntity.getMianjubuList(), false);

            JSONArray chunseArray = mainData.getJSONArray("chunse");
            zhenduanEntity.setChunseList(new ArrayList<>());
            createZhenduanData(chunseArray, zhenduanEntity.getChunseList(), true);

            JSONArray shexingArray = mainData.getJSONArray("shexing");
            zhenduanEntity.setShexingList(new ArrayList<>());
            createZhenduanData(shexingArray, zhenduanEntity.getShexingList(), true);

            JSONArray shexingjbArray = mainData.getJSONArray("shexingjb");
            zhenduanEntity.setShexingJubuList(new ArrayList<>());
            createZhenduanData(shexingjbArray, zhenduanEntity.getShexingJubuList(), false);

            JSONArray sheseArray = mainData.getJSONArray("shese");
            zhenduanEntity.setSheseList(new ArrayList<>());
            createZhenduanData(sheseArray, zhenduanEntity.getSheseList(), true);

            JSONArray shesejbArray = mainData.getJSONArray("shesejb");
            zhenduanEntity.setSheseJubuList(new ArrayList<>());
            createZhenduanData(shesejbArray, zhenduanEntity.getSheseJubuList(), false);

            JSONArray taizhiArray = mainData.getJSONArray("taizhi");
            zhenduanEntity.setTaizhiList(new ArrayList<>());
            createZhenduanData(taizhiArray, zhenduanEntity.getTaizhiList(), true);

            JSONArray taiseArray = mainData.getJSONArray("taise");
            zhenduanEntity.setTaiseList(new ArrayList<>());
            createZhenduanData(taiseArray, zhenduanEntity.getTaiseList(), true);

            JSONObject result = mainData.getJSONObject("result");
            JSONObject userObj = result.getJSONObject("user");
            zhenduanEntity.setUserName(userObj.getString("nick_name"));
            zhenduanEntity.setUserAge(userObj.getString("age"));
            zhenduanEntity.setUserGender(userObj.getInt("sex"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element is converted by JsonUtil.jsonToObj and flagged with the caller's selection
     * mode; a failure ends the loop and keeps the options already added.
     */
    public static void createZhenduanData(JSONArray dataArray, List<ZhenduanOptionEntity> target, boolean isSingleMode) {
        try {
            for (int i=0; i<dataArray.length(); i++) {
                ZhenduanOptionEntity zhenduanOptionEntity = JsonUtil.jsonToObj(dataArray.getJSONObject(i), ZhenduanOptionEntity.class);
                zhenduanOptionEntity.setSingleSelect(isSingleMode);
                target.add(zhenduanOptionEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main and minor constitution and syndrome come from fixed keys, and the candidate lists come
     * from the diag_rs object. Constitution candidates take their id and name from "main" and
     * "main_name", whereas syndrome candidates use "id" and "name".
     */
    public static void createZhenduanResultEntity(JSONObject mainData, ZhenduanResultEntity resultEntity) {
        try {
            JSONObject result = mainData.getJSONObject("result");
            JSONObject userObj = result.getJSONObject("user");
            resultEntity.setUserName(userObj.getString("nick_name"));
            resultEntity.setUserAge(userObj.getString("age"));
            resultEntity.setUserGender(userObj.getInt("sex"));

            JSONObject preliminary = mainData.getJSONObject("preliminary");
            JSONObject prelimimnary_mainObj = preliminary.getJSONObject("main");
            JSONObject prelimimnary_minorObj = preliminary.getJSONObject("minor");
            resultEntity.setMainTizhi(new TizhiZhengxingEntity());
            resultEntity.setSubTizhi(new TizhiZhengxingEntity());
            resultEntity.getMainTizhi().setId(prelimimnary_mainObj.getInt("id"));
            resultEntity.getMainTizhi().setName(prelimimnary_mainObj.getString("name"));
            resultEntity.getSubTizhi().setId(prelimimnary_minorObj.getInt("id"));
            resultEntity.getSubTizhi().setName(prelimimnary_minorObj.getString("name"));

            JSONObject syndrome = mainData.getJSONObject("syndrome");
            JSONObject syndrome_mainObj = syndrome.getJSONObject("main");
            JSONObject syndromep_minorObj = syndrome.getJSONObject("minor");
            resultEntity.setMainZhengxing(new TizhiZhengxingEntity());
            resultEntity.setSubZhengxing(new TizhiZhengxingEntity());
            resultEntity.getMainZhengxing().setId(syndrome_mainObj.getInt("id"));
            resultEntity.getMainZhengxing().setName(syndrome_mainObj.getString("name"));
            resultEntity.getSubZhengxing().setId(syndromep_minorObj.getInt("id"));
            resultEntity.getSubZhengxing().setName(syndromep_minorObj.getString("name"));

            // The constitution candidates are read from diag_rs under the key prelimimnary_options
            // exactly as spelled; both candidate arrays must exist before either list is filled.
            JSONArray preliminary_mainOptions = mainData.getJSONObject("diag_rs").getJSONArray("prelimimnary_options");
            JSONArray syndrome_mainOptions = mainData.getJSONObject("diag_rs").getJSONArray("syndrome_options");

            resultEntity.setTizhiList(new ArrayList<>());
            resultEntity.setZhengxingList(new ArrayList<>());

            for (int i=0; i<preliminary_mainOptions.length(); i++) {
                JSONObject eleObj = preliminary_mainOptions.getJSONObject(i);
                TizhiZhengxingEntity ele = new TizhiZhengxingEntity();
                ele.setId(eleObj.getInt("main"));
                ele.setName(eleObj.getString("main_name"));
                resultEntity.getTizhiList().add(ele);
            }

            for (int i=0; i<syndrome_mainOptions.length(); i++) {
                JSONObject eleObj = syndrome_mainOptions.getJSONObject(i);
                TizhiZhengxingEntity ele = new TizhiZhengxingEntity();
                ele.setId(eleObj.getInt("id"));
                ele.setName(eleObj.getString("name"));
                resultEntity.getZhengxingList().add(ele);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four category lists are created before the try, so they are non-null even if parsing
     * fails at once. disease_str and complaint are optional; preliminary, syndrome, fangans, type
     * and topfangans_format are required, in that order.
     */
    public static void createKaifang(JSONObject mainData, KaifangEntity kaifangEntity) {
        kaifangEntity.setYaoshiList(new ArrayList<>());
        kaifangEntity.setWaitiaoList(new ArrayList<>());
        kaifangEntity.setGongfaList(new ArrayList<>());
        kaifangEntity.setYundongList(new ArrayList<>());

        try {
            if (mainData.has("disease_str")) {
                kaifangEntity.setZhengzhuang(mainData.getString("disease_str"));
            }

            if (mainData.has("complaint")) {
                kaifangEntity.setZhusu(mainData.getString("complaint"));
            }

            JSONObject preliminary = mainData.getJSONObject("preliminary");
            kaifangEntity.setTizhi(preliminary.getString("result"));

            JSONObject syndrome = mainData.getJSONObject("syndrome");
            kaifangEntity.setZhengxing(syndrome.getString("result"));

            JSONObject fangansObj = mainData.getJSONObject("fangans");
            // Each present category fills its own list, unlike createOrderDetail which merges all
            // categories into one list.
            if (fangansObj.has("yaoshi")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("yaoshi");
                createKaifangFangans(yaoshiList, kaifangEntity.getYaoshiList());
            }

            if (fangansObj.has("waitiao")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("waitiao");
                createKaifangFangans(yaoshiList, kaifangEntity.getWaitiaoList());
            }

            if (fangansObj.has("gongfa")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("gongfa");
                createKaifangFangans(yaoshiList, kaifangEntity.getGongfaList());
            }

            if (fangansObj.has("yundong")) {
                JSONArray yaoshiList = fangansObj.getJSONArray("yundong");
                createKaifangFangans(yaoshiList, kaifangEntity.getYundongList());
            }

            // type is read after the plans, so a missing type keeps the parsed plans but skips the
            // smart plan lists below.
            kaifangEntity.setOrderType(mainData.getString("type"));

            JSONObject topfangansFormat = mainData.getJSONObject("topfangans_format");
            createZhinengFangans(kaifangEntity, topfangansFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike createFanganList, the group list is added before a try that sits inside the loop. A
     * bad group therefore leaves an empty or partial entry at its index and later groups still
     * parse, so the target gains exactly one entry per array element.
     */
    private static void createKaifangFangans(JSONArray yaoshiList, List<List<FanganEntity>> target) {
        for (int i=0; i<yaoshiList.length(); i++) {
            List<FanganEntity> fanganList = new ArrayList<>();
            target.add(fanganList);

            try {
                JSONObject eleObj = yaoshiList.getJSONObject(i);
                String typeName = eleObj.getString("name");
                JSONArray fanganArray = null;
                if (eleObj.has("data")) {
                    fanganArray = eleObj.getJSONArray("data");
                } else {
                    fanganArray = eleObj.getJSONArray("fangans");
                }

                for (int j=0; j<fanganArray.length(); j++) {
                    JSONObject fanganObj = fanganArray.getJSONObject(j);
                    FanganEntity fanganEntity = createFanganEntity(fanganObj);
                    fanganEntity.setFanganTypeName(typeName);
                    fanganList.add(fanganEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the zhinengFangans object already on the entity; if that field is null, every block
     * fails and nothing is set. The three lists are filled independently, each set before its key
     * is read, so a missing key leaves an empty list. Each plan gets a fixed label for its list
     * instead of a name from JSON.
     */
    private static void createZhinengFangans(KaifangEntity kaifangEntity, JSONObject format) {
        try {
            kaifangEntity.zhinengFangans.setBestList(new ArrayList<>());
            JSONArray bestList = format.getJSONArray("best");
            for (int i=0; i<bestList.length(); i++) {
                JSONObject fanganObj = bestList.getJSONObject(i);
                FanganEntity fanganEntity = createFanganEntity(fanganObj);
                fanganEntity.setFanganTypeName("智能推荐套餐");
                kaifangEntity.zhinengFangans.getBestList().add(fanganEntity);
            }
        } catch (Exception e) {
        }

        try {
            kaifangEntity.zhinengFangans.setPowerList(new ArrayList<>());
            JSONArray bestList = format.getJSONArray("power");
            for (int i=0; i<bestList.length(); i++) {
                JSONObject fanganObj = bestList.getJSONObject(i);
                FanganEntity fanganEntity = createFanganEntity(fanganObj);
                fanganEntity.setFanganTypeName("符合用户购买力");
                kaifangEntity.zhinengFangans.getPowerList().add(fanganEntity);
            }
        } catch (Exception e) {
        }

        try {
            kaifangEntity.zhinengFangans.setLikeList(new ArrayList<>());
            JSONArray bestList = format.getJSONArray("like");
            for (int i=0; i<bestList.length(); i++) {
                JSONObject fanganObj = bestList.getJSONObject(i);
                FanganEntity fanganEntity = createFanganEntity(fanganObj);
                fanganEntity.setFanganTypeName("符合用户喜好的套餐");
                kaifangEntity.zhinengFangans.getLikeList().add(fanganEntity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The plan id comes from "fanganId" and the record id from "id"; both are required. The
     * product list is created before "goods" is read, so missing goods leaves an empty list and
     * also skips source and status.
     */
    public static FanganEntity createFanganEntity(JSONObject fanganItem) {
        FanganEntity fanganEntity = new FanganEntity();
        try {
            fanganEntity.setFanganId(fanganItem.getInt("fanganId"));
            fanganEntity.setFanganRecordId(fanganItem.getInt("id"));

            if (fanganItem.has("backname")) {
                fanganEntity.setBackName(fanganItem.getString("backname"));
            }

            fanganEntity.setFanganName(fanganItem.getString("name"));

            if (fanganItem.has("synopsis")) {
                fanganEntity.setFanganDec(fanganItem.getString("synopsis"));
            }

            fanganEntity.setProductList(new ArrayList<>());
            JSONArray goodsList = fanganItem.getJSONArray("goods");
            for (int j=0; j<goodsList.length(); j++) {
                JSONObject goodItem = goodsList.getJSONObject(j);
                ProductEntity productEntity = createProductEntity(goodItem);
                fanganEntity.getProductList().add(productEntity);
            }

            if (fanganItem.has("source")) {
                fanganEntity.setSource(fanganItem.getString("source"));
            }

            if (fanganItem.has("do_status")) {
                fanganEntity.setFanganStatus(fanganItem.getInt("do_status"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fanganEntity;
    }

    /**
     * Maps the plan-goods key names: "id" is the product id and "shuliang" the count; count and
     * price are kept as strings as sent.
     */
    public static ProductEntity createProductEntity(JSONObject goodItem) {
        ProductEntity productEntity = new ProductEntity();
        try {
            productEntity.setProductId(goodItem.getInt("id"));
            productEntity.setProductImg(goodItem.getString("img"));
            productEntity.setProcuctName(goodItem.getString("goods_name"));
            productEntity.setProductCount(goodItem.getString("shuliang"));
            productEntity.setProductPrice(goodItem.getString("price"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productEntity;
    }

    /**
     * Order-goods key names use a goods_ prefix. isVirtual is set last, so any missing key leaves
     * it at the entity default rather than the value passed in.
     */
    public static ProductEntity createProductEntity2(JSONObject goodItem, final int isVirtual) {
        ProductEntity productEntity = new ProductEntity();
        try {
            productEntity.setProductId(goodItem.getInt("goods_id"));
            productEntity.setProductImg(goodItem.getString("goods_img"));
            productEntity.setProcuctName(goodItem.getString("goods_name"));
            productEntity.setProductCount(goodItem.getString("goods_num"));
            productEntity.setProductPrice(goodItem.getString("goods_price"));

            productEntity.setIsVirtual(isVirtual);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productEntity;
    }

    /**
     * Cart-goods key names: "price" goes to the total price, and the optional "sale_price" to the
     * unit price. num is required, while goods_img is optional and read last.
     */
    public static ProductEntity createProductEntity3(JSONObject goodItem) {
        ProductEntity productEntity = new ProductEntity();
        try {
            productEntity.setProductId(goodItem.getInt("goods_id"));
            productEntity.setCartId(goodItem.getInt("cart_id"));
            productEntity.setProcuctName(goodItem.getString("name"));
            productEntity.setProductTotalPrice(goodItem.getString("price"));
            if (goodItem.has("sale_price")) {
                productEntity.setProductPrice(goodItem.getString("sale_price"));
            }
            productEntity.setProductCount(goodItem.getString("num"));
            if (goodItem.has("goods_img")) {
                productEntity.setProductImg(goodItem.getString("goods_img"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productEntity;
    }

    /**
     * Like createProductEntity2, but the product id comes from "id" instead of "goods_id" and the
     * price from "sale_price".
     */
    public static ProductEntity createProductEntity4(JSONObject goodItem, final int isVitual) {
        ProductEntity productEntity = new ProductEntity();
        try {
            productEntity.setProductId(goodItem.getInt("id"));
            productEntity.setProductImg(goodItem.getString("goods_img"));
            productEntity.setProcuctName(goodItem.getString("goods_name"));
            productEntity.setProductCount(goodItem.getString("goods_num"));
            productEntity.setProductPrice(goodItem.getString("sale_price"));
            productEntity.setIsVirtual(isVitual);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productEntity;
    }

    /**
     * Recommended goods carry no quantity, so the count is always "1" and the price comes from
     * "real_price".
     */
    public static ProductEntity createProductEntity5(JSONObject goodItem) {
        ProductEntity productEntity = new ProductEntity();
        try {
            productEntity.setProductId(goodItem.getInt("goods_id"));
            productEntity.setProductImg(goodItem.getString("img"));
            productEntity.setProcuctName(goodItem.getString("goods_name"));
            productEntity.setProductCount("1");
            productEntity.setProductPrice(goodItem.getString("real_price"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productEntity;
    }

    /**
     * Returns at once for a null response; otherwise each "mianzhen" element becomes a question
     * appended to target, and a missing array adds nothing.
     */
    public static void createTijianQuestionData(JSONObject mainData, List<TijianQuestionEntity> target) {
        if (null == mainData) {
            return;
        }

        try {
            JSONArray jsonArray = mainData.getJSONArray("mianzhen");
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject eleObj = jsonArray.getJSONObject(i);
                    TijianQuestionEntity questionEntity = createTijianQuestionEntity2(eleObj);
                    target.add(questionEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The real answers are followed by one extra built by the no-argument answer builder. The
     * extra is appended only if every real answer was read, since a failure inside the loop skips
     * it.
     */
    public static TijianQuestionEntity createTijianQuestionEntity2(JSONObject mainData) {
        TijianQuestionEntity tijianQuestionEntity = new TijianQuestionEntity();
        try {
            tijianQuestionEntity.setQuestionId(mainData.getInt("id"));
            tijianQuestionEntity.setQuestionName(mainData.getString("title"));

            tijianQuestionEntity.setAnswerList(new ArrayList<>());
            JSONArray answerList = mainData.getJSONArray("answers");
            for (int i=0; i<answerList.length(); i++) {
                JSONObject answerItem = answerList.getJSONObject(i);
                TijianQuestionAnswerEntity answerEntity = createTijianQuestionAnswerEntity(answerItem);
                tijianQuestionEntity.getAnswerList().add(answerEntity);
            }

            TijianQuestionAnswerEntity answerEntity = createTijianQuestionAnswerEntity();
            tijianQuestionEntity.getAnswerList().add(answerEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tijianQuestionEntity;
    }

    /**
     * Four integer scores and a description, read in order; the description is last, so it is the
     * first field lost when any key is missing.
     */
    public static TijianQuestionAnswerEntity createTijianQuestionAnswerEntity(JSONObject mainData) {
        TijianQuestionAnswerEntity entity = new TijianQuestionAnswerEntity();
        try {
            entity.setSyndrome_keywords_id(mainData.getInt("syndrome_keywords_id"));
            entity.setMian_q_val(mainData.getInt("mian_q_val"));
            entity.setQa_tizhi_val(mainData.getInt("qa_tizhi_val"));
            entity.setVal(mainData.getInt("val"));
            entity.setDescribe(mainData.getString("describe"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Builds the trailing catch-all answer with keyword id 0 and a fixed description; the other
     * numeric fields keep the entity defaults.
     */
    public static TijianQuestionAnswerEntity createTijianQuestionAnswerEntity() {
        TijianQuestionAnswerEntity entity = new TijianQuestionAnswerEntity();
        try {
            entity.setSyndrome_keywords_id(0);
            entity.setDescribe("暂无以上情况");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Types come from the "disease" array and their questions from each type's "diseases" array
     * through JsonUtil.jsonToObj. A type is added only after all its questions parse, so a failure
     * drops that type and every later one.
     */
    public static void createTiaoliQuestionTypeList(JSONObject mainData, List<TiaoliQuestionTypeEntity> target) {
        try {
            JSONArray diseaseArray = mainData.getJSONArray("disease");
            for (int i=0; i<diseaseArray.length(); i++) {
                JSONObject eleObj = diseaseArray.getJSONObject(i);
                TiaoliQuestionTypeEntity typeEntity = new TiaoliQuestionTypeEntity();
                typeEntity.setTypeId(eleObj.getInt("id"));
                typeEntity.setTypeName(eleObj.getString("type_name"));
                typeEntity.setIcon(eleObj.getString("icon"));
                typeEntity.setIconActive(eleObj.getString("icon_active"));
                typeEntity.setQuestionList2(new ArrayList<>());
                JSONArray diseasesArray = eleObj.getJSONArray("diseases");
                for (int j=0; j<diseasesArray.length(); j++) {
                    JSONObject eleObj2 = diseasesArray.getJSONObject(j);
                    TiaoliQuestionEntity2 question = JsonUtil.jsonToObj(eleObj2, TiaoliQuestionEntity2.class);
                    typeEntity.getQuestionList2().add(question);
                }
                target.add(typeEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last custom item of each area gets the end flag. It is added to the list before the flag
     * is set, but it is the same object, so the flag is visible in the list. With three items only
     * index 2 is flagged; an empty "customs" flags none.
     */
    public static void createDingzhiZhuanquData(JSONObject mainData, List<DingzhiZhuanquEntity> target) {
        try {
            JSONArray items = mainData.getJSONArray("items");
            for (int i=0; i<items.length(); i++) {
                JSONObject eleObj = items.getJSONObject(i);
                DingzhiZhuanquEntity item = new DingzhiZhuanquEntity();
                item.setId(eleObj.getInt("id"));
                item.setType_name(eleObj.getString("type_name"));
                item.setImage(eleObj.getString("image"));
                item.setOrder(eleObj.getInt("order"));
                item.setMemo(eleObj.getString("memo"));

                item.setItemList(new ArrayList<>());
                JSONArray customs = eleObj.getJSONArray("customs");
                for (int j=0; j<customs.length(); j++) {
                    JSONObject eleObj2 = customs.getJSONObject(j);
                    DingzhiZhuanquItemEntity item2 = JsonUtil.jsonToObj(eleObj2, DingzhiZhuanquItemEntity.class);
                    item.getItemList().add(item2);
                    if (j == customs.length() - 1) {
                        item2.setEnd(true);
                    }
                }
                target.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The core shop fields share one try; each block after it is independent, so a missing core
     * key does not stop banners, slogans, services, address or location.
     */
    public static void createDianpuInfo(JSONObject mainData, DianpuInfoEntity target) {
        try {
            target.setDianpuId(mainData.getInt("id"));
            target.setDianpuHead(mainData.getString("logo"));
            target.setDianpuHeadLocal(mainData.getString("logo_local"));
            target.setDianpuTitle(mainData.getString("partner_name"));
            target.setDianpuTel(mainData.getString("tel"));
            target.setDianpuBiaoyu(mainData.getString("slogan"));
            target.setDianpuJianjie(mainData.getString("introduction"));
            target.setTel_display(mainData.getInt("tel_display"));
            target.setOwner_name(mainData.getString("owner_name"));
            target.setSerial_number(mainData.getString("serial_number"));
            target.setDianpuType(mainData.getInt("business_type"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            target.setBusinessDate(mainData.getString("business_date"));
            target.setBusinessTime(mainData.getString("business_time"));
        } catch (Exception e) {
        }


        try {
            List<DianpuMenmianEntity> dianpuMenmianList = new ArrayList<>();
            target.setDianpuMenmianList(dianpuMenmianList);

            // The first banner is added whenever its two keys exist, even if empty; banners 2 and
            // 3 only when their URL is non-empty. With banner_2 empty and banner_3 set, the list
            // is [banner_1, banner_3]. A missing banner_2 key throws and skips banner 3 as well.
            DianpuMenmianEntity dianpuMenmian1 = new DianpuMenmianEntity();
            dianpuMenmian1.setDianpuMenmianUrl(mainData.getString("banner_1"));
            dianpuMenmian1.setDianpuMenmianLocal(mainData.getString("banner_1_local"));
            dianpuMenmianList.add(dianpuMenmian1);
            String banner_2 = mainData.getString("banner_2");
            String banner_2_local = mainData.getString("banner_2_local");
            if (!TextUtils.isEmpty(banner_2)) {
                DianpuMenmianEntity dianpuMenmianEntity2 = new DianpuMenmianEntity();
                dianpuMenmianEntity2.setDianpuMenmianUrl(banner_2);
                dianpuMenmianEntity2.setDianpuMenmianLocal(banner_2_local);
                dianpuMenmianList.add(dianpuMenmianEntity2);
            }

            String banner_3 = mainData.getString("banner_3");
            String banner_3_local = mainData.getString("banner_3_local");
            if (!TextUtils.isEmpty(banner_3)) {
                DianpuMenmianEntity dianpuMenmianEntity2 = new DianpuMenmianEntity();
                dianpuMenmianEntity2.setDianpuMenmianUrl(banner_3);
                dianpuMenmianEntity2.setDianpuMenmianLocal(banner_3_local);
                dianpuMenmianList.add(dianpuMenmianEntity2);
            }
        } catch (Exception e) {
        }

        try {
            // A slogan is kept only when it is non-empty and not the text "null" (what getString
            // returns for a JSON null), so the list holds zero to three slogans.
            target.setDianpuTongzhiSwitch(mainData.getInt("slogan_switch"));
            List<String> dianpuTongzhiList = new ArrayList<>();
            target.setDianpuTongzhiList(dianpuTongzhiList);

            String slogan_1 = mainData.getString("slogan_1");
            if (!TextUtils.isEmpty(slogan_1) && !"null".equals(slogan_1)) {
                dianpuTongzhiList.add(slogan_1);
            }
            String slogan_2 = mainData.getString("slogan_2");
            if (!TextUtils.isEmpty(slogan_2) && !"null".equals(slogan_2)) {
                dianpuTongzhiList.add(slogan_2);
            }
            String slogan_3 = mainData.getString("slogan_3");
            if (!TextUtils.isEmpty(slogan_3) && !"null".equals(slogan_3)) {
                dianpuTongzhiList.add(slogan_3);
            }
        } catch (Exception e) {
        }

        try {
            // At most the first three partner services are kept: five services give three entries,
            // one service gives one.
            target.setDianpuFuwuSwitch(mainData.getInt("partner_service_switch"));
            List<DianpuFuwuEntity> dianpuFuwuList = new ArrayList<>();
            target.setDianpuFuwuList(dianpuFuwuList);

            JSONArray partner_services = mainData.getJSONArray("partner_services");
            int length = partner_services.length();
            if (length > 0) {
                dianpuFuwuList.add(JsonUtil.jsonToObj(partner_services.getJSONObject(0), DianpuFuwuEntity.class));
            }

            if (length > 1) {
                dianpuFuwuList.add(JsonUtil.jsonToObj(partner_services.getJSONObject(1), DianpuFuwuEntity.class));
            }

            if (length > 2) {
                dianpuFuwuList.add(JsonUtil.jsonToObj(partner_services.getJSONObject(2), DianpuFuwuEntity.class));
            }
        } catch (Exception e) {
        }

        try {
            // The address entity is set before any read, so it exists even when "province_info" is
            // missing; fields beyond the first missing object stay unset.
            target.setAddressSelectEntity(new AddressSelectEntity());

            JSONObject provinceObj = mainData.getJSONObject("province_info");
            target.getAddressSelectEntity().setProvinceCode(provinceObj.getString("provinceid"));
            target.getAddressSelectEntity().setProvinceName(provinceObj.getString("province"));

            JSONObject cityObj = mainData.getJSONObject("city_info");
            target.getAddressSelectEntity().setCityCode(cityObj.getString("cityid"));
            target.getAddressSelectEntity().setCityName(cityObj.getString("city"));

            JSONObject areaObj = mainData.getJSONObject("area_info");
            target.getAddressSelectEntity().setAreaCode(areaObj.getString("areaid"));
            target.getAddressSelectEntity().setAreaName(areaObj.getString("area"));
        } catch (Exception e) {
        }

        try {
            // The location entity is also set first; latitude and longitude must be numeric, or
            // the address text is skipped.
            target.setLocationEntity(new LocationEntity());
            target.getLocationEntity().setLat(mainData.getDouble("latitude"));
            target.getLocationEntity().setLng(mainData.getDouble("longitude"));
            target.getLocationEntity().setAddress(mainData.getString("detail_addr"));
        } catch (Exception e) {
        }
    }

    /**
     * isselect 0 means not selected and any other value, such as 2, means selected. The catch is
     * empty, so a bad element ends the list silently.
     */
    public static void createDianpuTagList(JSONArray mainData, List<DianpuTagEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);
                DianpuTagEntity entity = new DianpuTagEntity();
                entity.setTagId(eleObj.getInt("id"));
                entity.setDianpuTag(eleObj.getString("name"));
                entity.setSelected(eleObj.getInt("isselect") == 0 ? false : true);
                target.add(entity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Totals, service order counts and product order figures are three independent blocks, each
     * with its own required keys.
     */
    public static void createDianpuYingshou(JSONObject mainData, DianpuYingshouEntity target) {
        try {
            JSONObject partnerData = mainData.getJSONObject("partner_data");
            target.setTotalYingshouMoney(partnerData.getString("money"));
            target.setTotalOrderCount(partnerData.getInt("count"));

            target.setDianpuName(mainData.getJSONObject("partner").getString("partner_name"));

            JSONObject nextOrder = mainData.getJSONObject("nextOrder");
            target.setXiajiDianpuServiceOrderMoney(nextOrder.getString("serviceMoney"));
            target.setXiajiDianpuProductOrderMoney(nextOrder.getString("goodsMoney"));

            // The agent order block is required in the first block, so its absence also leaves
            // nothing missing before it but skips the two agent counts.
            JSONObject agentOrder = mainData.getJSONObject("agentOrder");
            target.setDailiDianpuOrderMoney(agentOrder.getString("money"));
            JSONObject daili_copartner_num = agentOrder.getJSONObject("copartner_num");
            target.setDailiDianpuTotalCount(daili_copartner_num.getString("stock_number"));
            target.setDailiDianpuRealCount(daili_copartner_num.getString("sale_number"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order entity is attached only after all four counts are read, so a missing count
        // leaves the entity's previous order object in place.
        try {
            JSONObject serviceOrder = mainData.getJSONObject("serviceOrder");
            JSONObject data = serviceOrder.getJSONObject("data");
            DianpuYingshouOrderEntity order = new DianpuYingshouOrderEntity();
            order.setTizhiOrderCount(data.getInt("medical"));
            order.setDingzhiOrderCount(data.getInt("custom"));
            order.setWnetiOrderCount(data.getInt("sub_health"));
            order.setJieqiOrderCount(data.getInt("solarTerm"));
            target.setOrder(order);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Likewise the product summary is attached only when count, paid and amount are all
        // present; paid and amount are read as doubles.
        try {
            JSONObject productOrder = mainData.getJSONObject("goodsOrder");
            JSONObject productItem = productOrder.getJSONObject("data");
            DianpuYingshouProductEntity product = new DianpuYingshouProductEntity();
            product.setProductOrderCount(productItem.getInt("count"));
            product.setProductShishouMoney(productItem.getDouble("paid"));
            product.setProductYingshouMoney(productItem.getDouble("amount"));
            target.setProduct(product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * regs is required per element, and the order type and test serial are read after the user
     * fields, so a missing one ends the loop.
     */
    public static void createOrderListDaigoumai(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject dataItem = mainData.getJSONObject(i);
                JSONObject regs = dataItem.getJSONObject("regs");
                OrderDaigoumaiEntity orderDaigoumai = new OrderDaigoumaiEntity();
                orderDaigoumai.setViewType(-17);
                orderDaigoumai.setOrderId(dataItem.getString("doctor_order_id"));
                orderDaigoumai.setOrderTime(dataItem.getString("record_time"));
                orderDaigoumai.setOrderDec(dataItem.getString("title"));

                orderDaigoumai.setUserName(regs.getString("nick_name"));
                orderDaigoumai.setUserPhone(regs.getString("tel"));

                orderDaigoumai.setTestSn(dataItem.getString("test_sn"));
                orderDaigoumai.setOrderType(dataItem.getString("type"));

                target.add(orderDaigoumai);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A type of "1" gives one view type; anything else, including null, gives the other. Every
     * product is built with isVirtual 0.
     */
    public static void createOrderListProduct(JSONArray mainData, List<CommonEntity> target, String type) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);

                OrderProductEntity orderProductEntity = new OrderProductEntity();

                if ("1".equals(type)) {
                    orderProductEntity.setViewType(-18);
                } else {
                    orderProductEntity.setViewType(-19);
                }

                orderProductEntity.setOrderId(eleObj.getString("id"));
                orderProductEntity.setOrderNo(eleObj.getString("order_sn"));
                orderProductEntity.setOrderStatus(eleObj.getInt("order_status"));
                orderProductEntity.setOrderStatusDec(eleObj.getString("order_status_message"));
                orderProductEntity.setOrderPrice(eleObj.getString("actual_amount"));
                orderProductEntity.setOrderTime(eleObj.getString("created_at"));

                JSONArray products = eleObj.getJSONArray("good");
                orderProductEntity.setProductList(new ArrayList<>());
                for (int j=0; j<products.length(); j++) {
                    JSONObject eleObj2 = products.getJSONObject(j);
                    ProductEntity productEntity = createProductEntity2(eleObj2, 0);
                    orderProductEntity.getProductList().add(productEntity);
                }

                target.add(orderProductEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The top-level test serial goes to Test_sn2 and the formatted one to Test_sn. lastest_orders
     * and test_sn_format are optional, each with its own try, so a missing payment type keeps the
     * order id already set.
     */
    public static void createOrderListGenjin(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);

                OrderGenjinEntity genjinEntity = new OrderGenjinEntity();
                genjinEntity.setViewType(-34);
                genjinEntity.setGenjin_text(eleObj.getString("genjin_text"));
                genjinEntity.setRecord_time(eleObj.getString("record_time"));
                genjinEntity.setTitle(eleObj.getString("title"));
                genjinEntity.setShow_type(eleObj.getString("show_type"));
                genjinEntity.setOrderType(eleObj.getString("type"));
                genjinEntity.setTest_sn2(eleObj.getString("test_sn"));

                try {
                    JSONObject lastestOrders = eleObj.getJSONObject("lastest_orders");
                    genjinEntity.setOrderId(lastestOrders.getString("id"));
                    JSONObject orderPay = lastestOrders.getJSONObject("order_pay");
                    genjinEntity.setPayId(orderPay.getInt("payment_type"));
                } catch (Exception e) {
                }

                try {
                    JSONObject testSnFormat = eleObj.getJSONObject("test_sn_format");
                    genjinEntity.setTest_sn(testSnFormat.getString("test_sn"));
                    genjinEntity.setTest_sn_new(testSnFormat.getString("test_sn_new"));
                } catch (Exception e) {
                }

                target.add(genjinEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Person and status fields and the latest order are two independent blocks; a missing "regs"
     * skips the disease, allergy and status texts too.
     */
    public static void createOrderDetailGenjin(JSONObject mainData, OrderDetailGenjinEntity orderDetailGenjinEntity) {
        try {
            JSONObject regObj = mainData.getJSONObject("regs");
            orderDetailGenjinEntity.setHuanzheName(regObj.getString("nick_name"));
            orderDetailGenjinEntity.setHuanzheAge(regObj.getString("age"));
            orderDetailGenjinEntity.setHuanzhePhone(regObj.getString("tel"));

            orderDetailGenjinEntity.setHuanzheMainxingbing(mainData.getString("chronic_diseases_show"));
            orderDetailGenjinEntity.setHuanzheGuominshi(mainData.getString("allergys_show"));
            orderDetailGenjinEntity.setStatueDec(mainData.getString("status_message"));
        } catch (Exception e) {
        }

        try {
            JSONObject lastest_orders = mainData.getJSONObject("lastest_orders");
            orderDetailGenjinEntity.setOrderNo(lastest_orders.getString("order_sn"));
            orderDetailGenjinEntity.setOrderDate(lastest_orders.getString("created_at"));
        } catch (Exception e) {
        }
    }

    /**
     * Order number and price are read first. Groups come from goodslist_by_fangan and are parsed
     * like createCartFangans, but a bad group here ends the loop without being added.
     */
    public static void createOrderConfirm(JSONObject mainData, OrderConfirmProductEntity orderEntity) {
        try {
            JSONObject orderDetail = mainData.getJSONObject("order_detail");
            orderEntity.setOrderNo(orderDetail.getString("order_no"));
            orderEntity.setOrderPrice(orderDetail.getString("total_goods_price"));

            orderEntity.setCartFanganList(new ArrayList<>());
            JSONArray cartFangans = mainData.getJSONArray("goodslist_by_fangan");
            for (int i=0; i<cartFangans.length(); i++) {
                JSONObject dataObj = cartFangans.getJSONObject(i);
                CartFanganEntity cartFanganEntity = new CartFanganEntity();

                cartFanganEntity.setFanan(dataObj.getString("fanan"));
                cartFanganEntity.setItem(new ArrayList<>());
                JSONArray productArray = dataObj.getJSONArray("item");
                for (int j=0; j<productArray.length(); j++) {
                    JSONObject eleObj = productArray.getJSONObject(j);
                    ProductEntity productEntity = createProductEntity3(eleObj);
                    cartFanganEntity.getItem().add(productEntity);
                }

                orderEntity.getCartFanganList().add(cartFanganEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Six independent blocks. The tracking number is read before "express", so a missing
     * express_sn also skips the courier name.
     */
    public static void createOrderDaizhifu(JSONObject mainData, OrderDetailDaizhifuEntity orderEntity) {
        try {
            orderEntity.setOrderId(mainData.getString("id"));
            orderEntity.setOrderNo(mainData.getString("order_sn"));
            orderEntity.setOrderTime(mainData.getString("created_at"));
            orderEntity.setOrderPrice(mainData.getString("actual_amount"));
            orderEntity.setTimeoutMinutes(mainData.getInt("timeout_minutes"));
            orderEntity.setTimeoutSeconds(mainData.getInt("timeout_seconds"));
            orderEntity.setOrderStatue(mainData.getInt("order_status"));
            orderEntity.setOrderStatueDec(mainData.getString("order_status_show"));
        } catch (Exception e) {
        }

        try {
            JSONObject userObj = mainData.getJSONObject("user_info");
            orderEntity.setHuanzheName(userObj.getString("nick_name"));
            orderEntity.setHuanzheAge(userObj.getString("age"));
            orderEntity.setHuanzheGender(userObj.getInt("sex"));
            orderEntity.setHuanzheGenderDec(userObj.getString("sex_text"));
            orderEntity.setHuanzhePhone(userObj.getString("tel"));
        } catch (Exception e) {
        }

        try {
            orderEntity.setWuliuNo(mainData.getString("express_sn"));
            JSONObject expressObj = mainData.getJSONObject("express");
            if (expressObj != null) {
                orderEntity.setWuliuName(expressObj.getString("name"));
            }
        } catch (Exception e) {
        }

        try {
            JSONObject addressObj = mainData.getJSONObject("order_address");
            orderEntity.setShouhuoName(addressObj.getString("receiver_name"));
            orderEntity.setShouhuoPhone(addressObj.getString("receive_mobile"));
            orderEntity.setShouhuoAddress(addressObj.getString("receive_address"));
        } catch (Exception e) {
        }

        // Only the first factory group is read; goods in any later group are ignored. The product
        // list is set before the reads, so it is empty when the array is missing.
        try {
            orderEntity.setProductList(new ArrayList<>());
            JSONArray goodsList_by_factory = mainData.getJSONArray("goodslist_by_factory");
            JSONObject jsonObj = goodsList_by_factory.getJSONObject(0);
            JSONArray goodsList = jsonObj.getJSONArray("goods_list");
            for (int i=0; i<goodsList.length(); i++) {
                JSONObject eleObj = goodsList.getJSONObject(i);
                ProductEntity productEntity = createProductEntity4(eleObj, 0);
                orderEntity.getProductList().add(productEntity);
            }
        } catch (Exception e) {
        }

        // Payment id and name are read together; a missing name leaves the id already set.
        try {
            JSONObject paymentType = mainData.getJSONObject("payment_type");
            orderEntity.setPayId(paymentType.getInt("payment_id"));
            orderEntity.setPayName(paymentType.getString("name"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once for a null response. record_time and preliminary are required: a missing
     * preliminary skips syndrome, regimen and doctor info. Symptoms, traits, tendencies, syndrome
     * and regimen each have their own try.
     */
    public static void createTijianReportData(JSONObject mainJSONObj, TijianReportEntity target) {
        if (null == mainJSONObj) {
            return;
        }

        try {
            target.setRecordTime(mainJSONObj.getString("record_time"));

            try {
                // The symptom list is attached before the loop, so a failing element leaves the
                // symptoms read so far on the report.
                JSONArray zhengzhuangArray = mainJSONObj.getJSONArray("zhengzhuang");
                List<TijianReportZhengzhuangEntity> zhengzhuangEntities = new ArrayList<>();
                target.setZhengzhuangList(zhengzhuangEntities);
                if (null != zhengzhuangArray) {
                    for (int i=0; i<zhengzhuangArray.length(); i++) {
                        JSONObject eleObj = zhengzhuangArray.getJSONObject(i);
                        TijianReportZhengzhuangEntity entity = createTijianReportZhengzhuangEntity(eleObj);
                        zhengzhuangEntities.add(entity);
                    }
                }
            } catch (Exception e) {
            }

            //体质
            JSONObject tizhiObj = mainJSONObj.getJSONObject("preliminary");
            TijianReportTizhiEntity tizhiEntity = new TijianReportTizhiEntity();
            target.setTizhiEntity(tizhiEntity);
            tizhiEntity.setJiedu(tizhiObj.getString("jiedu"));
            tizhiEntity.setPinghetezheng(tizhiObj.getString("pinghetezheng"));
            tizhiEntity.setTizhi(tizhiObj.getString("tizhi"));
            tizhiEntity.setTizhi_type(tizhiObj.getInt("tizhi_type"));
            tizhiEntity.setMain(tizhiObj.getString("main"));
            tizhiEntity.setMinor(tizhiObj.getString("minor"));
            tizhiEntity.setJieshao(tizhiObj.getString("jieshao"));
            tizhiEntity.setMemo(tizhiObj.getString("memo"));

            tizhiEntity.setTizhi_yinsu(tizhiObj.getString("tizhi_yinsu"));
            // tezheng_memo and the tezheng array share one try, so a missing memo also leaves the
            // trait list unset.
            try {
                tizhiEntity.setTezheng_memo(tizhiObj.getString("tezheng_memo"));
                JSONArray tezhengArray = tizhiObj.getJSONArray("tezheng");
                tizhiEntity.setTizhi_tezheng(new ArrayList<>());
                for (int i=0; i<tezhengArray.length(); i++) {
                    tizhiEntity.getTizhi_tezheng().add(tezhengArray.getString(i));
                }
            } catch (Exception e) {
            }

            try {
                JSONArray qingxiangArray = tizhiObj.getJSONArray("qingxiang");
                tizhiEntity.setTizhi_qingxiang(new ArrayList<>());
                for (int i=0; i<qingxiangArray.length(); i++) {
                    tizhiEntity.getTizhi_qingxiang().add(qingxiangArray.getString(i));
                }
            } catch (Exception e) {
            }

            //证型
            try {
                JSONObject syndromeObj = mainJSONObj.getJSONObject("syndrome");
                TijianReportZhengxingEntity zhengxingEntity = new TijianReportZhengxingEntity();
                target.setZhengxingEntity(zhengxingEntity);
                zhengxingEntity.setName(syndromeObj.getString("name"));
                zhengxingEntity.setJieshao(syndromeObj.getString("jieshao"));
                zhengxingEntity.setMemo(syndromeObj.getString("memo"));
                zhengxingEntity.setZhengxing_yinsu(syndromeObj.getString("zhengxing_yinsu"));
                zhengxingEntity.setZhengxing_tezheng(syndromeObj.getString("zhengxing_tezheng"));
                zhengxingEntity.setZhengxing_yuanze(syndromeObj.getString("zhengxing_yuanze"));
            } catch (Exception e) {
            }

            //养生
            try {
                JSONObject yangshengObj = mainJSONObj.getJSONObject("yangsheng");
                TijianReportYangshengEntity yangshengEntity = new TijianReportYangshengEntity();
                target.setYangshengEntity(yangshengEntity);

                yangshengEntity.setYangshengjianyi(yangshengObj.getString("yangshengjianyi"));
                yangshengEntity.setTiaoliyuanze(yangshengObj.getString("tiaoliyuanze"));
                yangshengEntity.setTiaoliyuanze_img(yangshengObj.getString("tiaoliyuanze_img"));
                yangshengEntity.setQijuyanghu(yangshengObj.getString("qijuyanghu"));
                yangshengEntity.setQijuyanghu_img(yangshengObj.getString("qijuyanghu_img"));
                yangshengEntity.setQingzhitiaoli(yangshengObj.getString("qingzhitiaoli"));
                yangshengEntity.setQingzhitiaoli_img(yangshengObj.getString("qingzhitiaoli_img"));
                yangshengEntity.setCaneat_yuanze(yangshengObj.getString("caneat_yuanze"));
                yangshengEntity.setCaneat(yangshengObj.getString("caneat"));
                yangshengEntity.setCaneat_img(yangshengObj.getString("caneat_img"));
                yangshengEntity.setNoeat_yuanze(yangshengObj.getString("noeat_yuanze"));
                yangshengEntity.setNoeat(yangshengObj.getString("noeat"));
                yangshengEntity.setNoeat_img(yangshengObj.getString("noeat_img"));
                yangshengEntity.setSuitsport(yangshengObj.getString("suitsport"));
                yangshengEntity.setSuitsport_img(yangshengObj.getString("suitsport_img"));
                yangshengEntity.setUnsuitsport(yangshengObj.getString("unsuitsport"));
                yangshengEntity.setUnsuitsport_img(yangshengObj.getString("unsuitsport_img"));
            } catch (Exception e) {
            }

            // doctor_info is read last and is required; when it is missing, only the doctor stays
            // unset because everything else has already been filled.
            JSONObject doctorInfo = mainJSONObj.getJSONObject("doctor_info");
            target.setDoctorEntity(createDoctorEntity(doctorInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two required fields; a missing realname leaves the avatar unset as well.
     */
    public static DoctorEntity createDoctorEntity(JSONObject json) {
        DoctorEntity entity = new DoctorEntity();
        try {
            entity.setRealname(json.getString("realname"));
            entity.setAvatar(json.getString("avatar"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Four required symptom fields read in order; a failure returns the partly filled entity.
     */
    public static TijianReportZhengzhuangEntity createTijianReportZhengzhuangEntity(JSONObject json) {
        TijianReportZhengzhuangEntity entity = new TijianReportZhengzhuangEntity();
        try {
            entity.setId(json.getInt("id"));
            entity.setK_name(json.getString("k_name"));
            entity.setK_type(json.getInt("k_type"));
            entity.setTizhi_val(json.getInt("tizhi_val"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * All four permission objects are fetched before any setter runs, so a missing one leaves all
     * four statuses unset.
     */
    public static void createCaijiQuanxianEntity(JSONObject mainData, CaijiQuanxianEntity target) {
        try {
            JSONObject medical = mainData.getJSONObject("medical");
            JSONObject subhealthy = mainData.getJSONObject("subhealthy");
            JSONObject custom = mainData.getJSONObject("custom");
            JSONObject solarterm = mainData.getJSONObject("solarterm");

            target.setTijianQuanxian(medical.getInt("status"));
            target.setWentiQuanxian(subhealthy.getInt("status"));
            target.setDingzhiQuanxian(custom.getInt("status"));
            target.setJieqiQuanxian(solarterm.getInt("status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cart groups keyed by "fanan"; each group gets a fresh item list filled by
     * createProductEntity3, and the group is added only after all its items parse.
     */
    public static void createCartFangans(JSONArray cartFangans, List<CartFanganEntity> targetList) {
        try {
            for (int i=0; i<cartFangans.length(); i++) {
                JSONObject fanganObj = cartFangans.getJSONObject(i);
                CartFanganEntity cartFanganEntity = new CartFanganEntity();
                cartFanganEntity.setFanan(fanganObj.getString("fanan"));
                cartFanganEntity.setItem(new ArrayList<>());
                JSONArray productArray = fanganObj.getJSONArray("item");
                for (int j=0; j<productArray.length(); j++) {
                    JSONObject eleObj = productArray.getJSONObject(j);
                    ProductEntity productEntity = createProductEntity3(eleObj);
                    cartFanganEntity.getItem().add(productEntity);
                }

                targetList.add(cartFanganEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner entity is created first, then the banner list, the footer ("foot") and the shop
     * guide in one try, so a missing "banners" also skips the two guide cards. Brand guide and
     * marketing images have their own blocks.
     */
    public static void createHomeBottomEntity(JSONObject mainData, HomeBottomEntity target) {
        try {
            target.setBannerEntity(new BannerEntity());

            JSONArray bannersArray = mainData.getJSONArray("banners");
            if (null != bannersArray) {
                ArrayList<BannerItemEntity> bannerList = new ArrayList<>();
                target.getBannerEntity().setBannerList(bannerList);
                createBannerList(bannersArray, bannerList);
            }

            target.setTuanduiEntity(new BannerEntity2());
            target.getTuanduiEntity().setViewType(-30);
            JSONObject ribaoObj = mainData.getJSONObject("foot");
            target.getTuanduiEntity().setTitle(ribaoObj.getString("title"));
            target.getTuanduiEntity().setImg(ribaoObj.getString("img"));
            target.getTuanduiEntity().setLink(ribaoObj.getString("link"));

            target.setKaidianGuideEntity(new BannerEntity2());
            target.getKaidianGuideEntity().setViewType(-30);
            JSONObject kaidianObj = mainData.getJSONObject("shop_guide");
            target.getKaidianGuideEntity().setTitle(kaidianObj.getString("title"));
            target.getKaidianGuideEntity().setImg(kaidianObj.getString("img"));
            target.getKaidianGuideEntity().setLink(kaidianObj.getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The JSON is fetched before the entity is created, so a missing "brand_guide" leaves
            // the field at its previous value instead of an empty card.
            JSONObject pinpaiObj = mainData.getJSONObject("brand_guide");
            target.setHezuoPinpaiEntity(new BannerEntity2());
            target.getHezuoPinpaiEntity().setViewType(-30);
            target.getHezuoPinpaiEntity().setTitle(pinpaiObj.getString("title"));
            target.getHezuoPinpaiEntity().setImg(pinpaiObj.getString("img"));
            target.getHezuoPinpaiEntity().setLink(pinpaiObj.getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same order here: a missing "yingxiao" leaves the marketing entity untouched.
            JSONObject yingxiaoObj = mainData.getJSONObject("yingxiao");
            target.setYingxiaoEntity(new YingxiaoEntity());
            target.getYingxiaoEntity().setJieqiImg(yingxiaoObj.getString("jieqi"));
            target.getYingxiaoEntity().setRibaoImg(yingxiaoObj.getString("ribao"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type "1" sets a fixed view type and entity type 1; type "2" stores article_id instead; any
     * other value sets neither. Id, name and image are read in every case, after the type-specific
     * step.
     */
    public static BannerEntity2 createJichuzhishi(JSONObject data, String type) {
        BannerEntity2 entity = new BannerEntity2();
        try {
            if ("1".equals(type)) {
                entity.setViewType(-56);
                entity.setType(1);
            } else if ("2".equals(type)) {
                entity.setShijianLessonId(data.getString("article_id"));
            }

            entity.setId(data.getInt("id"));
            entity.setTitle(data.getString("name"));
            entity.setImg(data.getString("img"));
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * Maps title and second_title to title and content with a fixed view type; failures are
     * silent.
     */
    public static JichuzhishiEntity createJichuzhishi2(JSONObject data) {
        JichuzhishiEntity entity = new JichuzhishiEntity();
        try {
            entity.setViewType(-57);
            entity.setId(data.getInt("id"));
            entity.setTitle(data.getString("title"));
            entity.setContent(data.getString("second_title"));
            entity.setImg(data.getString("img"));
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * The avatar goes to the image, social_position to content and in_a_word to content2; failures
     * are silent.
     */
    public static MingshiLessonEntity createMingshiLessonEntity(JSONObject data) {
        MingshiLessonEntity entity = new MingshiLessonEntity();
        try {
            entity.setViewType(-58);
            entity.setId(data.getInt("id"));
            entity.setImg(data.getString("avatar"));
            entity.setTitle(data.getString("name"));
            entity.setContent(data.getString("social_position"));
            entity.setContent2(data.getString("in_a_word"));
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * Four text fields and a background image; a missing key leaves it and the fields after it
     * unset.
     */
    public static MingshiDetailEntity createMingshiDetailEntity(JSONObject data) {
        MingshiDetailEntity entity = new MingshiDetailEntity();
        try {
            entity.setId(data.getInt("id"));
            entity.setJianjie(data.getString("introduction"));
            entity.setJingli(data.getString("experience"));
            entity.setShanchang(data.getString("skill"));
            entity.setImgBg(data.getString("bg_img"));
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * No JSON: a title row with a fixed view type for the more-services list.
     */
    public static MoreServiceTitleEntity createMoreServiceTitleEntity(String titleText) {
        MoreServiceTitleEntity entity = new MoreServiceTitleEntity();
        entity.setViewType(-32);
        entity.setTitle(titleText);
        return entity;
    }

    /**
     * No JSON: an item row whose icon and redirect are ints chosen by the caller.
     */
    public static MoreServiceItemEntity createMoreServiceItemEntity(String title, int icon, int redirectNative) {
        MoreServiceItemEntity entity = new MoreServiceItemEntity();
        entity.setViewType(-33);
        entity.setTitle(title);
        entity.setIcon(icon);
        entity.setRedirectNative(redirectNative);
        return entity;
    }

    /**
     * "reg" is required for each element and holds the person fields; status, show type, type and
     * test serial come from the element. test_sn_format and lastest_orders are optional with their
     * own tries, and order_id is read only when present.
     */
    public static void createGuanhuaiData(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);
                JSONObject regObj = eleObj.getJSONObject("reg");

                GuanhuaiContentEntity contentEntity = new GuanhuaiContentEntity();
                contentEntity.setViewType(-39);
                contentEntity.setZhuceTime(regObj.getString("reg_time"));
                contentEntity.setOrderCount(regObj.getInt("order_count"));
                contentEntity.setYonghuHead(regObj.getString("photo"));
                contentEntity.setYonghuName(regObj.getString("nick_name"));
                contentEntity.setYonghuSex(regObj.getString("sex_comment"));
                contentEntity.setGuanhuaiStateDec(eleObj.getString("desc"));
                contentEntity.setGuanhuaiState(eleObj.getInt("genjin_text_type"));
                contentEntity.setYonghuPhone(regObj.getString("tel"));
                contentEntity.setRegId(regObj.getString("id"));

                contentEntity.setShow_type(eleObj.getString("show_type"));
                contentEntity.setOrderType(eleObj.getInt("type"));
                contentEntity.setTest_sn2(eleObj.getString("test_sn"));

                try {
                    JSONObject testSnFormat = eleObj.getJSONObject("test_sn_format");
                    contentEntity.setTestSn(testSnFormat.getString("test_sn"));
                    contentEntity.setTestrSnNew(testSnFormat.getString("test_sn_new"));
                } catch (Exception e) {
                }

                try {
                    JSONObject orders = eleObj.getJSONObject("lastest_orders");
                    contentEntity.setOrderId(orders.getString("id"));
                    JSONObject orderPay = orders.getJSONObject("order_pay");
                    contentEntity.setPayId(orderPay.getInt("payment_type"));
                } catch (Exception e) {
                }

                if (eleObj.has("order_id")) {
                    contentEntity.setOrderId2(eleObj.getString("order_id"));
                }

                target.add(contentEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element carries its contact history in "care"; the three channel flags are read with
     * getBoolean, which also accepts the strings true and false.
     */
    public static void createQianzaiKehuData(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject eleObj = mainData.getJSONObject(i);

                QianzaiKehuContentEntity contentEntity = new QianzaiKehuContentEntity();
                contentEntity.setViewType(-51);
                contentEntity.setPhone(eleObj.getString("tel"));
                contentEntity.setName(eleObj.getString("name"));
                contentEntity.setSex(eleObj.getString("sex"));
                contentEntity.setTime(eleObj.getString("create_time"));
                contentEntity.setStatueList(new ArrayList<>());

                JSONArray careArray = eleObj.getJSONArray("care");
                for (int j=0; j<careArray.length(); j++) {
                    JSONObject careObj = careArray.getJSONObject(j);
                    QianzaiKehuStatueEntity qianzaiKehuStatueEntity = new QianzaiKehuStatueEntity();
                    qianzaiKehuStatueEntity.setTime(careObj.getString("time"));
                    qianzaiKehuStatueEntity.setSms(careObj.getBoolean("sms"));
                    qianzaiKehuStatueEntity.setWechat(careObj.getBoolean("wechat"));
                    qianzaiKehuStatueEntity.setTel(careObj.getBoolean("tel"));
                    contentEntity.getStatueList().add(qianzaiKehuStatueEntity);
                }

                target.add(contentEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each partner object is converted by JsonUtil.jsonToObj; a null result is skipped and the
     * loop continues.
     */
    public static void createXiajiDianpuData(JSONArray mainData, List<CommonEntity> target) {
        try {
            for (int i=0; i<mainData.length(); i++) {
                JSONObject dataItem = mainData.getJSONObject(i);
                JSONObject partner = dataItem.getJSONObject("partner");

                XiajiDianpuContentEntity xiajiDianpuContentEntity = JsonUtil.jsonToObj(partner, XiajiDianpuContentEntity.class);
                if (null != xiajiDianpuContentEntity) {
                    xiajiDianpuContentEntity.setViewType(-45);
                    target.add(xiajiDianpuContentEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed sample shop card without any JSON. The shili flag marks it as a sample, and
     * it uses cooperation state 1 with a days-left count.
     */
    public static XiajiDianpuContentEntity createXiajiDianpuShiyongShili() {
        XiajiDianpuContentEntity entity = new XiajiDianpuContentEntity();
        entity.setViewType(-45);
        entity.setCreate_time_show("2019-12-12");
        entity.setPartner_left_days(7);
        entity.setLogo("http://test.storage.example/uploads/partner/default_logo.png");
        entity.setPartner_name("示例门店");
        entity.setCooperation_state(1);
        entity.setSale_count(1298.0);
        entity.setUser_count(98);
        entity.setOrder_count(198);
        entity.setGoods_count(11);
        entity.setShili(true);
        return entity;
    }

    /**
     * Second sample card: cooperation state 2 with an end time instead of a days-left count; the
     * other figures match the first sample.
     */
    public static XiajiDianpuContentEntity createXiajiDianpuZhengshiShili() {
        XiajiDianpuContentEntity entity = new XiajiDianpuContentEntity();
        entity.setViewType(-45);
        entity.setCreate_time_show("2019-12-12");
        entity.setCooperation_end_time("2021-12-12");
        entity.setLogo("http://test.storage.example/uploads/partner/default_logo.png");
        entity.setPartner_name("示例门店");
        entity.setCooperation_state(2);
        entity.setSale_count(1298.0);
        entity.setUser_count(98);
        entity.setOrder_count(198);
        entity.setGoods_count(11);
        entity.setShili(true);
        return entity;
    }

    /**
     * Fields are read in one try in a fixed order, so a missing care-log key skips the disease,
     * allergy, hobby and occupation lists that follow. Age is read as an int here.
     */
    public static void createQianzaikehuDetail(JSONObject mainJSONObj, QianzaikehuDetailEntity entity) {
        try {
            JSONObject crm_list = mainJSONObj.getJSONObject("crm_list");

            entity.setId(crm_list.getString("id"));
            entity.setUserName(crm_list.getString("name"));
            entity.setUserSex(crm_list.getInt("sex"));
            entity.setUserAge(crm_list.getInt("age"));
            entity.setUserPhone(crm_list.getString("tel"));
            entity.setCreateTime(crm_list.getString("create_time"));
            entity.setHeight(crm_list.getString("height"));
            entity.setWeight(crm_list.getString("weight"));

            entity.setLogList(new ArrayList<>());
            JSONArray crm_care_logs = crm_list.getJSONArray("crm_care_logs");
            for (int i=0; i<crm_care_logs.length(); i++) {
                JSONObject eleObj = crm_care_logs.getJSONObject(i);
                QianzaikehuLogEntity log = new QianzaikehuLogEntity();
                log.setLogTime(eleObj.getString("create_time"));
                log.setLogTip(eleObj.getString("title"));
                log.setLogDesc(eleObj.getString("body"));
                log.setWay(eleObj.getString("way"));
                entity.getLogList().add(log);
            }

            // Each list is created before its array is read, so a missing array leaves an empty
            // list and ends the block.
            entity.setManxingbingList(new ArrayList<>());
            JSONArray chronicArray = crm_list.getJSONArray("crm_chronic_disease");
            for (int i=0; i<chronicArray.length(); i++) {
                JSONObject eleObj = chronicArray.getJSONObject(i);
                ManxingbingGuominshiEntity manxingbing = new ManxingbingGuominshiEntity();
                manxingbing.setId(eleObj.getInt("id"));
                manxingbing.setName(eleObj.getString("name"));
                entity.getManxingbingList().add(manxingbing);
            }

            entity.setGuominshiList(new ArrayList<>());
            JSONArray allergyArray = crm_list.getJSONArray("crm_allergy");
            for (int i=0; i<allergyArray.length(); i++) {
                JSONObject eleObj = allergyArray.getJSONObject(i);
                ManxingbingGuominshiEntity guominshi = new ManxingbingGuominshiEntity();
                guominshi.setId(eleObj.getInt("id"));
                guominshi.setName(eleObj.getString("name"));
                entity.getGuominshiList().add(guominshi);
            }

            entity.setAihaoList(new ArrayList<>());
            JSONArray crmDocTypeArray = crm_list.getJSONArray("crm_doc_type");
            for (int i=0; i<crmDocTypeArray.length(); i++) {
                JSONObject eleObj = crmDocTypeArray.getJSONObject(i);
                CommonSelectEntity commonSelectEntity = new CommonSelectEntity();
                commonSelectEntity.setId(eleObj.getInt("id"));
                commonSelectEntity.setName(eleObj.getString("name"));
                entity.getAihaoList().add(commonSelectEntity);
            }

            JSONObject occupationsObj = crm_list.getJSONObject("occupations");
            entity.setZhiyeId(occupationsObj.getString("id"));
            entity.setZhiyeName(occupationsObj.getString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The test serial is stored as the order number. The person fields come from the nested
     * "regs", and disease and allergy are read last as display strings.
     */
    public static void createOrderDetailDianpuService(JSONObject mainData, OrderDetailDianpuServiceEntity entity) {
        try {
            entity.setOrderNo(mainData.getString("test_sn"));
            entity.setOrderTime(mainData.getString("record_time"));
            entity.setServiceType(mainData.getString("type_desc"));
            entity.setOrderStatueDec(mainData.getString("status_desc"));
            entity.setOrderShouyi(mainData.getString("income"));

            JSONObject regsObj = mainData.getJSONObject("regs");
            entity.setUserName(regsObj.getString("nick_name"));
            entity.setUserAge(regsObj.getString("age"));
            entity.setUserSexDec(regsObj.getString("sex_comment"));
            entity.setUserPhone(regsObj.getString("tel"));

            entity.setManxingbings(mainData.getString("chronic_disease"));
            entity.setGuominshis(mainData.getString("allergy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sale and earnings are read as doubles and the new-partner count as an int; a failure returns
     * the partly filled entity.
     */
    public static TuanduiDataItemEntity createTuanduiDataItemEntity(JSONObject itemData) {
        TuanduiDataItemEntity entity = new TuanduiDataItemEntity();
        try {
            entity.setSale(itemData.getDouble("sale"));
            entity.setShouyi(itemData.getDouble("shouyi"));
            entity.setNew_partner(itemData.getInt("new_partner"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
