/*
 * One selectable option as an id, a name and a selected flag, with plain accessors.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * One option of a multiple-choice list (chronic disease, allergy, hobby, ...).
 */
public class CommonSelectEntity implements Serializable {
    private int id;
    private String name;
    /**
     * Defaults to false, so a newly built option starts unchecked; toggling it changes only this
     * object.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
