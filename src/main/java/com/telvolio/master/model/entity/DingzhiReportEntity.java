/*
 * Serializable report bean combining a result text and syndrome_main_name with a list of
 * FanganEntity2 items, one DoctorEntity and a list of ProductEntity3 yanggoods. Every getter
 * returns the stored value directly, so each may be null when nothing was set, unlike the lazily
 * filled getters of DianpuYingshouEntity.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

public class DingzhiReportEntity implements Serializable {

    private String result;                                                          //结论
    private String syndrome_main_name;                                                    //体质
    /**
     * Stored and returned by reference, so changes made through the list from getData also change
     * this entity's data.
     */
    private List<FanganEntity2> data;
    private DoctorEntity doctor_info;
    private List<ProductEntity3> yanggoods;//阳滋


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
