/*
 * Represents one order of an order list. To what CommonEntity holds, it adds the order's identity,
 * type, price, status and count, plus two references to status entities, all with plain accessors.
 * Nothing is derived: the count, the position flags and the nested entities are kept exactly as
 * set. Fields inherited from CommonEntity are serialized only if that class is itself
 * Serializable; if it is not, it needs an accessible no-arg constructor for this class to
 * deserialize.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * An order of the health manager's order list.
 */
public class OrderYishengEntity extends CommonEntity implements Serializable {
    private String orderId;
    private String orderTime;
    private String orderTypeName;
    private String orderPrice;
    /**
     * The status is an int and reads 0 until it is set.
     */
    private int orderStatue;
    private String testSn;
    private String orderType;
    private String orderDec;
    /**
     * orderTotalCount is stored as given, not counted from any list here.
     */
    private int orderTotalCount;
    /**
     * firstEle and endEle are two independent flags, both false by default, and nothing here stops
     * both being true at once.
     */
    private boolean firstEle;
    private boolean endEle;
    /**
     * When non-null, these two referenced objects are serialized along with the order, so their
     * classes must be Serializable or writing fails with NotSerializableException.
     */
    private RenzhengStatueEntity renzhengStatueEntity;
    private DianpuStatueEntity dianpuStatueEntity;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderDec() {
        return orderDec;
    }

    public void setOrderDec(String orderDec) {
        this.orderDec = orderDec;
    }

    public int getOrderTotalCount() {
        return orderTotalCount;
    }

    public void setOrderTotalCount(int orderTotalCount) {
        this.orderTotalCount = orderTotalCount;
    }

    public boolean isFirstEle() {
        return firstEle;
    }

    public void setFirstEle(boolean firstEle) {
        this.firstEle = firstEle;
    }

    public boolean isEndEle() {
        return endEle;
    }

    public void setEndEle(boolean endEle) {
        this.endEle = endEle;
    }

    public RenzhengStatueEntity getRenzhengStatueEntity() {
        return renzhengStatueEntity;
    }

    public void setRenzhengStatueEntity(RenzhengStatueEntity renzhengStatueEntity) {
        this.renzhengStatueEntity = renzhengStatueEntity;
    }

    public DianpuStatueEntity getDianpuStatueEntity() {
        return dianpuStatueEntity;
    }

    public void setDianpuStatueEntity(DianpuStatueEntity dianpuStatueEntity) {
        this.dianpuStatueEntity = dianpuStatueEntity;
    }
}
