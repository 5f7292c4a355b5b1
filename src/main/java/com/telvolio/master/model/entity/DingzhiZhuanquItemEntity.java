/*
 * Plain holder of an item's id, name and two flags, with accessors only.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * One complaint of a custom-plan section. end marks the last item of its section.
 */
public class DingzhiZhuanquItemEntity implements Serializable {
    private int id;
    private String name;
    /**
     * Both flags start false and are independent of each other, so an item can be selected and be
     * the end item at once.
     */
    private boolean select;
    private boolean end;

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

    public boolean isSelect() {
        return select;
    }

    /**
     * Only stores this item's flag; nothing here clears the flags of the other items in the
     * section.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
