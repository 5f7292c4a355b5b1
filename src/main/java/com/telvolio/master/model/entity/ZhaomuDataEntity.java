/*
 * Holds three strings, title, content and photo, each behind a plain getter and setter with no
 * checks; a field stays null until it is set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The recruiting share page: title, poster image (content) and photo.
 */
public class ZhaomuDataEntity implements Serializable {
    private String title;
    private String content;
    private String photo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
