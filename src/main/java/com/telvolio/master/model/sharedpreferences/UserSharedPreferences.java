/*
 * Keeps the signed-in user's profile in a SecurePreferences file named after the app package,
 * behind a single lazily created instance. saveUserEntity writes a whole UserEntity, the update
 * methods change one key each, and clearUserEntity resets the keys to empty or default values.
 * getUserEntity and the single-key getters read those keys back, using the same defaults
 * clearUserEntity writes. Each write method commits its own changes through one editor shared by
 * all methods. Login state is only the uid: it counts as logged in while the stored uid is
 * non-empty.
 */
package com.telvolio.master.model.sharedpreferences;

import android.content.Context;
import android.text.TextUtils;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.model.entity.UserEntity;

/**
 * 存放用户信息的sharedPreferences
 */
public final class UserSharedPreferences {
    /**
     * The preferences store and its editor are created together in initSecurePreferences and
     * reused by every method for the life of the singleton; writers call commit on the shared
     * editor instead of opening a new one.
     */
    private SecurePreferences securePreferences;
    private SecurePreferences.Editor editor;

    /**
     * The holder class is initialized by the JVM only on the first getInstance call, and class
     * initialization runs once, so concurrent first calls still receive the same object.
     */
    private static final class LazyHolder {
        private static final UserSharedPreferences INSTANCE = new UserSharedPreferences();
    }

    /**
     * Private so the only instance comes from the holder; the preferences are ready as soon as the
     * object exists.
     */
    private UserSharedPreferences() {
        initSecurePreferences();
    }

    public static UserSharedPreferences getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Every public method calls this first; after the first call the null check makes it a no-op.
     * The first call needs MyApplication.INSTANCE to be set, because it asks it for the package
     * name.
     */
    private void initSecurePreferences() {
        if (securePreferences == null) {
            String packageName = MyApplication.INSTANCE.getPackageName();
            // The file name is the package name plus ".user", so for a package "a.b" the data
            // lives in "a.b.user", private to this app.
            securePreferences = new SecurePreferences(packageName + ".user", Context.MODE_PRIVATE);
            editor = securePreferences.edit();
        }
    }

