/*
 * One coupon taker's id, order time and user details, plus two position flags, with plain
 * accessors and no logic on top of the helper library's CommonEntity. Every field is stored and
 * returned exactly as given.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A user who took a coupon of a campaign.
 */
public class HuodongOrderEntity extends CommonEntity implements Serializable {
    private int id;
    private String orderTime;
    private String userHead;
    private String userName;
    /**
     * Sex and phone are kept as strings, and nothing here formats, checks or masks them.
     */
    private String userSex;
    private String userPhone;
    /**
     * Both flags start false and are set apart from each other, so a list of one entry can carry
     * both as true; nothing here works out the position.
     */
    private boolean firstEle;
    private boolean endEle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isFirstEle() {
        return firstEle;
    }

    public void setFirstEle(boolean firstEle) {
        this.firstEle = firstEle;
    }

    public boolean isEndEle() {
        return endEle;
    }

    public void setEndEle(boolean endEle) {
        this.endEle = endEle;
    }
}
