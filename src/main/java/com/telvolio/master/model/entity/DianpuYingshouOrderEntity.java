/*
 * Serializable holder for four int order counts, reached through DianpuYingshouEntity.getOrder;
 * each stays 0 until set, which is exactly what a lazily created instance reports.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuYingshouOrderEntity implements Serializable{

    /**
     * No total is stored here, so a sum of the four counts has to be computed by whoever needs it.
     */
    private int tizhiOrderCount;
    private int dingzhiOrderCount;
    private int wnetiOrderCount;
    private int jieqiOrderCount;

    public int getTizhiOrderCount() {
        return tizhiOrderCount;
    }

    public void setTizhiOrderCount(int tizhiOrderCount) {
        this.tizhiOrderCount = tizhiOrderCount;
    }

    public int getDingzhiOrderCount() {
        return dingzhiOrderCount;
    }

    public void setDingzhiOrderCount(int dingzhiOrderCount) {
        this.dingzhiOrderCount = dingzhiOrderCount;
    }

    public int getWnetiOrderCount() {
        return wnetiOrderCount;
    }

    public void setWnetiOrderCount(int wnetiOrderCount) {
        this.wnetiOrderCount = wnetiOrderCount;
    }

    public int getJieqiOrderCount() {
        return jieqiOrderCount;
    }

    public void setJieqiOrderCount(int jieqiOrderCount) {
        this.jieqiOrderCount = jieqiOrderCount;
    }
}
