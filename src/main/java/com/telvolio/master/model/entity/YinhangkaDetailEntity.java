/*
 * Holds the bound card's four strings (name, bank_name, bank_number and kaihuzhihang) behind plain
 * getters and setters, with no checks on their content.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The bound bank card.
 */
public class YinhangkaDetailEntity implements Serializable {
    private String name;
    private String bank_name;
    /**
     * A String, so JsonUtil.toValue keeps any JSON value here as its text: the number 6222 arrives
     * as "6222".
     */
    private String bank_number;
    private String kaihuzhihang;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getKaihuzhihang() {
        return kaihuzhihang;
    }

    public void setKaihuzhihang(String kaihuzhihang) {
        this.kaihuzhihang = kaihuzhihang;
    }
}
