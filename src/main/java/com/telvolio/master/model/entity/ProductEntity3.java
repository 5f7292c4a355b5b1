/*
 * Holds goods_name, goods_img, sale_price and sale_num as four Strings with plain accessors, each
 * null until set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A recommended product of a report, filled from JSON by key.
 */
public class ProductEntity3 implements Serializable {
    private String goods_name;
    private String goods_img;
    /**
     * Both sale_ fields are kept as Strings, so numeric sorting or arithmetic on them needs a
     * parse that can fail on empty or non-numeric text.
     */
    private String sale_price;
    private String sale_num;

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

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }
}
