/*
 * A manager's name, photo, sex, texts and a three-level region kept as codes plus names, with
 * plain accessors and no logic. Each setter stores its argument as given. Each getter returns it
 * unchanged: null for strings and 0 for sex when never set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The health manager's own profile, filled from JSON by key. photoLocal is the picked file
 * before upload.
 */
public class KangguanshiInfoEntity2 implements Serializable {
    private String realname;
    private String photo;
    /**
     * photo and photoLocal are independent, and setting one never touches the other, so code
     * reading the picture must pick which field applies.
     */
    private String photoLocal;
    /**
     * An int code with no mapping in this class; it reads 0 until set, and nothing here turns it
     * into text.
     */
    private int sex;
    private String slogan1;
    private String memo;
    /**
     * Each level is a code paired with a display name, such as province with provinceName. The
     * setters change one field only, so a caller that changes a code must also set its name or the
     * two disagree.
     */
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String area;
    private String areaName;
    private String special_type_desc;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoLocal() {
        return photoLocal;
    }

    public void setPhotoLocal(String photoLocal) {
        this.photoLocal = photoLocal;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSlogan1() {
        return slogan1;
    }

    public void setSlogan1(String slogan1) {
        this.slogan1 = slogan1;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSpecial_type_desc() {
        return special_type_desc;
    }

    public void setSpecial_type_desc(String special_type_desc) {
        this.special_type_desc = special_type_desc;
    }
}
