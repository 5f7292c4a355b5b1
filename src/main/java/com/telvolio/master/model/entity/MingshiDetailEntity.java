/*
 * Holds a detail record: an int id, a background image value and three text fields, jianjie,
 * jingli and shanchang, each behind a plain getter and setter.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class MingshiDetailEntity implements Serializable {

    /**
     * id starts at 0 until setId runs; the String fields start as null.
     */
    private int    id;
    private String imgBg;
    private String jianjie;
    private String jingli;
    private String shanchang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgBg() {
        return imgBg;
    }

    public void setImgBg(String imgBg) {
        this.imgBg = imgBg;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getJingli() {
        return jingli;
    }

    public void setJingli(String jingli) {
        this.jingli = jingli;
    }

    public String getShanchang() {
        return shanchang;
    }

    public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
    }
}
