/*
 * Holds four int tallies behind plain getters and setters. totalCount is stored on its own rather
 * than computed, so it equals the sum of shiyongCount, zhengshiCount and guoqiCount only if the
 * caller sets it that way.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 下级店铺个数
 */
public class XiajiDianpuCountEntity implements Serializable {


    private int shiyongCount;
    private int zhengshiCount;
    private int guoqiCount;
    private int totalCount;


    public int getShiyongCount() {
        return shiyongCount;
    }

    public void setShiyongCount(int shiyongCount) {
        this.shiyongCount = shiyongCount;
    }

    public int getZhengshiCount() {
        return zhengshiCount;
    }

    public void setZhengshiCount(int zhengshiCount) {
        this.zhengshiCount = zhengshiCount;
    }

    public int getGuoqiCount() {
        return guoqiCount;
    }

    public void setGuoqiCount(int guoqiCount) {
        this.guoqiCount = guoqiCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
