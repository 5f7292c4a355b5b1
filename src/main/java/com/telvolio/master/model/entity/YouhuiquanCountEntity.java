package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A choice of how many coupons one user may take.
 */
public class YouhuiquanCountEntity implements Serializable {
    private int count;
    private boolean selected;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
