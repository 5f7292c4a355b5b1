/*
 * Describes one record tied to an order: a record time, text, title, several test_sn variants, a
 * show_type, two order ids, a numeric pay id and an order type. It extends CommonEntity and adds
 * Serializable, and every getter and setter passes its field through unchanged.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class OrderGenjinEntity extends CommonEntity implements Serializable {

    private String record_time;
    private String genjin_text;
    private String title;
    private String test_sn;
    /**
     * The three test_sn fields are kept side by side and set independently, and none is derived
     * from another.
     */
    private String test_sn_new;
    private String test_sn2;
    /**
     * show_type and orderType are free Strings, and no setter restricts them to the Type_* values
     * declared below.
     */
    private String show_type;
    private String orderId;
    /**
     * payId is an int, so when unset it reads 0 rather than null, unlike the String ids beside it.
     */
    private int payId;
    private String orderId2;
    private String orderType;

    /**
     * These are public compile-time String constants, so they are inlined into any class that uses
     * them. Changing a value therefore means those classes must be rebuilt too.
     */
    public static final String Type_Order_Detail = "order_detail";
    public static final String Type_Info_Detail = "info_detail";
    public static final String Type_Repay1 = "repay1";
    public static final String Type_Repay2 = "repay2";
    public static final String Type_Repay3 = "repay3";

    public String getTest_sn2() {
        return test_sn2;
    }

    public void setTest_sn2(String test_sn2) {
        this.test_sn2 = test_sn2;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTest_sn_new() {
        return test_sn_new;
    }

    public void setTest_sn_new(String test_sn_new) {
        this.test_sn_new = test_sn_new;
    }

    public String getGenjin_text() {
        return genjin_text;
    }

    public void setGenjin_text(String genjin_text) {
        this.genjin_text = genjin_text;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTest_sn() {
        return test_sn;
    }

    public void setTest_sn(String test_sn) {
        this.test_sn = test_sn;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getOrderId2() {
        return orderId2;
    }

    public void setOrderId2(String orderId2) {
        this.orderId2 = orderId2;
    }

}
