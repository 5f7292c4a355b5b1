/*
 * Holds goods_name, img, guige and shuliang as four Strings with plain accessors, each null until
 * set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A product of a report plan, filled from JSON by key.
 */
public class ProductEntity2 implements Serializable {
    private String goods_name;
    private String img;
    private String guige;
    /**
     * Field names double as property names, so renaming one or its accessors changes the key that
     * name-based mappers use for it.
     */
    private String shuliang;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }
}
