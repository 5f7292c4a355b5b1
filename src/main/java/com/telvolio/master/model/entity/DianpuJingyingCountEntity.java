/*
 * Holds four figures (new users, orders, xiaoshoue and real income), all as Strings, stored and
 * returned exactly as given with no parsing. Any number conversion is left to whoever reads them,
 * and a value never set stays null.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuJingyingCountEntity implements Serializable{
    private String new_user_count;
    private String order_count;
    private String xiaoshoue;
    private String real_income;

    public String getNew_user_count() {
        return new_user_count;
    }

    public void setNew_user_count(String new_user_count) {
        this.new_user_count = new_user_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getXiaoshoue() {
        return xiaoshoue;
    }

    public void setXiaoshoue(String xiaoshoue) {
        this.xiaoshoue = xiaoshoue;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }
}
