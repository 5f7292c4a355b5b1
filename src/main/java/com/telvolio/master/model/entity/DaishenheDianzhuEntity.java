/*
 * Holds a pending shop owner's phone and time as strings plus two flags. It extends CommonEntity
 * like the other list rows.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A shop owner whose application waits for review.
 */
public class DaishenheDianzhuEntity extends CommonEntity implements Serializable {
    private String phone;
    private String time;
    /**
     * firstEle and endEle are both false by default and are set from outside. Nothing here keeps
     * them in line with the row's real position in its list.
     */
    private boolean firstEle;
    private boolean endEle;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFirstEle() {
        return firstEle;
    }

    public void setFirstEle(boolean firstEle) {
        this.firstEle = firstEle;
    }

    public boolean isEndEle() {
        return endEle;
    }

    public void setEndEle(boolean endEle) {
        this.endEle = endEle;
    }
}
