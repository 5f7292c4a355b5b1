/*
 * Holds a shop's detail as eight strings with getters and setters only. The snake_case field names
 * stand as they are because the JSON is mapped onto them by key, so renaming a field changes which
 * key fills it.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Detail of a shop below the partner, filled from JSON by key.
 */
public class DianpuDetailEntity implements Serializable {
    private String logo;
    private String partner_name;
    /**
     * The field and its accessors keep the name mobel; renaming it changes the key it is filled
     * from.
     */
    private String mobel;
    /**
     * today, month and total are strings, so they are shown as received. Arithmetic needs parsing
     * first, and each is null when its key is missing.
     */
    private String today;
    private String month;
    private String total;
    private String create_time;
    private String pay_type_comment;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public String getMobel() {
        return mobel;
    }

    public void setMobel(String mobel) {
        this.mobel = mobel;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_type_comment() {
        return pay_type_comment;
    }

    public void setPay_type_comment(String pay_type_comment) {
        this.pay_type_comment = pay_type_comment;
    }
}
