/*
 * Packs two entries into one row object, each with an id, an image and a title, matched by the 1
 * and 2 suffixes, on top of what CommonEntity holds.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A row of two practice lessons on the home page.
 */
public class ShijianLessonEntity extends CommonEntity implements Serializable {
    private String id1;
    private String img1;
    private String title1;
    /**
     * The second slot is independent of the first, so a row filled with only one entry reads null
     * for id2, img2 and title2.
     */
    private String id2;
    private String img2;
    private String title2;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
