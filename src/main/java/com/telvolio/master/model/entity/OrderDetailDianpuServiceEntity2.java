/*
 * Holds one service order's detail under snake_case names, with getters and setters that store and
 * return values unchanged. Field names double as bean property names, so renaming a field or its
 * accessors changes the name that reflection-based mappers bind to. Amounts and the phone stay
 * Strings as given. No serialVersionUID is declared, so changing the fields changes the derived
 * serialization id.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Detail of a shop service order, filled from JSON by key.
 */
public class OrderDetailDianpuServiceEntity2 implements Serializable {
    private String order_sn;
    private String created_at;
    /**
     * service_type and service_name are separate fields; setting one neither fills in nor checks
     * the other.
     */
    private String service_type;
    private String service_name;
    private String status_desc;
    /**
     * actual_amount is stored as given, not computed from order_amount and coupon_amount, so the
     * three can disagree if set separately.
     */
    private String order_amount;
    private String coupon_amount;
    private String actual_amount;
    private String except_return;
    private String true_name;
    /**
     * tel is kept as text, so leading zeros and a plus sign survive, but no format is enforced.
     */
    private String tel;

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

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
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

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
