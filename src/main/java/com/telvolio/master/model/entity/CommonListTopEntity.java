package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * Header row of a list section: a title on the left, a "more" text on the right.
 */
public class CommonListTopEntity extends CommonEntity implements Serializable {
    private String leftTitle;
    private String rightTitle;
    private int type;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
