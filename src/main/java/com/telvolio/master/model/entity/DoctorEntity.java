/*
 * Two strings with plain getters and setters, the real name and the avatar; both read null until
 * set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The doctor a report was made by.
 */
public class DoctorEntity implements Serializable {
    private String realname;
    private String avatar;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
