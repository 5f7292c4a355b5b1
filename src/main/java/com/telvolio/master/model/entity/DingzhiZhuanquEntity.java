/*
 * Keeps one section's id, name, image, order and memo plus the list of its items, with plain
 * accessors and no logic. The int fields read 0 until set and the references read null.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A section of the custom-plan complaints with its items.
 */
public class DingzhiZhuanquEntity implements Serializable {
    private int id;
    private String type_name;
    private String image;
    /**
     * Stored and returned as given; nothing here sorts sections by it.
     */
    private int order;
    private String memo;
    private List<DingzhiZhuanquItemEntity> itemList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<DingzhiZhuanquItemEntity> getItemList() {
        return itemList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getItemList.
     */
    public void setItemList(List<DingzhiZhuanquItemEntity> itemList) {
        this.itemList = itemList;
    }
}
