/*
 * Serializable holder for a product order count and two money amounts, reached through
 * DianpuYingshouEntity.getProduct.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuYingshouProductEntity implements Serializable{

    private int productOrderCount;

    /**
     * Money is a double here, unlike the String money fields of DianpuYingshouEntity, so values
     * from the two need conversion before being combined.
     */
    private double productYingshouMoney;
    private double productShishouMoney;

    public int getProductOrderCount() {
        return productOrderCount;
    }

    public void setProductOrderCount(int productOrderCount) {
        this.productOrderCount = productOrderCount;
    }

    public double getProductYingshouMoney() {
        return productYingshouMoney;
    }

    public void setProductYingshouMoney(double productYingshouMoney) {
        this.productYingshouMoney = productYingshouMoney;
    }

    public double getProductShishouMoney() {
        return productShishouMoney;
    }

    public void setProductShishouMoney(double productShishouMoney) {
        this.productShishouMoney = productShishouMoney;
    }
}
