/*
 * Serializable holder for a single URL string with a plain getter and setter; it is null until
 * set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class TaiyangmaEntity implements Serializable {
    private String taiyangmaUrl;

    public String getTaiyangmaUrl() {
        return taiyangmaUrl;
    }

    public void setTaiyangmaUrl(String taiyangmaUrl) {
        this.taiyangmaUrl = taiyangmaUrl;
    }
}
