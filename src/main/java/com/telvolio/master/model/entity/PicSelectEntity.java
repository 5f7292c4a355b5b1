package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A picked picture: its uploaded url and its local file.
 */
public class PicSelectEntity implements Serializable {
    private String imgUrl;
    private String imgLocal;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgLocal() {
        return imgLocal;
    }

    public void setImgLocal(String imgLocal) {
        this.imgLocal = imgLocal;
    }
}
