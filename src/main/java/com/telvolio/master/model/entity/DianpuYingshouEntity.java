/*
 * Serializable bean of dianpu yingshou totals: money figures and counts mostly held as strings, an
 * int total order count, and two nested entities with order and product breakdowns. The order and
 * product getters create an empty nested entity on first access when none was set and keep it, so
 * callers can chain into them without a null check and later writes land on that same object. The
 * setters can still store null, which the next getter call replaces with a fresh instance.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuYingshouEntity implements Serializable {

    /**
     * Money and count fields here are unparsed Strings, so any arithmetic or formatting must parse
     * them first.
     */
    private String totalYingshouMoney;//服务总金额
    private int totalOrderCount;//订单总数
    private DianpuYingshouOrderEntity order;
    private DianpuYingshouProductEntity product;

    private String dianpuName;        //店铺名称
    private String xiajiDianpuServiceOrderMoney;          //下级店铺服务总金额
    private String xiajiDianpuProductOrderMoney;        //下级店铺产品总金额
    private String dailiDianpuOrderMoney;                 //代理店铺订单金额

    private String dailiDianpuTotalCount;               //代理店铺总人数(crm_id)
    private String dailiDianpuRealCount;                //代理店铺有效人数

    public String getTotalYingshouMoney() {
        return totalYingshouMoney;
    }

    public void setTotalYingshouMoney(String totalYingshouMoney) {
        this.totalYingshouMoney = totalYingshouMoney;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    /**
     * Lazily creates a DianpuYingshouOrderEntity whose counts are all 0, so a missing order
     * section reads as zero orders of every kind.
     */
    public DianpuYingshouOrderEntity getOrder() {
        if (order == null)
            order = new DianpuYingshouOrderEntity();
        return order;
    }

    public void setOrder(DianpuYingshouOrderEntity order) {
        this.order = order;
    }

    /**
     * Same lazy creation as getOrder; a fresh product entity reports 0 orders and 0.0 for both
     * money values.
     */
    public DianpuYingshouProductEntity getProduct() {
        if (product == null)
            product = new DianpuYingshouProductEntity();
        return product;
    }

    public void setProduct(DianpuYingshouProductEntity product) {
        this.product = product;
    }

    public String getDianpuName() {
        return dianpuName;
    }

    public void setDianpuName(String dianpuName) {
        this.dianpuName = dianpuName;
    }

    public String getXiajiDianpuServiceOrderMoney() {
        return xiajiDianpuServiceOrderMoney;
    }

    public void setXiajiDianpuServiceOrderMoney(String xiajiDianpuServiceOrderMoney) {
        this.xiajiDianpuServiceOrderMoney = xiajiDianpuServiceOrderMoney;
    }

    public String getXiajiDianpuProductOrderMoney() {
        return xiajiDianpuProductOrderMoney;
    }

    public void setXiajiDianpuProductOrderMoney(String xiajiDianpuProductOrderMoney) {
        this.xiajiDianpuProductOrderMoney = xiajiDianpuProductOrderMoney;
    }

    public String getDailiDianpuOrderMoney() {
        return dailiDianpuOrderMoney;
    }

    public void setDailiDianpuOrderMoney(String dailiDianpuOrderMoney) {
        this.dailiDianpuOrderMoney = dailiDianpuOrderMoney;
    }

    public String getDailiDianpuTotalCount() {
        return dailiDianpuTotalCount;
    }

    public void setDailiDianpuTotalCount(String dailiDianpuTotalCount) {
        this.dailiDianpuTotalCount = dailiDianpuTotalCount;
    }

    public String getDailiDianpuRealCount() {
        return dailiDianpuRealCount;
    }

    public void setDailiDianpuRealCount(String dailiDianpuRealCount) {
        this.dailiDianpuRealCount = dailiDianpuRealCount;
    }
}
