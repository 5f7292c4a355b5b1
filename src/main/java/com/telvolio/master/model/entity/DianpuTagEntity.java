/*
 * Serializable bean pairing a tagId with its dianpuTag text and a selected flag that starts false
 * and changes only through setSelected.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuTagEntity implements Serializable {

    private int tagId;
    private String dianpuTag;
    private boolean selected;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getDianpuTag() {
        return dianpuTag;
    }

    public void setDianpuTag(String dianpuTag) {
        this.dianpuTag = dianpuTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