    /**
     * 保存新的用户信息
     * @param entity 用户信息实体类
     */
    public void saveUserEntity(UserEntity entity) {
        // A null entity returns without writing or committing anything, so the stored profile is
        // left as it was.
        if (entity == null) {
            return;
        }
        initSecurePreferences();
        // The uid is written only when it is non-empty, so saving an entity with a null or "" uid
        // keeps the current login. Every other field below is overwritten, even with null or empty
        // values.
        if (!TextUtils.isEmpty(entity.getUid())) {
            editor.putString("uid", entity.getUid());
        }
        editor.putInt("dianpuId", entity.getDianpuId());
        editor.putString("name", entity.getName());
        editor.putString("phone", entity.getPhone());
        editor.putString("headUrl", entity.getHeadUrl());
        editor.putString("headLocal", entity.getHeadLocal());
        editor.putInt("sex", entity.getSex());
        editor.putInt("zizhi", entity.getZizhi());
        editor.putString("province", entity.getProvince());
        editor.putString("provinceName", entity.getProvinceName());
        editor.putString("city", entity.getCity());
        editor.putString("cityName", entity.getCityName());
        editor.putString("area", entity.getArea());
        editor.putString("areaName", entity.getAreaName());
        editor.putString("memo", entity.getMemo());
        editor.putString("age", entity.getAge());
        editor.putString("department", entity.getDepartment());
        editor.putString("mainYiyuan", entity.getMainYiyuan());
        editor.putString("otherYiyuan", entity.getOtherYiyuan());
        editor.putInt("workerId", entity.getWorkerId());
        editor.putString("workerName", entity.getWorkerName());
        editor.putString("shenfenId", entity.getShenfenId());
        editor.putString("img_id_card_1", entity.getImg_id_card_1());
        editor.putString("img_id_card_2", entity.getImg_id_card_2());
        editor.putString("img_education_1", entity.getImg_education_1());
        editor.putString("img_education_2", entity.getImg_education_2());
        editor.putString("img_education_3", entity.getImg_education_3());
        editor.putString("img_occupation_1", entity.getImg_occupation_1());
        editor.putString("img_occupation_2", entity.getImg_occupation_2());
        editor.putString("img_occupation_3", entity.getImg_occupation_3());
        editor.putString("img_medical_qualification_1", entity.getImg_medical_qualification_1());
        editor.putString("img_medical_qualification_2", entity.getImg_medical_qualification_2());
        editor.putString("img_medical_qualification_3", entity.getImg_medical_qualification_3());
        editor.putString("img_level_1", entity.getImg_level_1());
        editor.putString("img_level_2", entity.getImg_level_2());
        editor.putString("img_level_3", entity.getImg_level_3());

        // The "_url" keys are stored separately from the plain image keys above, so both values of
        // each image survive a save.
        editor.putString("img_id_card_1_url", entity.getImg_id_card_1_url());
        editor.putString("img_id_card_2_url", entity.getImg_id_card_2_url());
        editor.putString("img_education_1_url", entity.getImg_education_1_url());
        editor.putString("img_education_2_url", entity.getImg_education_2_url());
        editor.putString("img_education_3_url", entity.getImg_education_3_url());
        editor.putString("img_occupation_1_url", entity.getImg_occupation_1_url());
        editor.putString("img_occupation_2_url", entity.getImg_occupation_2_url());
        editor.putString("img_occupation_3_url", entity.getImg_occupation_3_url());
        editor.putString("img_medical_qualification_1_url", entity.getImg_medical_qualification_1_url());
        editor.putString("img_medical_qualification_2_url", entity.getImg_medical_qualification_2_url());
        editor.putString("img_medical_qualification_3_url", entity.getImg_medical_qualification_3_url());
        editor.putString("img_level_1_url", entity.getImg_level_1_url());
        editor.putString("img_level_2_url", entity.getImg_level_2_url());
        editor.putString("img_level_3_url", entity.getImg_level_3_url());
        // commit writes all the puts above together, so readers see either the old profile or the
        // new one.
        editor.commit();
    }

    /**
     * 清空之前用户的信息
     */
    public void clearUserEntity() {
        // Writes "" to the string keys, 0 to dianpuId, -1 to sex and 2 to zizhi, the same defaults
        // getUserEntity uses for absent keys. Afterwards userIsLogin returns false because uid is
        // empty, and isDoctor returns false because zizhi is not 1.
        initSecurePreferences();
        editor.putString("uid", "");
        editor.putInt("dianpuId", 0);
        editor.putString("name", "");
        editor.putString("headUrl", "");
        editor.putString("headLocal", "");
        editor.putInt("sex", -1);
        editor.putInt("zizhi", 2);
        editor.putString("province", "");
        editor.putString("provinceName", "");
        editor.putString("city", "");
        editor.putString("cityName", "");
        editor.putString("area", "");
        editor.putString("areaName", "");
        editor.putString("memo", "");
        editor.putString("age", "");
        editor.putString("department", "");
        editor.putString("mainYiyuan", "");
        editor.putString("otherYiyuan", "");
        editor.putString("workerId", "");
        editor.putString("workerName", "");
        editor.putString("shenfenId", "");
        editor.putString("img_id_card_1", "");
        editor.putString("img_id_card_2", "");
        editor.putString("img_education_1", "");
        editor.putString("img_education_2", "");
        editor.putString("img_education_3", "");
        editor.putString("img_occupation_1", "");
        editor.putString("img_occupation_2", "");
        editor.putString("img_occupation_3", "");
        editor.putString("img_medical_qualification_1", "");
        editor.putString("img_medical_qualification_2", "");
        editor.putString("img_medical_qualification_3", "");
        editor.putString("img_level_1", "");
        editor.putString("img_level_2", "");
        editor.putString("img_level_3", "");

        editor.putString("img_id_card_1_url", "");
        editor.putString("img_id_card_2_url", "");
        editor.putString("img_education_1_url", "");
        editor.putString("img_education_2_url", "");
        editor.putString("img_education_3_url", "");
        editor.putString("img_occupation_1_url", "");
        editor.putString("img_occupation_2_url", "");
        editor.putString("img_occupation_3_url", "");
        editor.putString("img_medical_qualification_1_url", "");
        editor.putString("img_medical_qualification_2_url", "");
        editor.putString("img_medical_qualification_3_url", "");
        editor.putString("img_level_1_url", "");
        editor.putString("img_level_2_url", "");
        editor.putString("img_level_3_url", "");
        editor.commit();
    }

