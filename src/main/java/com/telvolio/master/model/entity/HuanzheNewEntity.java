/*
 * Holds one record's fields under snake_case names, with int codes (sex, age, is_new,
 * status_status_flag, from_partner_id) beside text descriptions and time strings. Six getters, for
 * nick_name, allergy, chronic_disease, record_time, service_name and status_desc, turn null, empty
 * or "null" into "" and store it back. All other getters and every setter pass values through
 * unchanged. Codes and their descriptions, such as sex and sex_comment, are set separately, and
 * nothing here derives one from the other.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class HuanzheNewEntity extends CommonEntity implements Serializable {
    private int id;
    /**
     * 用户头像
     */
    private String photo;
    /**
     * 用户昵称
     */
    private String nick_name;
    /**
     * 性别
     */
    private int sex;
    /**
     * 年龄
     */
    private int age;
    /**
     * 手机号
     */
    private String tel;
    /**
     * 注册时间
     */
    private String reg_time;
    /**
     * 过敏史
     */
    private String allergy;
    /**
     * 慢性病
     */
    private String chronic_disease;
    /**
     * 是否新用户
     */
    private int is_new;
    /**
     * 记录时间
     */
    private String record_time;
    /**
     * 服务项目
     */
    private String service_name;
    /**
     * Defaults to 0 when never set, like every int field here, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int from_partner_id;
    /**
     * 排序时间
     */
    private String sort_time;
    /**
     * type 状态描述
     */
    private String type_desc;
    /**
     * status 状态标示
     */
    private int status_status_flag;
    /**
     * status描述
     */
    private String status_desc;
    /**
     * 性别描述
     */
    private String sex_comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNick_name() {
        // Once read, the field itself holds "" instead of null, so later reads and serialization
        // see "" as well.
        if (TextUtils.isEmpty(nick_name) || "null".equals(nick_name)) {
            nick_name = "";
        }
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Age is an int here, while HuanzheInfoEntity and HuanzheDetailEntity hold it as a string; 0
     * is the value when unset.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getReg_time() {
        // Returned raw, with no "null" cleanup, unlike record_time, so callers formatting it must
        // handle null themselves.
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getAllergy() {
        if (TextUtils.isEmpty(allergy) || "null".equals(allergy)) {
            allergy = "";
        }
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getChronic_disease() {
        if (TextUtils.isEmpty(chronic_disease) || "null".equals(chronic_disease)) {
            chronic_disease = "";
        }
        return chronic_disease;
    }

    public void setChronic_disease(String chronic_disease) {
        this.chronic_disease = chronic_disease;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getRecord_time() {
        if (TextUtils.isEmpty(record_time) || "null".equals(record_time)) {
            record_time = "";
        }
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getService_name() {
        if (TextUtils.isEmpty(service_name) || "null".equals(service_name)) {
            service_name = "";
        }
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getFrom_partner_id() {
        return from_partner_id;
    }

    public void setFrom_partner_id(int from_partner_id) {
        this.from_partner_id = from_partner_id;
    }

    public String getSort_time() {
        // Stored and returned as a plain string, with no parsing or null cleanup.
        return sort_time;
    }

    public void setSort_time(String sort_time) {
        this.sort_time = sort_time;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public int getStatus_status_flag() {
        return status_status_flag;
    }

    public void setStatus_status_flag(int status_status_flag) {
        this.status_status_flag = status_status_flag;
    }

    public String getStatus_desc() {
        // The cleanup runs on read only, so setStatus_desc("null") still stores "null" until this
        // getter is first called.
        if (TextUtils.isEmpty(status_desc) || "null".equals(status_desc)) {
            status_desc = "";
        }
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getSex_comment() {
        // Not derived from sex; a change to sex leaves this text as it was.
        return sex_comment;
    }

    public void setSex_comment(String sex_comment) {
        this.sex_comment = sex_comment;
    }
}
