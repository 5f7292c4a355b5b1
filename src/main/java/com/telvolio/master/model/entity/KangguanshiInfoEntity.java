/*
 * Keeps a manager's id, name, avatar, texts and a selection flag with plain accessors and no
 * logic; each getter returns what its setter last stored.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A health manager shown by the shop, filled from JSON by key. avatar_local is the picked
 * file before upload.
 */
public class KangguanshiInfoEntity implements Serializable {
    private int id;
    private String name;
    /**
     * avatar and avatar_local are independent fields, and setting one never changes the other, so
     * code that shows a picture must choose which of the two to read.
     */
    private String avatar;
    private String avatar_local;
    private String social_position;
    private String introduction;
    /**
     * Kept as a single string; nothing here splits it into separate types.
     */
    private String special_type_desc;
    /**
     * Starts false and is set per object, so marking one manager does not unmark another.
     */
    private boolean select;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_local() {
        return avatar_local;
    }

    public void setAvatar_local(String avatar_local) {
        this.avatar_local = avatar_local;
    }

    public String getSocial_position() {
        return social_position;
    }

    public void setSocial_position(String social_position) {
        this.social_position = social_position;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSpecial_type_desc() {
        return special_type_desc;
    }

    public void setSpecial_type_desc(String special_type_desc) {
        this.special_type_desc = special_type_desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
