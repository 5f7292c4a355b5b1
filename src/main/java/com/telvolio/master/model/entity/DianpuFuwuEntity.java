/*
 * Holds one shop service as an int id and five strings with plain accessors. The image pair lets
 * one object carry both the stored picture address and a newly picked local file.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A service the shop offers. image_local is the picked file before upload.
 */
public class DianpuFuwuEntity implements Serializable {
    /**
     * 0 until it is set.
     */
    private int id;
    private String name;
    private String image;
    /**
     * image and image_local are independent: setting one does not clear the other, so code that
     * shows or uploads the picture must choose between them.
     */
    private String image_local;
    /**
     * Price and duration are strings, so a value such as "99.00" keeps the form it was given in;
     * no unit or range is checked.
     */
    private String sale_price;
    private String service_duration;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_local() {
        return image_local;
    }

    public void setImage_local(String image_local) {
        this.image_local = image_local;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getService_duration() {
        return service_duration;
    }

    public void setService_duration(String service_duration) {
        this.service_duration = service_duration;
    }
}
