/*
 * Carries the result of one caiji operation: its type, phone, order and cart ids, a success flag,
 * an identity number, a test serial, an error message, and "new" versions of the serial and the
 * cart id. Fields are set and read one at a time with no checks. Nothing ties errMsg to isSuccess,
 * so a result can hold both an error text and a true flag.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class CaijiResultEntity implements Serializable{
    private int caijiType;
    private String caijiPhone;
    private String doctor_order_id;
    /**
     * The accessors are isSuccess and setSuccess, so property-based lookup sees "success".
     */
    private boolean isSuccess;
    private int identity;
    private String testSn;
    private String errMsg;
    /**
     * testrSnNew is kept beside testSn, and cart_id_new beside cart_id. Each pair is two
     * independent fields, so setting one never changes the other.
     */
    private String testrSnNew;
    private String cart_id;
    private String cart_id_new;

    public int getCaijiType() {
        return caijiType;
    }

    public void setCaijiType(int caijiType) {
        this.caijiType = caijiType;
    }

    public String getCaijiPhone() {
        return caijiPhone;
    }

    public void setCaijiPhone(String caijiPhone) {
        this.caijiPhone = caijiPhone;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getDoctor_order_id() {
        return doctor_order_id;
    }

    public void setDoctor_order_id(String doctor_order_id) {
        this.doctor_order_id = doctor_order_id;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTestrSnNew() {
        return testrSnNew;
    }

    public void setTestrSnNew(String testrSnNew) {
        this.testrSnNew = testrSnNew;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getCart_id_new() {
        return cart_id_new;
    }

    public void setCart_id_new(String cart_id_new) {
        this.cart_id_new = cart_id_new;
    }
}
