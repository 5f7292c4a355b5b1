package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A bank of the bank list, filled from JSON by key.
 */
public class YinhangkaItemEntity implements Serializable {
    private int id;
    private String bank_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
