/*
 * Gathers five strings (bannerBg, dianpuHead, dianpuName, dianpuBiaoqian, erweimaUrl) with a
 * nested ShareEntity. All are plain fields with no defaults or checks.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuFuwuShareEntity implements Serializable {
    private String bannerBg;
    private String dianpuHead;
    private String dianpuName;
    private String dianpuBiaoqian;
    private String erweimaUrl;
    /**
     * Held by reference and returned as set. It stays null until setShareEntity is called, so
     * calling through it before then fails with NullPointerException.
     */
    private ShareEntity shareEntity;

    public String getBannerBg() {
        return bannerBg;
    }

    public void setBannerBg(String bannerBg) {
        this.bannerBg = bannerBg;
    }

    public String getDianpuHead() {
        return dianpuHead;
    }

    public void setDianpuHead(String dianpuHead) {
        this.dianpuHead = dianpuHead;
    }

    public String getDianpuName() {
        return dianpuName;
    }

    public void setDianpuName(String dianpuName) {
        this.dianpuName = dianpuName;
    }

    public String getDianpuBiaoqian() {
        return dianpuBiaoqian;
    }

    public void setDianpuBiaoqian(String dianpuBiaoqian) {
        this.dianpuBiaoqian = dianpuBiaoqian;
    }

    public String getErweimaUrl() {
        return erweimaUrl;
    }

    public void setErweimaUrl(String erweimaUrl) {
        this.erweimaUrl = erweimaUrl;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
