/*
 * Serializable bean that pairs a text label with two integers, a value and a selection marker,
 * each with a plain getter and setter.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class ServiceStatueEntity implements Serializable {
    /**
     * An int rather than a boolean, so any value the caller stores is returned unchanged.
     */
    private int is_select;
    private String day_text;
    private int val;

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getDay_text() {
        return day_text;
    }

    public void setDay_text(String day_text) {
        this.day_text = day_text;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
