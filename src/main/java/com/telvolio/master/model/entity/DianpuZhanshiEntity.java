/*
 * Plain data holder with getters and setters for four strings and a nested ShareEntity. It
 * computes nothing and checks nothing, so each getter returns exactly what the matching setter
 * last stored, or null when it was never set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * One page of the shop showcase, filled from JSON by key, with its share content.
 */
public class DianpuZhanshiEntity implements Serializable {
    private String banner;
    private String logo;
    private String partner_name;
    private String qrcode;
    /**
     * Held by reference, so for Java serialization of this object to succeed, the ShareEntity it
     * points to must itself be serializable.
     */
    private ShareEntity shareEntity;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
