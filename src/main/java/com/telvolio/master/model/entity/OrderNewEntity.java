/*
 * Describes one newly announced order as identifiers and money held in Strings, two lists of
 * strings and an int flag. Each member has a plain getter and setter that store and return values
 * as given.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A new order announced on the shop home page, filled from JSON by key. is_virtual is 1 for a
 * service order.
 */
public class OrderNewEntity implements Serializable {
    private String order_id;
    private String test_sn;
    /**
     * An int field defaults to 0, so an instance whose setter never runs reads 0 here rather than
     * absent.
     */
    private int is_virtual;
    /**
     * img and name are separate lists. Nothing here pairs an image with a name or keeps the two
     * the same size, so matching them by index needs a bounds check on both.
     */
    private List<String> img;
    private List<String> name;
    private String user_img;
    private String user_nick_name;
    private String total_money;
    private String shouyi;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTest_sn() {
        return test_sn;
    }

    public void setTest_sn(String test_sn) {
        this.test_sn = test_sn;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Stores the given list by reference, with no copy.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getShouyi() {
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }
}
