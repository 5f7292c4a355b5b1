/*
 * Serializable bean that holds two double amounts, sale and shouyi, and two int counts,
 * new_partner and total, each with a plain getter and setter.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 团队数据项
 */
public class TuanduiDataItemEntity implements Serializable {
    /**
     * The amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
     * display.
     */
    private double sale, shouyi;
    private int new_partner, total;

    public double getSale() {
        return sale;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public double getShouyi() {
        return shouyi;
    }

    public void setShouyi(double shouyi) {
        this.shouyi = shouyi;
    }

    public int getNew_partner() {
        return new_partner;
    }

    public void setNew_partner(int new_partner) {
        this.new_partner = new_partner;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
