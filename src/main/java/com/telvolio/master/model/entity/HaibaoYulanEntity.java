/*
 * Keeps a preview's id, thumbnail address and a flag, with plain accessors and no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A poster preview, filled from JSON by key; checked marks the chosen one.
 */
public class HaibaoYulanEntity implements Serializable {
    private int id;
    private String thumb_img_url;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb_img_url() {
        return thumb_img_url;
    }

    public void setThumb_img_url(String thumb_img_url) {
        this.thumb_img_url = thumb_img_url;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets only this preview's flag; turning off the flag of the preview chosen before is left to
     * the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
