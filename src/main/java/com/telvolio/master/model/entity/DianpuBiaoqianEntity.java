/*
 * A shop tag with plain accessors and no checks on any value.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A shop tag. select is 1 when chosen, 0 otherwise; system marks the tags the platform gives.
 */
public class DianpuBiaoqianEntity implements Serializable {
    private int id;
    private String name;
    /**
     * select is an int, not a boolean. It defaults to 0, the unchosen state, and any other value
     * is stored exactly as given.
     */
    private int select;
    /**
     * Defaults to false, so a tag that never had this set counts as not given by the platform.
     */
    private boolean system;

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

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
