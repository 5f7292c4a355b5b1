/*
 * Carries one service order and its customer as eleven String fields with plain getters and
 * setters. No value is parsed or checked: an age, a phone number or an amount is kept as whatever
 * text was set, empty or null included. Any parsing is left to the reader. No serialVersionUID is
 * declared, so changing the set of fields changes the derived id and breaks loading of copies
 * serialized earlier.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Detail of a shop service order and its customer.
 */
public class OrderDetailDianpuServiceEntity implements Serializable {
    private String orderNo;
    private String orderTime;
    private String serviceType;
    /**
     * The status exists here only as text, with no numeric code beside it, so any branching on it
     * must compare strings with equals.
     */
    private String orderStatueDec;
    private String orderShouyi;
    private String userName;
    /**
     * userAge is a String, so comparing or sorting ages as numbers needs a parse that fails on
     * empty or non-numeric text.
     */
    private String userAge;
    private String userSexDec;
    private String userPhone;
    private String manxingbings;
    private String guominshis;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOrderStatueDec() {
        return orderStatueDec;
    }

    public void setOrderStatueDec(String orderStatueDec) {
        this.orderStatueDec = orderStatueDec;
    }

    public String getOrderShouyi() {
        return orderShouyi;
    }

    public void setOrderShouyi(String orderShouyi) {
        this.orderShouyi = orderShouyi;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserSexDec() {
        return userSexDec;
    }

    public void setUserSexDec(String userSexDec) {
        this.userSexDec = userSexDec;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getManxingbings() {
        return manxingbings;
    }

    public void setManxingbings(String manxingbings) {
        this.manxingbings = manxingbings;
    }

    public String getGuominshis() {
        return guominshis;
    }

    public void setGuominshis(String guominshis) {
        this.guominshis = guominshis;
    }
}
