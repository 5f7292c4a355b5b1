/*
 * Holds three integer counts, shiyongCount, shoufeiCount and guoqiCount, on top of CommonEntity,
 * each read and written through a plain accessor.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class JiliTopEntity extends CommonEntity implements Serializable {

    /**
     * Each count starts at 0 and takes whatever int a setter passes, including negatives.
     */
    private int shiyongCount;
    private int shoufeiCount;
    private int guoqiCount;

    public int getShiyongCount() {
        return shiyongCount;
    }

    public void setShiyongCount(int shiyongCount) {
        this.shiyongCount = shiyongCount;
    }

    public int getShoufeiCount() {
        return shoufeiCount;
    }

    public void setShoufeiCount(int shoufeiCount) {
        this.shoufeiCount = shoufeiCount;
    }

    public int getGuoqiCount() {
        return guoqiCount;
    }

    public void setGuoqiCount(int guoqiCount) {
        this.guoqiCount = guoqiCount;
    }
}
