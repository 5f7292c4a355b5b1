/*
 * Holds one record with personal fields, a time, and lists of CommonSelectEntity,
 * ManxingbingGuominshiEntity and QianzaikehuLogEntity items. Several getters take a handle flag
 * and treat a stored text that is null, empty, "null" or the placeholder "暂无" as blank, so a read
 * can also change the stored value. A blank field is rewritten to "暂无" when handle is true and to
 * "" otherwise. The *Ids and *Names methods join a list's ids or names with commas; they return ""
 * for a null or empty list, except that the Names methods return "暂无" when handle is true.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class QianzaikehuDetailEntity implements Serializable {

    private String id;
    private String userName;
    /**
     * userSex and userAge are ints, so unset values read 0 and get none of the placeholder
     * handling the String fields have.
     */
    private int userSex;
    private int userAge;
    private String userPhone;
    private String createTime;
    private String zhiyeId;
    private String zhiyeName;
    private String height;
    private String weight;
    private List<CommonSelectEntity> aihaoList;
    private List<ManxingbingGuominshiEntity> manxingbingList;
    private List<ManxingbingGuominshiEntity> guominshiList;
    private List<QianzaikehuLogEntity> logList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The else pairs with the inner if (handle), so a blank value becomes "暂无" when handle is true
     * and "" when it is false, while any other value is returned untouched. Because the field is
     * overwritten, calling getUserName(true) and then getUserName(false) on an empty name returns
     * "暂无" and then "", since "暂无" itself counts as blank.
     */
    public String getUserName(boolean handle) {
        if (TextUtils.isEmpty(userName) || "null".equals(userName) || "暂无".equals(userName))
            if (handle)
                userName = "暂无";
        else
            userName = "";
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    /**
     * This follows the same rule as getUserName: a blank, "null" or "暂无" phone is stored back as
     * "暂无" or "", depending on handle, before being returned.
     */
    public String getUserPhone(boolean handle) {
        if (TextUtils.isEmpty(userPhone) || "null".equals(userPhone) || "暂无".equals(userPhone))
            if (handle)
                userPhone = "暂无";
        else
            userPhone = "";
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getZhiyeId() {
        return zhiyeId;
    }

    public void setZhiyeId(String zhiyeId) {
        this.zhiyeId = zhiyeId;
    }

    public String getZhiyeName(boolean handle) {
        if (TextUtils.isEmpty(zhiyeName) || "null".equals(zhiyeName) || "暂无".equals(zhiyeName))
            if (handle)
                zhiyeName = "暂无";
        else
            zhiyeName = "";
        return zhiyeName;
    }

    public void setZhiyeName(String zhiyeName) {
        this.zhiyeName = zhiyeName;
    }

    /**
     * Height and weight are text, so their units and numeric form are whatever the setter
     * received, and blank values follow the same handle rule.
     */
    public String getHeight(boolean handle) {
        if (TextUtils.isEmpty(height) || "null".equals(height) || "暂无".equals(height))
            if (handle)
                height = "暂无";
        else
            height = "";
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight(boolean handle) {
        if (TextUtils.isEmpty(weight) || "null".equals(weight) || "暂无".equals(weight))
            if (handle)
                weight = "暂无";
        else
            weight = "";
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<QianzaikehuLogEntity> getLogList() {
        return logList;
    }

    public void setLogList(List<QianzaikehuLogEntity> logList) {
        this.logList = logList;
    }

    public List<ManxingbingGuominshiEntity> getManxingbingList() {
        return manxingbingList;
    }

    public void setManxingbingList(List<ManxingbingGuominshiEntity> manxingbingList) {
        this.manxingbingList = manxingbingList;
    }

    public List<ManxingbingGuominshiEntity> getGuominshiList() {
        return guominshiList;
    }

    public void setGuominshiList(List<ManxingbingGuominshiEntity> guominshiList) {
        this.guominshiList = guominshiList;
    }

    /**
     * Builds the string by appending each id plus a comma, then cuts off the last character; for
     * ids 3 and 7 this gives "3,7," and then "3,7". The size check keeps substring from running on
     * an empty string, where length() - 1 would be -1 and throw.
     */
    public String getGuominIds() {
        String str = "";
        if (guominshiList != null && guominshiList.size() != 0) {
            for (ManxingbingGuominshiEntity entity : guominshiList) {
                str += (entity.getId() + ",");
            }
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Joins names the same way getGuominIds joins ids. For a null or empty list it returns "暂无"
     * when handle is true and "" otherwise, and unlike the single-field getters it stores nothing.
     */
    public String getGuominNames(boolean handle) {
        String str = "";
        if (guominshiList != null && guominshiList.size() != 0) {
            for (ManxingbingGuominshiEntity entity : guominshiList) {
                str += (entity.getName() + ",");
            }
            str = str.substring(0, str.length() - 1);
        } else {
            if (handle)
                str = "暂无";
        }
        return str;
    }

    /**
     * This uses the same join as getGuominIds, applied to manxingbingList.
     */
    public String getManxingbingIds() {
        String str = "";
        if (manxingbingList != null && manxingbingList.size() != 0) {
            for (ManxingbingGuominshiEntity entity : manxingbingList) {
                str += (entity.getId() + ",");
            }
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public String getManxingbingNames(boolean handle) {
        String str = "";
        if (manxingbingList != null && manxingbingList.size() != 0) {
            for (ManxingbingGuominshiEntity entity : manxingbingList) {
                str += (entity.getName() + ",");
            }
            str = str.substring(0, str.length() - 1);
        } else {
            if (handle)
                str = "暂无";
        }
        return str;
    }

    public List<CommonSelectEntity> getAihaoList() {
        return aihaoList;
    }

    public void setAihaoList(List<CommonSelectEntity> aihaoList) {
        this.aihaoList = aihaoList;
    }

    /**
     * Joins the ids of aihaoList with commas, so one item with id 5 yields "5", and a null or
     * empty list yields "".
     */
    public String getAihaoIds() {
        String str = "";
        if (aihaoList != null && aihaoList.size() != 0) {
            for (CommonSelectEntity entity : aihaoList) {
                str += (entity.getId() + ",");
            }
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public String getAihaoNames(boolean handle) {
        String str = "";
        if (aihaoList != null && aihaoList.size() != 0) {
            for (CommonSelectEntity entity : aihaoList) {
                str += (entity.getName() + ",");
            }
            str = str.substring(0, str.length() - 1);
        } else {
            if (handle)
                str = "暂无";
        }
        return str;
    }
}
