/*
 * Holds one prospective customer's name, phone, sex and time as Strings, plus a list of
 * QianzaiKehuStatueEntity entries, on top of what CommonEntity holds.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A prospective customer and the care steps done for them.
 */
public class QianzaiKehuContentEntity extends CommonEntity implements Serializable {
    private String name;
    private String phone;
    private String sex;
    private String time;
    /**
     * The list is null until set and is stored by reference. Serializing this object writes the
     * list and every element, so QianzaiKehuStatueEntity must be Serializable too.
     */
    private List<QianzaiKehuStatueEntity> statueList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<QianzaiKehuStatueEntity> getStatueList() {
        return statueList;
    }

    public void setStatueList(List<QianzaiKehuStatueEntity> statueList) {
        this.statueList = statueList;
    }
}
