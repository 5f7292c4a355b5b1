/*
 * Holds the detail of one transaction: an integer status, a fee and an amount as doubles, a
 * boolean isZhichuDetail flag, and text for account, time, card number, order number and memo, all
 * behind plain accessors.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class JiaoyiDetailEntity implements Serializable {

    /**
     * Codes for jiaoyiStatue run from 0 to 4, with two separate failure codes, 1 and 4. Because an
     * int field starts at 0, an instance whose status was never set reads as Statue_Success.
     */
    public static final int Statue_Success   = 0;
    public static final int Statue_Failed    = 1;
    public static final int Statue_Shenhezhong    = 2;
    public static final int Statue_Dakuanzhong    = 3;
    public static final int Statue_Failed_2 = 4;
    private int jiaoyiStatue;
    private double fuwufei;
    /**
     * Starts as false; its getter is isZhichuDetail and its setter setZhichuDetail, following the
     * boolean bean naming pattern.
     */
    private boolean isZhichuDetail;
    private double jiaoyiMoney;
    private String jiaoyiZhanghu;
    private String jiaoyiTime;
    private String tixianKahao;
    private String orderNumber;
    private String memo;


    public double getFuwufei() {
        return fuwufei;
    }

    public void setFuwufei(double fuwufei) {
        this.fuwufei = fuwufei;
    }

    public double getJiaoyiMoney() {
        return jiaoyiMoney;
    }

    public void setJiaoyiMoney(double jiaoyiMoney) {
        this.jiaoyiMoney = jiaoyiMoney;
    }

    public int getJiaoyiStatue() {
        return jiaoyiStatue;
    }

    public void setJiaoyiStatue(int jiaoyiStatue) {
        this.jiaoyiStatue = jiaoyiStatue;
    }

    public String getJiaoyiZhanghu() {
        return jiaoyiZhanghu;
    }

    public void setJiaoyiZhanghu(String jiaoyiZhanghu) {
        this.jiaoyiZhanghu = jiaoyiZhanghu;
    }

    public String getJiaoyiTime() {
        return jiaoyiTime;
    }

    public void setJiaoyiTime(String jiaoyiTime) {
        this.jiaoyiTime = jiaoyiTime;
    }

    public String getTixianKahao() {
        return tixianKahao;
    }

    public void setTixianKahao(String tixianKahao) {
        this.tixianKahao = tixianKahao;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isZhichuDetail() {
        return isZhichuDetail;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this.
     */
    public void setZhichuDetail(boolean zhichuDetail) {
        isZhichuDetail = zhichuDetail;
    }
}
