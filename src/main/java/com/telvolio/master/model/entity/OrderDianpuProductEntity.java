/*
 * Carries one order with its owner's id, name and head value, its status as both a number and a
 * text, its price as text, and a list of ProductEntity items. It extends CommonEntity and adds
 * Serializable, and every accessor stores or returns its field as is.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class OrderDianpuProductEntity extends CommonEntity implements Serializable {

    private int huanzheId;
    private String orderId;
    private String orderNo;
    private String huanzheHead;
    private String huanzheName;
    /**
     * This numeric status sits beside orderStatueDec, but the two are set separately, so nothing
     * here keeps them in step.
     */
    private int orderStatue;
    private String orderStatueDec;
    /**
     * The price is a String, so any formatting, such as two decimals, comes from whoever sets it.
     */
    private String orderPrice;
    /**
     * The list reference is stored and returned directly, so changes made through getProductList()
     * alter this entity's own list. It stays null until setProductList is called.
     */
    private List<ProductEntity> productList;

    public int getHuanzheId() {
        return huanzheId;
    }

    public void setHuanzheId(int huanzheId) {
        this.huanzheId = huanzheId;
    }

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

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getHuanzheHead() {
        return huanzheHead;
    }

    public void setHuanzheHead(String huanzheHead) {
        this.huanzheHead = huanzheHead;
    }

    public String getHuanzheName() {
        return huanzheName;
    }

    public void setHuanzheName(String huanzheName) {
        this.huanzheName = huanzheName;
    }

    public List<ProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }
}
