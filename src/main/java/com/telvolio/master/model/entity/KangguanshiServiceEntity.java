/*
 * Pairs a DianpuStatueEntity and a RenzhengStatueEntity in one CommonEntity subtype, each held in
 * a private field behind a getter and setter.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class KangguanshiServiceEntity extends CommonEntity implements Serializable {

    /**
     * Both fields stay null until their setters run; the getters return the same objects that were
     * set.
     */
    private DianpuStatueEntity   dianpuStatueEntity;
    private RenzhengStatueEntity renzhengStatueEntity;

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