    /**
     * 获取保存的用户信息
     */
    public UserEntity getUserEntity() {
        initSecurePreferences();
        // A new entity is built on every call from the stored values. Changing it has no effect on
        // storage until it is passed to saveUserEntity.
        UserEntity entity = new UserEntity();
        entity.setUid(securePreferences.getString("uid", ""));
        entity.setDianpuId(securePreferences.getInt("dianpuId", 0));
        // When no name is stored, the value from PublicUtil.getNickname() is used instead of an
        // empty string.
        entity.setName(securePreferences.getString("name", PublicUtil.getNickname()));
        entity.setPhone(securePreferences.getString("phone", ""));
        entity.setHeadUrl(securePreferences.getString("headUrl", ""));
        entity.setHeadLocal(securePreferences.getString("headLocal", ""));
        entity.setSex(securePreferences.getInt("sex", -1));
        // A missing zizhi reads as 2, so isDoctor, which tests for 1, is false for a user whose
        // qualification was never stored.
        entity.setZizhi(securePreferences.getInt("zizhi", 2));
        entity.setProvince(securePreferences.getString("province", ""));
        entity.setProvinceName(securePreferences.getString("provinceName", ""));
        entity.setCity(securePreferences.getString("city", ""));
        entity.setCityName(securePreferences.getString("cityName", ""));
        entity.setArea(securePreferences.getString("area", ""));
        entity.setAreaName(securePreferences.getString("areaName", ""));
        entity.setMemo(securePreferences.getString("memo", ""));
        entity.setAge(securePreferences.getString("age", ""));
        entity.setDepartment(securePreferences.getString("department", ""));
        entity.setMainYiyuan(securePreferences.getString("mainYiyuan", ""));
        entity.setOtherYiyuan(securePreferences.getString("otherYiyuan", ""));
        // A missing workerId reads as -1, not 0 as for dianpuId.
        entity.setWorkerId(securePreferences.getInt("workerId", -1));
        entity.setWorkerName(securePreferences.getString("workerName", ""));
        entity.setShenfenId(securePreferences.getString("shenfenId", ""));
        entity.setImg_id_card_1(securePreferences.getString("img_id_card_1", ""));
        entity.setImg_id_card_2(securePreferences.getString("img_id_card_2", ""));
        entity.setImg_education_1(securePreferences.getString("img_education_1", ""));
        entity.setImg_education_2(securePreferences.getString("img_education_2", ""));
        entity.setImg_education_3(securePreferences.getString("img_education_3", ""));
        entity.setImg_occupation_1(securePreferences.getString("img_occupation_1", ""));
        entity.setImg_occupation_2(securePreferences.getString("img_occupation_2", ""));
        entity.setImg_occupation_3(securePreferences.getString("img_occupation_3", ""));
        entity.setImg_medical_qualification_1(securePreferences.getString("img_medical_qualification_1", ""));
        entity.setImg_medical_qualification_2(securePreferences.getString("img_medical_qualification_2", ""));
        entity.setImg_medical_qualification_3(securePreferences.getString("img_medical_qualification_3", ""));
        entity.setImg_level_1(securePreferences.getString("img_level_1", ""));
        entity.setImg_level_2(securePreferences.getString("img_level_2", ""));
        entity.setImg_level_3(securePreferences.getString("img_level_3", ""));

        entity.setImg_id_card_1_url(securePreferences.getString("img_id_card_1_url", ""));
        entity.setImg_id_card_2_url(securePreferences.getString("img_id_card_2_url", ""));
        entity.setImg_education_1_url(securePreferences.getString("img_education_1_url", ""));
        entity.setImg_education_2_url(securePreferences.getString("img_education_2_url", ""));
        entity.setImg_education_3_url(securePreferences.getString("img_education_3_url", ""));
        entity.setImg_occupation_1_url(securePreferences.getString("img_occupation_1_url", ""));
        entity.setImg_occupation_2_url(securePreferences.getString("img_occupation_2_url", ""));
        entity.setImg_occupation_3_url(securePreferences.getString("img_occupation_3_url", ""));
        entity.setImg_medical_qualification_1_url(securePreferences.getString("img_medical_qualification_1_url", ""));
        entity.setImg_medical_qualification_2_url(securePreferences.getString("img_medical_qualification_2_url", ""));
        entity.setImg_medical_qualification_3_url(securePreferences.getString("img_medical_qualification_3_url", ""));
        entity.setImg_level_1_url(securePreferences.getString("img_level_1_url", ""));
        entity.setImg_level_2_url(securePreferences.getString("img_level_2_url", ""));
        entity.setImg_level_3_url(securePreferences.getString("img_level_3_url", ""));
        return entity;
    }

