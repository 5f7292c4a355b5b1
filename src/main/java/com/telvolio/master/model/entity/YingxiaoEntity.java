/*
 * Serializable holder for two image strings, jieqiImg and ribaoImg, each read and written directly
 * by its own getter and setter, with no filtering.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class YingxiaoEntity implements Serializable{


    private String jieqiImg;
    private String ribaoImg;

    public String getJieqiImg() {
        return jieqiImg;
    }

    public void setJieqiImg(String jieqiImg) {
        this.jieqiImg = jieqiImg;
    }

    public String getRibaoImg() {
        return ribaoImg;
    }

    public void setRibaoImg(String ribaoImg) {
        this.ribaoImg = ribaoImg;
    }
}
