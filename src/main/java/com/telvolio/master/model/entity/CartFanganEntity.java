/*
 * Pairs a fanan string with a list of ProductEntity items. Both stay null until set, and the list
 * reference is stored and returned exactly as given.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

public class CartFanganEntity implements Serializable {
    private String fanan;
    private List<ProductEntity> item;

    public String getFanan() {
        return fanan;
    }

    public void setFanan(String fanan) {
        this.fanan = fanan;
    }

    public List<ProductEntity> getItem() {
        return item;
    }

    public void setItem(List<ProductEntity> item) {
        this.item = item;
    }
}
