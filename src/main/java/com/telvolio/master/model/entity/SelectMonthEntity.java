/*
 * Holds a month number and two flags with plain accessors; setMonth accepts any int with no range
 * check.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A month of the month picker.
 */
public class SelectMonthEntity implements Serializable {
    private int month;
    /**
     * Each instance carries its own flag, so keeping a single selected month across a list is up
     * to whoever owns the list.
     */
    private boolean selected;
    private boolean curMonth;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurMonth() {
        return curMonth;
    }

    public void setCurMonth(boolean curMonth) {
        this.curMonth = curMonth;
    }
}
