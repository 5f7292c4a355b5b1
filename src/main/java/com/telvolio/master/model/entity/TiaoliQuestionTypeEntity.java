/*
 * Holds one type: an int id, a name, two icon strings, a selected flag and two lists of questions,
 * each with plain accessors.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A care-plan type and its complaints.
 */
public class TiaoliQuestionTypeEntity implements Serializable {
    private int typeId;
    private String typeName;
    private String icon;
    private String iconActive;
    /**
     * selected is per instance and false until set. Nothing here clears it on other types or picks
     * which icon to show for it.
     */
    private boolean selected;
    /**
     * The two lists are separate and unlinked, so setting one leaves the other null. Both are
     * stored by reference, so later changes to a passed list show here.
     */
    private List<TiaoliQuestionEntity> questionList;
    private List<TiaoliQuestionEntity2> questionList2;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    public void setIconActive(String iconActive) {
        this.iconActive = iconActive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<TiaoliQuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<TiaoliQuestionEntity> questionList) {
        this.questionList = questionList;
    }

    public List<TiaoliQuestionEntity2> getQuestionList2() {
        return questionList2;
    }

    public void setQuestionList2(List<TiaoliQuestionEntity2> questionList2) {
        this.questionList2 = questionList2;
    }
}
