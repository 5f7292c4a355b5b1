/*
 * Carries the details of one order: user id and profile text, order id, type, status, number,
 * time, shouyi and source, image fields, tizhi and zhengxing descriptions, nested plan lists, cart
 * data and a tuijianList of ProductEntity items. Each member sits behind a plain getter and setter
 * with no checks, so any value the caller supplies is stored as is. Only userGender has an
 * initializer, -1; every other int starts at 0, the boolean at false and every reference at null.
 * Java serialization writes the nested lists and their elements too.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {

    private int    userId;
    /**
     * testSn and testSnTijian are two independent strings; setting one leaves the other as it was.
     */
    private String testSn;
    private String testSnTijian;
    /**
     * orderId is an int here, while orderType, orderNumber and orderShouyi are kept as text.
     */
    private int    orderId;
    private String orderType;
    private int    orderStatue;
    private String orderNumber;
    private String orderTime;
    private String orderShouyi;
    private String orderSource;
    private String userName;
    private String userAge;
    /**
     * Starts at -1 so an unset gender differs from any gender a setter stores: new
     * OrderDetailEntity().getUserGender() returns -1, and after setUserGender(0) it returns 0.
     */
    private int    userGender      = -1;
    private String guominshi;
    private String manxingbing;
    /**
     * wenList holds plain strings and is null until setWenList runs.
     */
    private List<String>              wenList;
    private String                    mianImg;
    private String                    sheshangImg;
    private String                    shexiaImg;
    private String                    tizhiDec;
    private String                    zhengxingDec;
    /**
     * isDo is an int, not a boolean; its accessors are getIsDo and setIsDo, and it starts at 0.
     */
    private int isDo;
    /**
     * Groups of FanganEntity, one inner list per group; null until set.
     */
    private List<List<FanganEntity>>  fanganList;
    /**
     * hasCartData and cartIdList are separate fields: setting cartIdList leaves hasCartData
     * unchanged, so each has to be set on its own.
     */
    private boolean                   hasCartData;
    private List<Integer>             cartIdList;
    private List<ProductEntity>       tuijianList;

    /**
     * Declared apart from the other fields but serialized with them; it starts at 0.
     */
    private int reg_service_status;

    public int getReg_service_status() {
        return reg_service_status;
    }

    public void setReg_service_status(int reg_service_status) {
        this.reg_service_status = reg_service_status;
    }


    public String getTestSnTijian() {
        return testSnTijian;
    }

    public void setTestSnTijian(String testSnTijian) {
        this.testSnTijian = testSnTijian;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderShouyi() {
        return orderShouyi;
    }

    public void setOrderShouyi(String orderShouyi) {
        this.orderShouyi = orderShouyi;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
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

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getManxingbing() {
        return manxingbing;
    }

    public void setManxingbing(String manxingbing) {
        this.manxingbing = manxingbing;
    }

    public String getGuominshi() {
        return guominshi;
    }

    public void setGuominshi(String guominshi) {
        this.guominshi = guominshi;
    }

    public List<String> getWenList() {
        return wenList;
    }

    public void setWenList(List<String> wenList) {
        this.wenList = wenList;
    }


    public String getMianImg() {
        return mianImg;
    }

    public void setMianImg(String mianImg) {
        this.mianImg = mianImg;
    }

    public String getSheshangImg() {
        return sheshangImg;
    }

    public void setSheshangImg(String sheshangImg) {
        this.sheshangImg = sheshangImg;
    }

    public String getShexiaImg() {
        return shexiaImg;
    }

    public void setShexiaImg(String shexiaImg) {
        this.shexiaImg = shexiaImg;
    }

    public String getTizhiDec() {
        return tizhiDec;
    }

    public void setTizhiDec(String tizhiDec) {
        this.tizhiDec = tizhiDec;
    }

    public String getZhengxingDec() {
        return zhengxingDec;
    }

    public void setZhengxingDec(String zhengxingDec) {
        this.zhengxingDec = zhengxingDec;
    }

    public int getIsDo() {
        return isDo;
    }

    public void setIsDo(int isDo) {
        this.isDo = isDo;
    }

    public List<List<FanganEntity>> getFanganList() {
        return fanganList;
    }

    public void setFanganList(List<List<FanganEntity>> fanganList) {
        this.fanganList = fanganList;
    }

    public List<Integer> getCartIdList() {
        return cartIdList;
    }

    public void setCartIdList(List<Integer> cartIdList) {
        this.cartIdList = cartIdList;
    }

    /**
     * The boolean getter puts the is prefix on the field name hasCartData, giving isHasCartData.
     */
    public boolean isHasCartData() {
        return hasCartData;
    }

    public void setHasCartData(boolean hasCartData) {
        this.hasCartData = hasCartData;
    }

    /**
     * Returns the stored list object itself, so changes made through it show in this entity.
     */
    public List<ProductEntity> getTuijianList() {
        return tuijianList;
    }

    public void setTuijianList(List<ProductEntity> tuijianList) {
        this.tuijianList = tuijianList;
    }
}
