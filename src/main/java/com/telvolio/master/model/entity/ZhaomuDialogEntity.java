/*
 * Holds the pop-up's id, title, desc and mark behind plain accessors; the ints read 0 and the
 * strings null when the JSON lacks them.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The recruiting pop-up of the home page, filled from JSON by key.
 */
public class ZhaomuDialogEntity implements Serializable {
    private int id;
    private String title;
    private String desc;
    /**
     * Through JsonUtil, both 1 and "1" in the JSON land here as 1; a string such as "1.5" throws
     * and stops the whole parse.
     */
    private int mark;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
