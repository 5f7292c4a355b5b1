/*
 * Serializable aggregate that extends CommonEntity and holds six nested objects: four
 * TuanduiDataItemEntity instances, one DianpuStatueEntity and one RenzhengStatueEntity. It only
 * stores the references passed to its setters, so the item objects are filled separately and then
 * attached, and any part not attached stays null. The four fields share one item type, so each
 * carries the same set of figures, and the caller decides which figures go into which field.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * 团队数据
 */

public class TuanduiDataEntity extends CommonEntity implements Serializable {
    /**
     * Give each of the four fields its own instance. If one object is passed to two setters, both
     * getters return the same object, and editing one changes both.
     */
    private TuanduiDataItemEntity jintianEntity;
    private TuanduiDataItemEntity zuotianEntity;
    private TuanduiDataItemEntity yizhouEntity;
    private TuanduiDataItemEntity yiyueEntity;
    private DianpuStatueEntity dianpuStatueEntity;
    private RenzhengStatueEntity renzhengStatueEntity;

    public TuanduiDataItemEntity getJintianEntity() {
        return jintianEntity;
    }

    public void setJintianEntity(TuanduiDataItemEntity jintianEntity) {
        this.jintianEntity = jintianEntity;
    }

    public TuanduiDataItemEntity getZuotianEntity() {
        return zuotianEntity;
    }

    public void setZuotianEntity(TuanduiDataItemEntity zuotianEntity) {
        this.zuotianEntity = zuotianEntity;
    }

    public TuanduiDataItemEntity getYizhouEntity() {
        return yizhouEntity;
    }

    public void setYizhouEntity(TuanduiDataItemEntity yizhouEntity) {
        this.yizhouEntity = yizhouEntity;
    }

    public TuanduiDataItemEntity getYiyueEntity() {
        return yiyueEntity;
    }

    public void setYiyueEntity(TuanduiDataItemEntity yiyueEntity) {
        this.yiyueEntity = yiyueEntity;
    }

    public DianpuStatueEntity getDianpuStatueEntity() {
        return dianpuStatueEntity;
    }

    public void setDianpuStatueEntity(DianpuStatueEntity dianpuStatueEntity) {
        this.dianpuStatueEntity = dianpuStatueEntity;
    }

    public RenzhengStatueEntity getRenzhengStatueEntity() {
        return renzhengStatueEntity;
    }

    public void setRenzhengStatueEntity(RenzhengStatueEntity renzhengStatueEntity) {
        this.renzhengStatueEntity = renzhengStatueEntity;
    }
}
