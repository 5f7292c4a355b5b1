/*
 * Models one order row with its id, creation time, amount, goods list and status, plus a
 * first-element flag and a tab index. The static getType maps a tab position to one of the
 * Type_Order_* codes, and nothing in the class ties orderTab or is_virtual to those codes.
 * Accessors store and return fields unchanged.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class OrderHuanzheEntity extends CommonEntity implements Serializable {

    private String order_id;
    private String created_at;
    private String actual_amount;
    /**
     * is_virtual is an int rather than a boolean, so what a given number means is left to callers.
     */
    private int is_virtual;
    private String except_return;
    private List<ProductEntity4> goods;
    private String order_status;
    private int orderTab;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public static final int Type_Order_All = -1;
    public static final int Type_Order_Product = 0;
    public static final int Type_Order_Service = 1;

    /**
     * Tab 0 maps to Type_Order_All (-1) and tab 1 maps to Type_Order_Service (1). Every other
     * value falls to Type_Order_Product (0), including 2, negatives and out-of-range tabs; for
     * example, getType(2) returns 0 and getType(-3) also returns 0.
     */
    public static int getType(int tabPosition) {
        switch (tabPosition) {
            case 0:
                return Type_Order_All;
            case 1:
                return Type_Order_Service;
            default:
                return Type_Order_Product;
        }
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getExcept_return() {
        return except_return;
    }

    public void setExcept_return(String except_return) {
        this.except_return = except_return;
    }

    public List<ProductEntity4> getGoods() {
        return goods;
    }

    public void setGoods(List<ProductEntity4> goods) {
        this.goods = goods;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * This is declared below the accessors but is still an instance field. It stays false until
     * setFirstEle(true) is called.
     */
    private boolean isFirstEle;

    public boolean isFirstEle() {
        return isFirstEle;
    }

    public void setFirstEle(boolean firstEle) {
        isFirstEle = firstEle;
    }

    public int getOrderTab() {
        return orderTab;
    }

    public void setOrderTab(int orderTab) {
        this.orderTab = orderTab;
    }
}
