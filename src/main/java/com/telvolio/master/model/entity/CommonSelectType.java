/*
 * Describes one selectable type: a name, its list of CommonSelectEntity sub-options and a flag for
 * whether that sub-list is shown. The flag is independent of the list, so it can be true while the
 * list is null or empty. The boolean accessors use the bean names isShowSubList and
 * setShowSubList.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommonSelectType implements Serializable{
    private List<CommonSelectEntity> subSelectList;
    private String typeName;
    private boolean isShowSubList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<CommonSelectEntity> getSubSelectList() {
        return subSelectList;
    }

    public void setSubSelectList(List<CommonSelectEntity> subSelectList) {
        this.subSelectList = subSelectList;
    }

    public boolean isShowSubList() {
        return isShowSubList;
    }

    public void setShowSubList(boolean showSubList) {
        isShowSubList = showSubList;
    }
}
