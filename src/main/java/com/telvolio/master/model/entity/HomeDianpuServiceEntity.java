package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * The service row of the shop home page with the count of new orders.
 */
public class HomeDianpuServiceEntity extends CommonEntity implements Serializable {
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
