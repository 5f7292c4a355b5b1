/*
 * The full detail of one order in flat fields: ids and price, a countdown split into minutes and
 * seconds, a status code with its text, customer, shipping and receiving data, a product list and
 * the payment way. It has plain accessors and no logic. Each value is stored and returned as
 * given; strings and the list read null and ints read 0 until set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a product order: state, customer, delivery, goods and payment.
 */
public class OrderDetailDaizhifuEntity implements Serializable {
    private String orderId;
    private String orderNo;
    private String orderTime;
    private String orderPrice;
    /**
     * Two separate ints; nothing here turns them into one duration or counts them down, so a
     * caller that ticks a timer must keep both in step.
     */
    private int timeoutMinutes;
    private int timeoutSeconds;
    /**
     * The code and its text are set apart and never derived from each other, so a caller changing
     * the state must set both.
     */
    private int orderStatue;
    private String orderStatueDec;
    private String huanzheName;
    /**
     * Age is a string, so it is shown as given and not checked as a number.
     */
    private String huanzheAge;
    /**
     * Same pairing as the status: an int code beside the huanzheGenderDec text, with no mapping in
     * this class.
     */
    private int huanzheGender;
    private String huanzheGenderDec;
    private String huanzhePhone;
    /**
     * Tracking number and carrier name stay null until set, and nothing here requires them.
     */
    private String wuliuNo;
    private String wuliuName;
    private String shouhuoName;
    private String shouhuoPhone;
    /**
     * One string for the whole address; nothing here splits it.
     */
    private String shouhuoAddress;
    /**
     * setProductList keeps the caller's list itself, so later edits to that list show through the
     * getter.
     */
    private List<ProductEntity> productList;
    /**
     * payId and payName are independent; changing the id does not update the name.
     */
    private int payId;
    private String payName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getTimeoutMinutes() {
        return timeoutMinutes;
    }

    public void setTimeoutMinutes(int timeoutMinutes) {
        this.timeoutMinutes = timeoutMinutes;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public String getOrderStatueDec() {
        return orderStatueDec;
    }

    public void setOrderStatueDec(String orderStatueDec) {
        this.orderStatueDec = orderStatueDec;
    }

    public String getHuanzheName() {
        return huanzheName;
    }

    public void setHuanzheName(String huanzheName) {
        this.huanzheName = huanzheName;
    }

    public String getHuanzheAge() {
        return huanzheAge;
    }

    public void setHuanzheAge(String huanzheAge) {
        this.huanzheAge = huanzheAge;
    }

    public int getHuanzheGender() {
        return huanzheGender;
    }

    public void setHuanzheGender(int huanzheGender) {
        this.huanzheGender = huanzheGender;
    }

    public String getHuanzheGenderDec() {
        return huanzheGenderDec;
    }

    public void setHuanzheGenderDec(String huanzheGenderDec) {
        this.huanzheGenderDec = huanzheGenderDec;
    }

    public String getHuanzhePhone() {
        return huanzhePhone;
    }

    public void setHuanzhePhone(String huanzhePhone) {
        this.huanzhePhone = huanzhePhone;
    }

    public String getWuliuNo() {
        return wuliuNo;
    }

    public void setWuliuNo(String wuliuNo) {
        this.wuliuNo = wuliuNo;
    }

    public String getWuliuName() {
        return wuliuName;
    }

    public void setWuliuName(String wuliuName) {
        this.wuliuName = wuliuName;
    }

    public String getShouhuoName() {
        return shouhuoName;
    }

    public void setShouhuoName(String shouhuoName) {
        this.shouhuoName = shouhuoName;
    }

    public String getShouhuoPhone() {
        return shouhuoPhone;
    }

    public void setShouhuoPhone(String shouhuoPhone) {
        this.shouhuoPhone = shouhuoPhone;
    }

    public String getShouhuoAddress() {
        return shouhuoAddress;
    }

    public void setShouhuoAddress(String shouhuoAddress) {
        this.shouhuoAddress = shouhuoAddress;
    }

    public List<ProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
