/*
 * Stores one banner card as plain fields, read and written through getters and setters with no
 * checks; it extends CommonEntity and is Serializable.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A home-page banner card. type 1 opens a knowledge list by id; otherwise link is opened when set.
 */
public class BannerEntity2 extends CommonEntity implements Serializable {
    private int id;
    private String title;
    private String img;
    private String link;
    /**
     * type picks how a tap is handled. An int defaults to 0, so a card whose type was never set is
     * not the knowledge-list case (1) and falls to the link branch.
     */
    private int type;
    /**
     * Kept as a String, unlike the int id; it stays null until it is set.
     */
    private String shijianLessonId;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShijianLessonId() {
        return shijianLessonId;
    }

    public void setShijianLessonId(String shijianLessonId) {
        this.shijianLessonId = shijianLessonId;
    }
}
