/*
 * Serializable bean for one fangan: record and fangan ids, name and description, a list of
 * ProductEntity items, a display selection flag, type and source strings, backName, and a
 * fanganStatus meant to hold one of the three Status_ codes. The class only stores values;
 * interpreting status, type or source is left to callers.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe:方案实体类
 */

public class FanganEntity implements Serializable {

    /**
     * Codes for fanganStatus; because an unset int is 0, a fangan whose status was never set reads
     * as Status_Not_Buy.
     */
    public final static int Status_Not_Buy = 0;         //未购买
    public final static int Status_Guoqi = 1;           //过期
    public final static int Status_Not_Guoqi = 2;       //未过期

    private int fanganRecordId;//关怀销售记录id
    private int fanganId;//方案id
    private String fanganName;//方案名称
    private String fanganDec;//方案描述
    /**
     * Stored and returned by reference and null until set, so callers should check before
     * iterating.
     */
    private List<ProductEntity> productList;//方案内容
    /**
     * isSelect starts false and is tied to no other field, so toggling it changes no status or
     * product data; its accessors are isSelect and setSelect.
     */
    private boolean isSelect;//是否被选中，界面显示
    private String fanganTypeName;//file_type_nameFANGAN_ZHOUQI_TONGCHANGFANGAN_PINGLV_3BEN  file_type_nameFANGAN_ZHOUQI_ZHANGXINGCHONGCI_PINGLV_ZUOYOUYONGQIANBAN
    private String source;//textWNSJ,CRM,GUANHUAI_MANUSELL
    private String backName;                                //专家名称
    private int fanganStatus;                               //非保存的时候需要判断方案状态0=未购买、1=过期、2=没过期

    public int getFanganRecordId() {
        return fanganRecordId;
    }

    public void setFanganRecordId(int fanganRecordId) {
        this.fanganRecordId = fanganRecordId;
    }

    public int getFanganId() {
        return fanganId;
    }

    public void setFanganId(int fanganId) {
        this.fanganId = fanganId;
    }

    public String getFanganName() {
        return fanganName;
    }

    public void setFanganName(String fanganName) {
        this.fanganName = fanganName;
    }

    public String getFanganDec() {
        return fanganDec;
    }

    public void setFanganDec(String fanganDec) {
        this.fanganDec = fanganDec;
    }

    public List<ProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFanganTypeName() {
        return fanganTypeName;
    }

    public void setFanganTypeName(String fanganTypeName) {
        this.fanganTypeName = fanganTypeName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBackName() {
        return backName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public int getFanganStatus() {
        return fanganStatus;
    }

    public void setFanganStatus(int fanganStatus) {
        this.fanganStatus = fanganStatus;
    }
}
