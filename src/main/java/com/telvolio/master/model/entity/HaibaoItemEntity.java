/*
 * A poster's id, name, image address and update time with plain accessors, on top of what it
 * inherits from the helper library's CommonEntity.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A poster of the poster list, filled from JSON by key.
 */
public class HaibaoItemEntity extends CommonEntity implements Serializable {
    private int id;
    private String name;
    private String image_url;
    /**
     * Kept as the raw text given to the setter; nothing here parses it as a time or sorts by it.
     */
    private String update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
