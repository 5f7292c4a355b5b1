/*
 * Holds one record's id, text fields, id and name strings and two string lists, and cleans the
 * literal text "null" in two ways. Some setters (name, phone, head and the two id and name pairs)
 * store "" in place of "null" as the value comes in. Some getters (regTime, head, gender, age,
 * height, weight) replace null, empty or "null" with "" on read and write that "" back to the
 * field. Fields covered by neither, such as testSn and the two lists, are returned exactly as set.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class HuanzheDetailEntity extends CommonEntity implements Serializable {
    private int huanzheId;
    private String huanzheName;
    private String huanzhePhone;
    private String huanzheHead;
    /**
     * 性别
     */
    private String huanzheGender;
    private String huanzheAge;
    private String huanzheHeight;
    private String huanzheWeight;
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
    /*过敏史和慢性病内容*/
    private List<String> manxingbingList;
    private List<String> guominshiList;

    private String testSn;
    private String regTime;

    public String getRegTime() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a regTime that was
        // never set comes back as "", and the field keeps that "" afterwards.
        if (TextUtils.isEmpty(regTime) || "null".equals(regTime)) {
            regTime = "";
        }
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getHuanzheId() {
        return huanzheId;
    }

    public void setHuanzheId(int huanzheId) {
        this.huanzheId = huanzheId;
    }

    public String getHuanzheHead() {
        // Cleaned on both sides: the setter already turns "null" into "", and this check also
        // covers a Java null, which the setter lets through.
        if (TextUtils.isEmpty(huanzheHead) || "null".equals(huanzheHead)) {
            huanzheHead = "";
        }
        return huanzheHead;
    }

    public void setHuanzheHead(String huanzheHead) {
        // Only the exact text "null" is replaced; a Java null passes through because
        // "null".equals(null) is false.
        this.huanzheHead = "null".equals(huanzheHead) ? "" : huanzheHead;
    }

    public String getHuanzheName() {
        // There is no read-side cleanup here, so a name set to Java null is returned as null,
        // unlike getHuanzheHead.
        return huanzheName;
    }

    public void setHuanzheName(String huanzheName) {
        this.huanzheName = "null".equals(huanzheName) ? "" : huanzheName;
    }

    public String getHuanzhePhone() {
        return huanzhePhone;
    }

    public void setHuanzhePhone(String huanzhePhone) {
        this.huanzhePhone = "null".equals(huanzhePhone) ? "" : huanzhePhone;
    }

    public String getHuanzheGender() {
        if (TextUtils.isEmpty(huanzheGender) || "null".equals(huanzheGender)) {
            huanzheGender = "";
        }
        return huanzheGender;
    }

    public void setHuanzheGender(String huanzheGender) {
        // Stored raw; cleanup of gender, age, height and weight happens only in their getters, so
        // the field can hold "null" until its first read.
        this.huanzheGender = huanzheGender;
    }

    public String getHuanzheAge() {
        if (TextUtils.isEmpty(huanzheAge) || "null".equals(huanzheAge)) {
            huanzheAge = "";
        }
        return huanzheAge;
    }

    public void setHuanzheAge(String huanzheAge) {
        this.huanzheAge = huanzheAge;
    }

    public String getHuanzheHeight() {
        if (TextUtils.isEmpty(huanzheHeight) || "null".equals(huanzheHeight)) {
            huanzheHeight = "";
        }
        return huanzheHeight;
    }

    public void setHuanzheHeight(String huanzheHeight) {
        this.huanzheHeight = huanzheHeight;
    }

    public String getHuanzheWeight() {
        if (TextUtils.isEmpty(huanzheWeight) || "null".equals(huanzheWeight)) {
            huanzheWeight = "";
        }
        return huanzheWeight;
    }

    public void setHuanzheWeight(String huanzheWeight) {
        this.huanzheWeight = huanzheWeight;
    }

    public String getManxingbingIds() {
        return manxingbingIds;
    }

    public void setManxingbingIds(String manxingbingIds) {
        // Ids and names are cleaned only on write, so their getters can still return null when
        // nothing was set.
        this.manxingbingIds = "null".equals(manxingbingIds) ? "" : manxingbingIds;
    }

    public String getManxingbingNames() {
        return manxingbingNames;
    }

    public void setManxingbingNames(String manxingbingNames) {
        this.manxingbingNames = "null".equals(manxingbingNames) ? "" : manxingbingNames;
    }

    public String getGuominshiIds() {
        return guominshiIds;
    }

    public void setGuominshiIds(String guominshiIds) {
        this.guominshiIds = "null".equals(guominshiIds) ? "" : guominshiIds;
    }

    public String getGuominshiNames() {
        return guominshiNames;
    }

    public void setGuominshiNames(String guominshiNames) {
        this.guominshiNames = "null".equals(guominshiNames) ? "" : guominshiNames;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public List<String> getManxingbingList() {
        return manxingbingList;
    }

    public void setManxingbingList(List<String> manxingbingList) {
        // The caller's list is kept by reference, so later changes to it show through the getter.
        this.manxingbingList = manxingbingList;
    }

    public List<String> getGuominshiList() {
        return guominshiList;
    }

    public void setGuominshiList(List<String> guominshiList) {
        this.guominshiList = guominshiList;
    }
}
