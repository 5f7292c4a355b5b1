/*
 * Holds one row's id, display strings, an int sex with a separate text description, and two
 * boolean flags, isFirstEle and isEndEle. All fields are set from outside, and only the name
 * getter changes what it returns.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class HuanzheItemEntity extends CommonEntity implements Serializable {
    private String huanzheHead;
    private int huanzheId;
    private String huanzheName;
    private String phone;
    private boolean isFirstEle;
    private boolean isEndEle;
    private String typeName;
    /**
     * 年龄
     */
    private String age;
    /**
     * 性别
     */
    private int sex;
    /**
     * 性别描述
     */
    private String sexDec;

    public int getHuanzheId() {
        return huanzheId;
    }

    public void setHuanzheId(int huanzheId) {
        this.huanzheId = huanzheId;
    }

    public String getHuanzheName() {
        // There is no flag here, unlike HuanzheInfoEntity: a null, empty, "null" or "暂无" name
        // always becomes "暂无" and is stored back, so this getter never returns null or "".
        if (TextUtils.isEmpty(huanzheName) || "null".equals(huanzheName) || "暂无".equals(huanzheName)) {
            huanzheName = "暂无";
        }
        return huanzheName;
    }

    public void setHuanzheName(String huanzheName) {
        this.huanzheName = huanzheName;
    }

    public String getHuanzheHead() {
        return huanzheHead;
    }

    public void setHuanzheHead(String huanzheHead) {
        this.huanzheHead = huanzheHead;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFirstEle() {
        return isFirstEle;
    }

    /**
     * Neither flag is computed in this class; both stay false until whoever builds the rows sets
     * them.
     */
    public void setFirstEle(boolean firstEle) {
        isFirstEle = firstEle;
    }

    public boolean isEndEle() {
        return isEndEle;
    }

    public void setEndEle(boolean endEle) {
        isEndEle = endEle;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        // sex and sexDec are independent: setting one does not update the other, so callers that
        // change sex must also set sexDec.
        this.sex = sex;
    }

    public String getSexDec() {
        return sexDec;
    }

    public void setSexDec(String sexDec) {
        this.sexDec = sexDec;
    }
}
