/*
 * Serializable container that builds one report from parts: a record time string, a list of
 * TijianReportZhengzhuangEntity items, and one each of TijianReportTizhiEntity,
 * TijianReportZhengxingEntity, TijianReportYangshengEntity and DoctorEntity. It holds only the
 * references passed to its setters, so each part is built separately and attached here, and any
 * part not attached stays null. Serializing the report also writes the nested parts, so they must
 * be Serializable, as the three shown report-part classes are.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体质检测报告
 */

public class TijianReportEntity implements Serializable {

    /**
     * Time kept as text, with no parsing or format check here.
     */
    private String recordTime;
    private List<TijianReportZhengzhuangEntity> zhengzhuangList;
    private TijianReportTizhiEntity tizhiEntity;
    private TijianReportZhengxingEntity zhengxingEntity;
    private TijianReportYangshengEntity yangshengEntity;

    private DoctorEntity doctorEntity;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public List<TijianReportZhengzhuangEntity> getZhengzhuangList() {
        return zhengzhuangList;
    }

    public void setZhengzhuangList(List<TijianReportZhengzhuangEntity> zhengzhuangList) {
        this.zhengzhuangList = zhengzhuangList;
    }

    public TijianReportTizhiEntity getTizhiEntity() {
        return tizhiEntity;
    }

    public void setTizhiEntity(TijianReportTizhiEntity tizhiEntity) {
        this.tizhiEntity = tizhiEntity;
    }

    public TijianReportZhengxingEntity getZhengxingEntity() {
        return zhengxingEntity;
    }

    public void setZhengxingEntity(TijianReportZhengxingEntity zhengxingEntity) {
        this.zhengxingEntity = zhengxingEntity;
    }

    public TijianReportYangshengEntity getYangshengEntity() {
        return yangshengEntity;
    }

    public void setYangshengEntity(TijianReportYangshengEntity yangshengEntity) {
        this.yangshengEntity = yangshengEntity;
    }

    public DoctorEntity getDoctorEntity() {
        return doctorEntity;
    }

    public void setDoctorEntity(DoctorEntity doctorEntity) {
        this.doctorEntity = doctorEntity;
    }
}
