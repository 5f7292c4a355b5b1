/*
 * Holds one record's id, numeric-like text fields, id strings, name strings and an int gender.
 * Most text getters take a showDefault flag. When the value is null, empty, "null" or already
 * "暂无", the getter replaces it with "暂无" if the flag is true or with a blank default if it is
 * false, and stores the result back in the field. Because "暂无" itself counts as missing, a later
 * call with the other flag switches the stored value again. Id getters and setters do no cleanup.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class HuanzheInfoEntity implements Serializable {
    private int id;
    private String name;
    private String age;
    private String height;
    private String weight;
    /**
     * 性别 0 女 1男
     */
    private int gender = -1;
    /**
     * 职业id
     */
    private String zhiyeId;
    /**
     * 职业名称
     */
    private String zhiyeName;
    /**
     * 慢性病id
     */
    private String manxingbingIds;
    private String manxingbingNames;
    /**
     * 过敏史id
     */
    private String guominshiIds;
    private String guominshiNames;
    /**
     * 爱好ID
     */
    private String aihaoIds;
    /**
     * 爱好名称
     */
    private String aihaoNames;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 患者姓名
     */

    public String getName(boolean showDefault) {
        // Example: with name null, getName(true) stores and returns "暂无"; a later getName(false)
        // sees "暂无", counts it as missing, and stores and returns "". A real name is never touched
        // by either flag.
        if (TextUtils.isEmpty(name) || "null".equals(name) || "暂无".equals(name)) {
            if (showDefault) {
                name = "暂无";
            } else {
                name = "";
            }
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 性别
     */
    public int getGender() {
        return gender;
    }

    /**
     * 获取性别
     */
    public String getGenderName() {
        // Any value other than 0 or 1 gives "未知", including the -1 the field starts with, so a
        // record whose gender was never set shows "未知".
        if (gender == 0) {
            return "女";
        } else if (gender == 1) {
            return "男";
        }
        return "未知";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 年龄
     */
    public String getAge(boolean showDefault) {
        // Unlike the name getters, "0" also counts as missing and the blank default is "0" rather
        // than "". So getAge(false) on an unset age returns "0", and getAge(true) on an age of "0"
        // returns "暂无".
        if (TextUtils.isEmpty(age) || "null".equals(age) || "0".equals(age) || "暂无".equals(age)) {
            if (showDefault) {
                age = "暂无";
            } else {
                age = "0";
            }
        }
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * 身高
     */
    public String getHeight(boolean showDefault) {
        // Same rule as age: null, "", "null", "0" or "暂无" becomes "暂无" or "0" depending on
        // showDefault.
        if (TextUtils.isEmpty(height) || "null".equals(height) || "0".equals(height) || "暂无".equals(height)) {
            if (showDefault) {
                height = "暂无";
            } else {
                height = "0";
            }
        }
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * 体重
     */
    public String getWeight(boolean showDefault) {
        // Follows the same rule as age and height; a real value such as "65" comes back untouched
        // under either flag.
        if (TextUtils.isEmpty(weight) || "null".equals(weight) || "0".equals(weight) || "暂无".equals(weight)) {
            if (showDefault) {
                weight = "暂无";
            } else {
                weight = "0";
            }
        }
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 慢性病id
     */
    public String getManxingbingIds() {
        return manxingbingIds;
    }

    /**
     * Ids are stored and returned raw, so they can disagree with their names after a name getter
     * has replaced the names with "暂无" or "".
     */
    public void setManxingbingIds(String manxingbingIds) {
        this.manxingbingIds = manxingbingIds;
    }

    /**
     * 慢性病名称
     */
    public String getManxingbingNames(boolean showDefault) {
        // Same rule as getName, with "" as the blank default.
        if (TextUtils.isEmpty(manxingbingNames) || "null".equals(manxingbingNames) || "暂无".equals(manxingbingNames)) {
            if (showDefault) {
                manxingbingNames = "暂无";
            } else {
                manxingbingNames = "";
            }
        }
        return manxingbingNames;
    }

    public void setManxingbingNames(String manxingbingNames) {
        this.manxingbingNames = manxingbingNames;
    }

    /**
     * 过敏史id
     */
    public String getGuominshiIds() {
        return guominshiIds;
    }

    public void setGuominshiIds(String guominshiIds) {
        this.guominshiIds = guominshiIds;
    }

    /**
     * 过敏史名称
     */
    public String getGuominshiNames(boolean showDefault) {
        if (TextUtils.isEmpty(guominshiNames) || "null".equals(guominshiNames) || "暂无".equals(guominshiNames)) {
            if (showDefault) {
                guominshiNames = "暂无";
            } else {
                guominshiNames = "";
            }
        }
        return guominshiNames;
    }

    public void setGuominshiNames(String guominshiNames) {
        this.guominshiNames = guominshiNames;
    }

    /**
     * 职业
     */
    public String getZhiyeId() {
        return zhiyeId;
    }

    public void setZhiyeId(String zhiyeId) {
        this.zhiyeId = zhiyeId;
    }

    /**
     * Same rule as getName; zhiyeId itself is never cleaned.
     */
    public String getZhiyeName(boolean showDefault) {
        if (TextUtils.isEmpty(zhiyeName) || "null".equals(zhiyeName) || "暂无".equals(zhiyeName)) {
            if (showDefault) {
                zhiyeName = "暂无";
            } else {
                zhiyeName = "";
            }
        }
        return zhiyeName;
    }

    public void setZhiyeName(String zhiyeName) {
        this.zhiyeName = zhiyeName;
    }

    /**
     * 爱好id
     */
    public String getAihaoIds() {
        return aihaoIds;
    }

    public void setAihaoIds(String aihaoIds) {
        this.aihaoIds = aihaoIds;
    }

    /**
     * 爱好名称
     */
    public String getAihaoNames(boolean showDefault) {
        if (TextUtils.isEmpty(aihaoNames) || "null".equals(aihaoNames) || "暂无".equals(aihaoNames)) {
            if (showDefault) {
                aihaoNames = "暂无";
            } else {
                aihaoNames = "";
            }
        }
        return aihaoNames;
    }

    public void setAihaoNames(String aihaoNames) {
        this.aihaoNames = aihaoNames;
    }
}
