/*
 * Holds the six Strings of one share with plain accessors. Nothing is checked, so a link or image
 * URL may be empty or null when read.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * What a share sends: title, text, link, images and mini-program path.
 */
public class ShareEntity implements Serializable {
    private String title;
    private String desc;
    private String link;
    /**
     * imgUrl and thumbImgUrl are independent: setting one does not fill the other, so a sender
     * that needs a thumbnail must set it explicitly.
     */
    private String imgUrl;
    private String thumbImgUrl;
    /**
     * miniPath is kept apart from link and is not derived from it.
     */
    private String miniPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }
}
