/*
 * Bundles a list of BannerItemEntity items, a dianpu image and title, a message id and title, two
 * status objects and a boolean flag into one Serializable object that extends CommonEntity. Each
 * field is reached only through a plain getter and setter with no checks or defaults, so unset
 * references stay null and the flag stays false.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class BannerEntity extends CommonEntity implements Serializable{
    /**
     * The getter hands back this same list reference, so any change a caller makes through it
     * shows up in the entity.
     */
    private List<BannerItemEntity> bannerList;
    private String dianpuImg;
    private String dianpuTitle;
    private String messageId;
    private String messageTitle;
    private RenzhengStatueEntity renzhengStatueEntity;
    private DianpuStatueEntity dianpuStatueEntity;
    /**
     * The accessors are isKangguanshi and setKangguanshi, the JavaBeans boolean form, so code that
     * looks up properties by name sees "kangguanshi", not "isKangguanshi".
     */
    private boolean isKangguanshi;

    public boolean isKangguanshi() {
        return isKangguanshi;
    }

    public void setKangguanshi(boolean kangguanshi) {
        isKangguanshi = kangguanshi;
    }

    public List<BannerItemEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerItemEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public String getDianpuImg() {
        return dianpuImg;
    }

    public void setDianpuImg(String dianpuImg) {
        this.dianpuImg = dianpuImg;
    }

    public String getDianpuTitle() {
        return dianpuTitle;
    }

    public void setDianpuTitle(String dianpuTitle) {
        this.dianpuTitle = dianpuTitle;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public RenzhengStatueEntity getRenzhengStatueEntity() {
        return renzhengStatueEntity;
    }

    public void setRenzhengStatueEntity(RenzhengStatueEntity renzhengStatueEntity) {
        this.renzhengStatueEntity = renzhengStatueEntity;
    }

    public DianpuStatueEntity getDianpuStatueEntity() {
        return dianpuStatueEntity;
    }

    public void setDianpuStatueEntity(DianpuStatueEntity dianpuStatueEntity) {
        this.dianpuStatueEntity = dianpuStatueEntity;
    }
}
