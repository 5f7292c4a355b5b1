/*
 * Holds five nested entities as one value: one BannerEntity, three BannerEntity2 and one
 * YingxiaoEntity. Each field is read and written only through its own getter and setter, with no
 * checks, so any of them may be null until set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Java serialization writes each non-null field in turn, so every nested type stored here must
 * itself be Serializable, or writing throws NotSerializableException.
 */
public class HomeBottomEntity implements Serializable {
    private BannerEntity bannerEntity;
    private BannerEntity2 tuanduiEntity;
    private BannerEntity2 kaidianGuideEntity;
    private BannerEntity2 hezuoPinpaiEntity;
    private YingxiaoEntity yingxiaoEntity;

    public BannerEntity getBannerEntity() {
        return bannerEntity;
    }

    public void setBannerEntity(BannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
    }

    public BannerEntity2 getTuanduiEntity() {
        return tuanduiEntity;
    }

    public void setTuanduiEntity(BannerEntity2 tuanduiEntity) {
        this.tuanduiEntity = tuanduiEntity;
    }

    public BannerEntity2 getKaidianGuideEntity() {
        return kaidianGuideEntity;
    }

    public void setKaidianGuideEntity(BannerEntity2 kaidianGuideEntity) {
        this.kaidianGuideEntity = kaidianGuideEntity;
    }

    public BannerEntity2 getHezuoPinpaiEntity() {
        return hezuoPinpaiEntity;
    }

    public void setHezuoPinpaiEntity(BannerEntity2 hezuoPinpaiEntity) {
        this.hezuoPinpaiEntity = hezuoPinpaiEntity;
    }

    public YingxiaoEntity getYingxiaoEntity() {
        return yingxiaoEntity;
    }

    public void setYingxiaoEntity(YingxiaoEntity yingxiaoEntity) {
        this.yingxiaoEntity = yingxiaoEntity;
    }
}
