/*
 * Carries one symptom row: an int id, the string k_name, and the ints k_type and tizhi_val, each
 * behind a plain getter and setter.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A symptom of a constitution report.
 */
public class TijianReportZhengzhuangEntity implements Serializable {
    private int id;
    /**
     * The names keep their underscores because JsonUtil.jsonToObj looks up the JSON key equal to
     * the field name, so renaming a field leaves it unfilled.
     */
    private String k_name;
    private int k_type;
    private int tizhi_val;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getK_name() {
        return k_name;
    }

    public void setK_name(String k_name) {
        this.k_name = k_name;
    }

    public int getK_type() {
        return k_type;
    }

    public void setK_type(int k_type) {
        this.k_type = k_type;
    }

    public int getTizhi_val() {
        return tizhi_val;
    }

    public void setTizhi_val(int tizhi_val) {
        this.tizhi_val = tizhi_val;
    }
}
