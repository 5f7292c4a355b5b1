/*
 * Serializable CommonEntity subclass adding one int, curTab, which reads 0 until set.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class GuanhuaiTopEntity extends CommonEntity implements Serializable {

    private int curTab;

    public int getCurTab() {
        return curTab;
    }

    public void setCurTab(int curTab) {
        this.curTab = curTab;
    }
}
