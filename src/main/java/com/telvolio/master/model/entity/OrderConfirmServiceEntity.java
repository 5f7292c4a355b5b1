/*
 * Keeps an order's number, date, type, price and balance, all as strings, with plain accessors and
 * no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A service order waiting for payment, filled from JSON by key. money is the balance.
 */
public class OrderConfirmServiceEntity implements Serializable {
    private String order_no;
    private String order_date;
    /**
     * A string here, returned as given.
     */
    private String order_type;
    /**
     * Price and balance are text. Comparing them, for example to see whether the balance covers
     * the price, needs the caller to parse both first; nothing here does it.
     */
    private String sale_price;
    private String money;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
