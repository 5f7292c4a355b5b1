/*
 * A category's id and name with plain accessors; id reads 0 and name reads null until set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A poster category, filled from JSON by key.
 */
public class HaibaoTypeEntity implements Serializable {
    private int id;
    private String name;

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
}
