/*
 * Holds one product order and the ProductEntity items in it, adding these fields to those
 * inherited from CommonEntity. The accessors only store and return values.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A product order of the order list with its goods.
 */
public class OrderProductEntity extends CommonEntity implements Serializable {
    private String orderId;
    private String orderNo;
    /**
     * orderStatus and orderStatusDec are set separately. Changing the int does not update the
     * text, so both must be set together to stay consistent.
     */
    private int orderStatus;
    private String orderStatusDec;
    private String orderPrice;
    private String orderTime;
    /**
     * Serializing an order writes this list and each ProductEntity in it, so the list's runtime
     * type must also be Serializable.
     */
    private List<ProductEntity> productList;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDec() {
        return orderStatusDec;
    }

    public void setOrderStatusDec(String orderStatusDec) {
        this.orderStatusDec = orderStatusDec;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public List<ProductEntity> getProductList() {
        return productList;
    }

    /**
     * Stores the passed list itself, so items a caller adds to it later appear here.
     */
    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }
}
