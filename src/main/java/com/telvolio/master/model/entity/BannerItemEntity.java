/*
 * Holds one banner image's display data and its redirect target as five strings with getters and
 * setters and no validation.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * One image of the home banner and where a tap on it leads.
 */
public class BannerItemEntity implements Serializable {
    private String title;
    private String img;
    /**
     * Two redirect routes are stored side by side: a URL, and a native target with its id. This
     * class does not decide which one wins when both are set, and each stays null when absent.
     */
    private String redirectUrl;
    private String redirectNative;
    private String redirectId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectNative() {
        return redirectNative;
    }

    public void setRedirectNative(String redirectNative) {
        this.redirectNative = redirectNative;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }
}
