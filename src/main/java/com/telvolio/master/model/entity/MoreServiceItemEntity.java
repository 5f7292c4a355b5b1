/*
 * Keeps an entry's title, icon id, an int redirect code and two status objects with plain
 * accessors, on top of the helper library's CommonEntity.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * An entry of the "more services" screen. icon is a drawable resource id.
 */
public class MoreServiceItemEntity extends CommonEntity implements Serializable {
    private String title;
    private int icon;
    /**
     * An int code with no mapping in this class; it reads 0 until set.
     */
    private int redirectNative;
    /**
     * Both status objects are null until set and are held by reference. A caller checks them for
     * null before reading, and sees later changes made to the same objects.
     */
    private RenzhengStatueEntity renzhengStatueEntity;
    private DianpuStatueEntity dianpuStatueEntity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getRedirectNative() {
        return redirectNative;
    }

    public void setRedirectNative(int redirectNative) {
        this.redirectNative = redirectNative;
    }

    public RenzhengStatueEntity getRenzhengStatueEntity() {
        return renzhengStatueEntity;
    }

    public void setRenzhengStatueEntity(RenzhengStatueEntity renzhengStatueEntity) {
        this.renzhengStatueEntity = renzhengStatueEntity;
    }

    public DianpuStatueEntity getDianpuStatueEntity() {
        return dianpuStatueEntity;
    }

    public void setDianpuStatueEntity(DianpuStatueEntity dianpuStatueEntity) {
        this.dianpuStatueEntity = dianpuStatueEntity;
    }
}