    /**
     * 更新UID
     * @param uid 登录的UID
     */
    public void updateUid(String uid) {
        initSecurePreferences();
        // Passing "" or null here clears the login state seen by userIsLogin. Unlike
        // saveUserEntity, this method does not guard against empty values.
        editor.putString("uid", uid);
        editor.commit();
    }

    /**
     * 更新门店ID
     * @param dianpuId 用户所属的门店ID
     */
    public void updateDianpuId(int dianpuId) {
        initSecurePreferences();
        // Commits at once, so getDianpuId reflects the new value right after this returns.
        editor.putInt("dianpuId", dianpuId);
        editor.commit();
    }

    /**
     * 更新用户的头像
     * @param headUrl 头像地址
     */
    public void updateHeadUrl(String headUrl) {
        initSecurePreferences();
        // Only headUrl changes; headLocal keeps whatever was stored before.
        editor.putString("headUrl", headUrl);
        editor.commit();
    }

    /**
     * 更新用户资质
     * @param zizhi 用户资质
     */
    public void updateZizhi(int zizhi) {
        initSecurePreferences();
        // Writing 1 makes isDoctor return true; any other value makes it false.
        editor.putInt("zizhi", zizhi);
        editor.commit();
    }

    /**
     * 判断用户是否已登录
     */
    public boolean userIsLogin() {
        // Reads the uid through getUid, so a missing key and a cleared "" uid both count as logged
        // out.
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * 获取当前用户的uid
     */
    public String getUid() {
        initSecurePreferences();
        return securePreferences.getString("uid", "");
    }

    /**
     * 获取门店ID
     */
    public int getDianpuId() {
        initSecurePreferences();
        return securePreferences.getInt("dianpuId", 0);
    }

    /**
     * 获取手机号码
     */
    public String getPhone() {
        initSecurePreferences();
        return securePreferences.getString("phone", "");
    }

    /**
     * 判断当前用户是否是认证过的医生
     */
    public boolean isDoctor() {
        initSecurePreferences();
        // Only a stored zizhi of exactly 1 counts as a doctor; the default 2 and the value written
        // by clearUserEntity both give false.
        return securePreferences.getInt("zizhi", 2) == 1;
    }
}
