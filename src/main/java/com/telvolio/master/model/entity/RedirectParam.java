/*
 * Holds four independent Strings with plain accessors. None is required and none is checked
 * against the others, so any of them may be null when read.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * Where a message leads: the native page and the order it is about.
 */
public class RedirectParam implements Serializable {
    private String redirectNative;
    private String testSn;
    private String orderId;
    /**
     * orderType is text, so comparisons against it must use equals, not ==.
     */
    private String orderType;

    public String getRedirectNative() {
        return redirectNative;
    }

    public void setRedirectNative(String redirectNative) {
        this.redirectNative = redirectNative;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
