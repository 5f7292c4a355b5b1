/*
 * Holds the shop card for sharing as three display strings and a nested ShareEntity with the
 * share's content.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Shop card to share: logo, name, QR code, and what the share sends.
 */
public class DianpuShareEntity implements Serializable {
    private String logo;
    private String partner_name;
    private String qrcode;
    /**
     * The whole object serializes only if ShareEntity does too. The field is null until set, so
     * readers must check it before use.
     */
    private ShareEntity shareEntity;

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
