/*
 * Holds a diagnosis outcome: the customer's name, age and gender, main and sub picks for
 * constitution and syndrome, and the full tizhiList and zhengxingList to choose from, all as
 * TizhiZhengxingEntity. The fields are plain, and no link is kept between a pick and the lists.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a diagnosis: main and minor constitution and syndrome, and all to choose from.
 */
public class ZhenduanResultEntity implements Serializable {
    private String userName;
    private String userAge;
    private int userGender;
    /**
     * If JsonUtil fills both, mainTizhi and the matching element of tizhiList are separate
     * instances, so match them by getId, not by ==; the same holds for the other three picks.
     */
    private TizhiZhengxingEntity mainTizhi;
    /**
     * Stays null when the JSON key is absent or null, so callers have to handle a result with no
     * sub pick.
     */
    private TizhiZhengxingEntity subTizhi;
    private TizhiZhengxingEntity mainZhengxing;
    private TizhiZhengxingEntity subZhengxing;
    /**
     * Built as an ArrayList by JsonUtil; a missing key leaves null rather than an empty list.
     */
    private List<TizhiZhengxingEntity> tizhiList;
    private List<TizhiZhengxingEntity> zhengxingList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public TizhiZhengxingEntity getMainTizhi() {
        return mainTizhi;
    }

    public void setMainTizhi(TizhiZhengxingEntity mainTizhi) {
        this.mainTizhi = mainTizhi;
    }

    public TizhiZhengxingEntity getSubTizhi() {
        return subTizhi;
    }

    public void setSubTizhi(TizhiZhengxingEntity subTizhi) {
        this.subTizhi = subTizhi;
    }

    public TizhiZhengxingEntity getMainZhengxing() {
        return mainZhengxing;
    }

    public void setMainZhengxing(TizhiZhengxingEntity mainZhengxing) {
        this.mainZhengxing = mainZhengxing;
    }

    public TizhiZhengxingEntity getSubZhengxing() {
        return subZhengxing;
    }

    public void setSubZhengxing(TizhiZhengxingEntity subZhengxing) {
        this.subZhengxing = subZhengxing;
    }

    public List<TizhiZhengxingEntity> getTizhiList() {
        return tizhiList;
    }

    public void setTizhiList(List<TizhiZhengxingEntity> tizhiList) {
        this.tizhiList = tizhiList;
    }

    public List<TizhiZhengxingEntity> getZhengxingList() {
        return zhengxingList;
    }

    public void setZhengxingList(List<TizhiZhengxingEntity> zhengxingList) {
        this.zhengxingList = zhengxingList;
    }
}
