/*
 * An order number, its price as text and a list of CartFanganEntity groups, with plain accessors
 * and no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product order waiting for confirmation, its goods grouped by plan.
 */
public class OrderConfirmProductEntity implements Serializable {
    private String orderNo;
    /**
     * A string, so it is shown as given; any sum needs the caller to parse it.
     */
    private String orderPrice;
    private List<CartFanganEntity> cartFanganList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<CartFanganEntity> getCartFanganList() {
        return cartFanganList;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setCartFanganList(List<CartFanganEntity> cartFanganList) {
        this.cartFanganList = cartFanganList;
    }
}
