/*
 * Serializable bean for the report section that TijianReportEntity holds as tizhiEntity. It has a
 * name string with an integer type code, main and minor strings, several free-text descriptions
 * and two string lists. The accessors only store and return values, so the list fields are shared
 * by reference and are null until set. tizhi_type reads 0 when the source gives no value.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体质检测报告
 */

public class TijianReportTizhiEntity implements Serializable {


    private String tizhi;
    /**
     * The only numeric field here; code that branches on it sees 0 for an unset value, the same as
     * a real code of 0.
     */
    private int tizhi_type;
    private String main;
    private String minor;
    private String jieshao;
    private String memo;
    private String tizhi_yinsu;
    /**
     * Each list entry is one string; the setter keeps the caller's own list, so later edits to
     * that list change this section.
     */
    private List<String> tizhi_tezheng;
    private List<String> tizhi_qingxiang;

    private String jiedu;//体质详细解读
    private String pinghetezheng;//平和体质特征
    /**
     * Independent of memo above; neither setter touches the other field.
     */
    private String tezheng_memo;

    public String getTezheng_memo() {
        return tezheng_memo;
    }

    public void setTezheng_memo(String tezheng_memo) {
        this.tezheng_memo = tezheng_memo;
    }

    public String getJiedu() {
        return jiedu;
    }

    public void setJiedu(String jiedu) {
        this.jiedu = jiedu;
    }

    public String getPinghetezheng() {
        return pinghetezheng;
    }

    public void setPinghetezheng(String pinghetezheng) {
        this.pinghetezheng = pinghetezheng;
    }

    public String getTizhi() {
        return tizhi;
    }

    public void setTizhi(String tizhi) {
        this.tizhi = tizhi;
    }

    public int getTizhi_type() {
        return tizhi_type;
    }

    public void setTizhi_type(int tizhi_type) {
        this.tizhi_type = tizhi_type;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTizhi_yinsu() {
        return tizhi_yinsu;
    }

    public void setTizhi_yinsu(String tizhi_yinsu) {
        this.tizhi_yinsu = tizhi_yinsu;
    }

    public List<String> getTizhi_tezheng() {
        return tizhi_tezheng;
    }

    public void setTizhi_tezheng(List<String> tizhi_tezheng) {
        this.tizhi_tezheng = tizhi_tezheng;
    }

    public List<String> getTizhi_qingxiang() {
        return tizhi_qingxiang;
    }

    public void setTizhi_qingxiang(List<String> tizhi_qingxiang) {
        this.tizhi_qingxiang = tizhi_qingxiang;
    }
}
