/*
 * Pairs an id with a name; ZhenduanResultEntity uses it for its main and sub picks and for both of
 * its full lists.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A constitution or a syndrome: id and name.
 */
public class TizhiZhengxingEntity implements Serializable {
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
