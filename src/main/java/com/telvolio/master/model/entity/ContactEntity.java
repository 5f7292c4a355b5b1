package com.telvolio.master.model.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A phone-book contact. _id is the local contact id, id the one the server gave back.
 */
public class ContactEntity implements Serializable {
    private String _id;
    private int id;
    private String name;
    private String phone;
    /**
     * A Bitmap is not serializable, so the photo is left out when the entity travels in an
     * Intent; the receiving screen loads it again.
     */
    private transient Bitmap photo;
    private String firstChar;
    private boolean showFirstChar;
    private boolean select;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public boolean isShowFirstChar() {
        return showFirstChar;
    }

    public void setShowFirstChar(boolean showFirstChar) {
        this.showFirstChar = showFirstChar;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
