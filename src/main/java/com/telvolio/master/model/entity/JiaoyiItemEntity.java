/*
 * Describes one entry of a transaction list as a CommonEntity subtype: icon, name, order id,
 * testSn, number and time as text, plus an integer type, an integer service type and a double
 * amount. The Type_ constants name values jiaoyiType can carry; the class does no checking of its
 * own, so any int can be stored.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class JiaoyiItemEntity extends CommonEntity implements Serializable {
    /**
     * Codes run from 1 to 12 with 7 and 9 not defined; the field default of 0 matches none of
     * them.
     */
    public static final int Type_Tizhi_Ceshi                    = 1;
    public static final int Type_Yangsheng_Dingzhi              = 2;
    public static final int Type_Wenti_Tiaoli                   = 3;
    public static final int Type_Shangpin                       = 4;
    public static final int Type_Tixian_Tuihui                  = 5;
    public static final int Type_Tixian                         = 6;
    public static final int Type_Xiaji_Dianpu_Shenqing          = 8;
    public static final int Type_Zhanghu_Chongzhi               = 10;
    public static final int Type_Kaitong_Hehuoren               = 11;
    public static final int Type_Jieqi_Yangsheng                = 12;
    private String jiaoyiIcon;
    private String jiaoyiName;
    private String orderId;
    private String testSn;
    private int jiaoyiType;
    /**
     * Stored as a double, so an amount such as 0.1 is held as a binary approximation.
     */
    private double jiaoyiMoney;
    private String jiaoyiTime;
    /**
     * serviceType is an int with no constants of its own in this class, kept apart from
     * jiaoyiType.
     */
    private int serviceType;

    /**
     * The accessors for jiaoyiNumber sit above the field they use; Java allows a field to be
     * declared anywhere in the class body.
     */
    public String getJiaoyiNumber() {
        return jiaoyiNumber;
    }

    public void setJiaoyiNumber(String jiaoyiNumber) {
        this.jiaoyiNumber = jiaoyiNumber;
    }

    private String jiaoyiNumber;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getJiaoyiTime() {
        return jiaoyiTime;
    }

    public void setJiaoyiTime(String jiaoyiTime) {
        this.jiaoyiTime = jiaoyiTime;
    }

    public double getJiaoyiMoney() {
        return jiaoyiMoney;
    }

    public void setJiaoyiMoney(double jiaoyiMoney) {
        this.jiaoyiMoney = jiaoyiMoney;
    }

    public int getJiaoyiType() {
        return jiaoyiType;
    }

    public void setJiaoyiType(int jiaoyiType) {
        this.jiaoyiType = jiaoyiType;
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

    public String getJiaoyiName() {
        return jiaoyiName;
    }

    public void setJiaoyiName(String jiaoyiName) {
        this.jiaoyiName = jiaoyiName;
    }

    public String getJiaoyiIcon() {
        return jiaoyiIcon;
    }

    public void setJiaoyiIcon(String jiaoyiIcon) {
        this.jiaoyiIcon = jiaoyiIcon;
    }
}
