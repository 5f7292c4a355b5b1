/*
 * Serializable bean that gathers the sections of one report into a single object. It holds result
 * and name strings, a list of FanganEntity2 items, many free-text advice sections, a disease name
 * and id, a DoctorEntity and a list of ProductEntity3. Nothing is computed, checked or defaulted,
 * so any section the source did not fill stays null, and code that renders the report must test
 * each one. Getters and setters pass lists and the doctor object by reference, so changes made
 * through a returned object show up in this report.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 调理报告
 */

public class TiaoliReportEntity implements Serializable {

    private String result;

    private String syndrome_main_name;

    /**
     * Stays null rather than empty when never assigned, so check for null before iterating.
     */
    private List<FanganEntity2> data;// 方案

    private String shuoming;// 调理说明

    private String tiaoliyuanze;// 太阳马调理原则

    private String qijuyanghu;// 衣食住行

    private String diet;// 饮食建议

    private String caneat_yuanze;// 宜食原则

    private String caneat;// 宜食

    private String noeat_yuanze;// 忌食原则

    private String noeat;// 忌食

    /**
     * The disease name and disease_id are both Strings, so compare the id with equals rather than
     * numerically.
     */
    private String disease_name;

    private String disease_id;

    /**
     * 情志调理
     */
    private String qingzhitiaoli;

    /**
     * 主任医师
     */
    private DoctorEntity doctor_info;

    /**
     * Follows the same rules as data: it is not copied on set or get and is null until assigned.
     */
    private List<ProductEntity3> yanggoods ;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSyndrome_main_name() {
        return syndrome_main_name;
    }

    public void setSyndrome_main_name(String syndrome_main_name) {
        this.syndrome_main_name = syndrome_main_name;
    }

    public List<FanganEntity2> getData() {
        return data;
    }

    public void setData(List<FanganEntity2> data) {
        this.data = data;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getTiaoliyuanze() {
        return tiaoliyuanze;
    }

    public void setTiaoliyuanze(String tiaoliyuanze) {
        this.tiaoliyuanze = tiaoliyuanze;
    }

    public String getQijuyanghu() {
        return qijuyanghu;
    }

    public void setQijuyanghu(String qijuyanghu) {
        this.qijuyanghu = qijuyanghu;
    }

    public String getDiet() {
        return diet;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public String getCaneat_yuanze() {
        return caneat_yuanze;
    }

    public void setCaneat_yuanze(String caneat_yuanze) {
        this.caneat_yuanze = caneat_yuanze;
    }

    public String getCaneat() {
        return caneat;
    }

    public void setCaneat(String caneat) {
        this.caneat = caneat;
    }

    public String getNoeat_yuanze() {
        return noeat_yuanze;
    }

    public void setNoeat_yuanze(String noeat_yuanze) {
        this.noeat_yuanze = noeat_yuanze;
    }

    public String getNoeat() {
        return noeat;
    }

    public void setNoeat(String noeat) {
        this.noeat = noeat;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public String getQingzhitiaoli() {
        return qingzhitiaoli;
    }

    public void setQingzhitiaoli(String qingzhitiaoli) {
        this.qingzhitiaoli = qingzhitiaoli;
    }

    public DoctorEntity getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorEntity doctor_info) {
        this.doctor_info = doctor_info;
    }

    public List<ProductEntity3> getYanggoods() {
        return yanggoods;
    }

    public void setYanggoods(List<ProductEntity3> yanggoods) {
        this.yanggoods = yanggoods;
    }
}
