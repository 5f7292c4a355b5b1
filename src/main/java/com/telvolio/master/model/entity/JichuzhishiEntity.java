/*
 * An article's id, title, content and image, all with plain accessors, extending the helper
 * library's CommonEntity; each getter returns what its setter last stored.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A basic-knowledge article row.
 */
public class JichuzhishiEntity extends CommonEntity implements Serializable {
    private int id;
    private String title;
    /**
     * Stored unchanged as given; nothing here trims, shortens or formats the text before it is
     * returned.
     */
    private String content;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
