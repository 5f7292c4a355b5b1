/*
 * Keeps a campaign's id, name, coupon counts, date strings, and status code with its text, using
 * plain accessors and no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A coupon campaign: its dates, how many coupons there are and how many were used.
 */
public class HuodongYouhuiquanEntity implements Serializable {
    private int id;
    private String name;
    /**
     * The two counts are stored as given and nothing is derived from them. A remaining count is
     * the caller's subtraction; for example, total 100 and used 30 leave 70. The setters accept
     * any int.
     */
    private int total;
    private int used;
    private String startDate;
    private String endDate;
    /**
     * The status code and its text are set separately; nothing here maps one to the other.
     */
    private int huodongStatue;
    private String huodongStatueDec;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getHuodongStatue() {
        return huodongStatue;
    }

    public void setHuodongStatue(int huodongStatue) {
        this.huodongStatue = huodongStatue;
    }

    public String getHuodongStatueDec() {
        return huodongStatueDec;
    }

    public void setHuodongStatueDec(String huodongStatueDec) {
        this.huodongStatueDec = huodongStatueDec;
    }
}
