/*
 * Keeps an exam's id, titles, image, pass mark, progress and serial number with plain accessors
 * and no logic; every value read back is the one last set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * An exam of the basic training, filled from JSON by key. pass is 1 once passed.
 */
public class KaoheTypeEntity implements Serializable {
    private int id;
    private String title;
    private String second_title;
    private String img;
    /**
     * pass and progress are stored separately and both read 0 until set; nothing here derives one
     * from the other or bounds progress to any range.
     */
    private int pass;
    private int progress;
    /**
     * Held as a string and returned unchanged; the class gives it no format.
     */
    private String exam_sn;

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

    public String getSecond_title() {
        return second_title;
    }

    public void setSecond_title(String second_title) {
        this.second_title = second_title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getExam_sn() {
        return exam_sn;
    }

    public void setExam_sn(String exam_sn) {
        this.exam_sn = exam_sn;
    }
}
