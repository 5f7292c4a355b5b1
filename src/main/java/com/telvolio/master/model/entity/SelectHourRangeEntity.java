/*
 * Represents one selectable hour range with a text label, an int level, and two flags for selected
 * and not selectable. The accessors store and return fields unchanged.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class SelectHourRangeEntity implements Serializable {

    private String hourRange;
    private int hourLevel;
    /**
     * selected and cannotSelect are separate booleans, so nothing here stops both from being true.
     */
    private boolean selected;
    private boolean cannotSelect;

    public String getHourRange() {
        return hourRange;
    }

    public void setHourRange(String hourRange) {
        this.hourRange = hourRange;
    }

    public int getHourLevel() {
        return hourLevel;
    }

    public void setHourLevel(int hourLevel) {
        this.hourLevel = hourLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }
}
