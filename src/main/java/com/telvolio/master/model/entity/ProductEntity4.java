/*
 * Holds one ordered product as five Strings with plain accessors. Nothing here links it to an
 * order or computes anything from its fields.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A product of a customer's order, filled from JSON by key.
 */
public class ProductEntity4 implements Serializable {
    private String goods_name;
    private String goods_img;
    private String spec_name;
    /**
     * goods_price and goods_num are separate Strings and no line total is derived here, so a
     * caller multiplying them must parse both and handle empty or non-numeric text.
     */
    private String goods_price;
    private String goods_num;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
