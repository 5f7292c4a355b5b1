/*
 * Holds bank-card and balance details along with some tip texts. The setters store values as given
 * and most getters return them unchanged, but getTotalMoney replaces a missing balance with "0.00"
 * and writes that back into the field.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class QianbaoEntity implements Serializable {

    private int bankId;
    private String bankName;
    private String bankLogo;
    private String bankNumber;
    /**
     * hasYinhangka is stored separately and is not computed from bankId or bankNumber.
     */
    private boolean hasYinhangka;
    private String totalMoney;
    /**
     * This is held as a double, unlike totalMoney, which is a String, so comparing the two needs a
     * parse by the caller.
     */
    private double tixianLeast;
    private String tixianTip;
    private String tixianFuwuTip;

    public String getTixianFuwuTip() {
        return tixianFuwuTip;
    }

    public void setTixianFuwuTip(String tixianFuwuTip) {
        this.tixianFuwuTip = tixianFuwuTip;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getTotalMoney() {
        // TextUtils.isEmpty is true for null or a zero-length string, and the literal "null" is
        // caught as well. For example, a totalMoney of "null" becomes "0.00", and that value stays
        // in the field for later calls.
        if (TextUtils.isEmpty(totalMoney) || "null".equals(totalMoney))
            totalMoney = "0.00";
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTixianLeast() {
        return tixianLeast;
    }

    public void setTixianLeast(double tixianLeast) {
        this.tixianLeast = tixianLeast;
    }

    public String getTixianTip() {
        return tixianTip;
    }

    public void setTixianTip(String tixianTip) {
        this.tixianTip = tixianTip;
    }

    public boolean isHasYinhangka() {
        return hasYinhangka;
    }

    public void setHasYinhangka(boolean hasYinhangka) {
        this.hasYinhangka = hasYinhangka;
    }

}
