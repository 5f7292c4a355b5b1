/*
 * Describes one product line: ids and a flag as ints, and name, image, count and prices as
 * Strings, each with a plain accessor.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A product of a plan, cart or order. isVirtual is 0 for goods that are shipped.
 */
public class ProductEntity implements Serializable {
    private int productId;
    private String procuctName;
    private String productImg;
    /**
     * productCount is a String, so any increment or comparison needs a parse that fails on empty
     * or non-numeric text.
     */
    private String productCount;
    private String productPrice;
    /**
     * productTotalPrice is stored as given, not computed as productCount times productPrice, so
     * editing either one leaves it stale until it is set again.
     */
    private String productTotalPrice;
    /**
     * productId, cartId and isVirtual are ints that read 0 until set, so a 0 cannot tell an unset
     * id from a real one.
     */
    private int cartId;
    private int isVirtual;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProcuctName() {
        return procuctName;
    }

    public void setProcuctName(String procuctName) {
        this.procuctName = procuctName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(String productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }
}
