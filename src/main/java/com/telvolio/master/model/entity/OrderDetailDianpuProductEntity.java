/*
 * Holds one product order's detail as text fields plus a list of goods strings. The getters and
 * setters only store and return values. Nothing is computed, checked or converted, so each amount
 * stays a String exactly as set, and each field reads null until its setter runs. No
 * serialVersionUID is declared, so the serialization runtime derives one from the class shape.
 * Adding, removing or retyping a field changes that id, and copies written under the old shape no
 * longer load.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a shop product order, filled from JSON by key.
 */
public class OrderDetailDianpuProductEntity implements Serializable {
    private String order_sn;
    private String created_at;
    private String status_desc;
    /**
     * The three amounts are independent: actual_amount is not derived from order_amount and
     * coupon_amount here, so a caller that changes one must set the others itself.
     */
    private String order_amount;
    private String coupon_amount;
    private String actual_amount;
    private String except_return;
    /**
     * The list is written out with this object, so its runtime implementation must be Serializable
     * too, or serializing this object throws NotSerializableException.
     */
    private List<String> goods;
    private String receiver_name;
    private String receive_mobile;
    private String receive_address;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getExcept_return() {
        return except_return;
    }

    public void setExcept_return(String except_return) {
        this.except_return = except_return;
    }

    public List<String> getGoods() {
        return goods;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list, or to the one
     * getGoods returns, show through this object.
     */
    public void setGoods(List<String> goods) {
        this.goods = goods;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }
}
