/*
 * A lesson's id, title, two content strings and an image with plain accessors, on top of the
 * helper library's CommonEntity.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A lesson of a famous teacher on the home page.
 */
public class MingshiLessonEntity extends CommonEntity implements Serializable {
    private int id;
    private String title;
    private String content;
    /**
     * content and content2 are separate fields; setting one never changes the other, and nothing
     * here joins them.
     */
    private String content2;
    /**
     * Stored as a string and returned as given.
     */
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

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
