/*
 * Describes one selectable option: an id, a name, img, an int val, the conflict string, and the
 * two flags selected and singleSelect, all plain fields behind getters and setters.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * An option of the diagnosis, filled from JSON by key. conflict lists the ids of the options
 * that go with it.
 */
public class ZhenduanOptionEntity implements Serializable {
    private int id;
    private String name;
    private String img;
    /**
     * An int; through JsonUtil a JSON 3 and "3" both give 3, and a JSON 3.9 is cut to 3.
     */
    private int val;
    /**
     * Kept as raw text, not parsed into ids; through JsonUtil a JSON array [2,5] would arrive as
     * its text "[2,5]".
     */
    private String conflict;
    private boolean selected;
    private boolean singleSelect;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getConflict() {
        return conflict;
    }

    public void setConflict(String conflict) {
        this.conflict = conflict;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
}
