/*
 * Holds one order's detail values as plain strings, read and written only through getters and
 * setters with no checks or conversion. Implementing Serializable lets a whole instance go through
 * Java object serialization, which needs every field type to be serializable, and each field here
 * is a String.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class OrderDetailGenjinEntity implements Serializable {

    private String orderDate;
    private String huanzheName;
    /**
     * Age is kept as text, so a value such as "35" is stored and returned unparsed, and any
     * numeric check falls to the caller.
     */
    private String huanzheAge;
    private String huanzhePhone;
    private String huanzheMainxingbing;
    private String huanzheGuominshi;
    private String statueDec;
    /**
     * The order number is also a String, so leading zeros or letters survive unchanged.
     */
    private String orderNo;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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

    public String getHuanzhePhone() {
        return huanzhePhone;
    }

    public void setHuanzhePhone(String huanzhePhone) {
        this.huanzhePhone = huanzhePhone;
    }

    public String getHuanzheMainxingbing() {
        return huanzheMainxingbing;
    }

    public void setHuanzheMainxingbing(String huanzheMainxingbing) {
        this.huanzheMainxingbing = huanzheMainxingbing;
    }

    public String getHuanzheGuominshi() {
        return huanzheGuominshi;
    }

    public void setHuanzheGuominshi(String huanzheGuominshi) {
        this.huanzheGuominshi = huanzheGuominshi;
    }

    public String getStatueDec() {
        return statueDec;
    }

    public void setStatueDec(String statueDec) {
        this.statueDec = statueDec;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
