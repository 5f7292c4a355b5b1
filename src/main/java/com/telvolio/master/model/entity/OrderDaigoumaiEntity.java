/*
 * An order's id, time, description, user name and phone, a test serial number and an order type,
 * all as strings. Plain accessors sit on top of the helper library's CommonEntity.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * An order that waits for a purchase.
 */
public class OrderDaigoumaiEntity extends CommonEntity implements Serializable {
    /**
     * A string here, unlike the int id fields of several other entities in this package, so code
     * moving ids between them must convert.
     */
    private String orderId;
    private String orderTime;
    private String orderDec;
    private String userName;
    private String userPhone;
    private String testSn;
    /**
     * Text with no mapping in this class; nothing here checks its value.
     */
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderDec() {
        return orderDec;
    }

    public void setOrderDec(String orderDec) {
        this.orderDec = orderDec;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
