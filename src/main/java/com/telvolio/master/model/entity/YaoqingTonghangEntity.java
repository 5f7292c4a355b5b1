/*
 * Bundles the invite page's strings (name, content, introduction, introduction_img and erweimaUrl)
 * with a nested ShareEntity; every member is a plain field behind a getter and setter, with no
 * logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The page that invites peers to open a shop, with its share content.
 */
public class YaoqingTonghangEntity implements Serializable {
    private String name;
    private String content;
    private String introduction;
    /**
     * JsonUtil matches JSON keys to field names exactly, so both naming styles used here,
     * underscore and camel case, must match the JSON keys as written.
     */
    private String introduction_img;
    private String erweimaUrl;
    /**
     * A nested JSON object under shareEntity becomes a ShareEntity through a recursive jsonToObj
     * call; any other JSON value there makes field.set fail.
     */
    private ShareEntity shareEntity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction_img() {
        return introduction_img;
    }

    public void setIntroduction_img(String introduction_img) {
        this.introduction_img = introduction_img;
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
