/*
 * Serializable bean for one recommended fangan: an id, product names as plain strings,
 * customContent, fanganName, a serviceType string, zhouqi and pinglv strings, a testSn and an int
 * sourceId. The naming choice described on customContent is not made here; this class only stores
 * values, so whatever renders the fangan has to apply it.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe:推荐方案（家人常用、老用户常用）
 */

public class FanganEntity3 implements Serializable {

    private int fanganId;                                       //方案id

    /**
     * Unlike FanganEntity, products are plain strings rather than ProductEntity objects, so no
     * per-product ids or details travel with this bean.
     */
    private List<String> productList;
    private String customContent;                               //定制内容，如果有就显示方案名，如果没有就根据有几个产品显示名称
    private String fanganName;                                  //方案名称
    /**
     * serviceType is a free string; nothing here limits it to the two values named in its comment.
     */
    private String serviceType;                                 //调理服务（waipei/muban）

    private String fanganZhouqi;                                //调理周期

    private String fanganPinglv;                                //调理频率

    private String testSn;                                      //体质编号

    /**
     * No constants for sourceId values are declared in this class, and an unset sourceId reads as
     * 0.
     */
    private int sourceId;                                       //类型（调理、养生）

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

    public String getFanganZhouqi() {
        return fanganZhouqi;
    }

    public void setFanganZhouqi(String fanganZhouqi) {
        this.fanganZhouqi = fanganZhouqi;
    }

    public String getFanganPinglv() {
        return fanganPinglv;
    }

    public void setFanganPinglv(String fanganPinglv) {
        this.fanganPinglv = fanganPinglv;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
