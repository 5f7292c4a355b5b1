package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A new user announced on the shop home page, filled from JSON by key.
 */
public class UserNewEntity implements Serializable {
    private int id;
    private String nick_name;
    private String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
