/*
 * Pairs a man threshold with a maxJian value; YouhuiquanContentEntity.getMaxJian picks an entry by
 * exact man match and returns its maxJian.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 优惠券满减
 */
public class YouhuiquanManjianEntity implements Serializable {

    private int man;
    private int maxJian;

    public int getMan() {
        return man;
    }

    public void setMan(int man) {
        this.man = man;
    }

    public int getMaxJian() {
        return maxJian;
    }

    public void setMaxJian(int maxJian) {
        this.maxJian = maxJian;
    }
}
