/*
 * Serializable CommonEntity subclass that carries one DianpuStatueEntity and one
 * RenzhengStatueEntity together; both getters return the stored references, which stay null until
 * set. Setting the dianpu entity here does not change MyApplication.dianpuStatueEntity, which is
 * the one DianpuStatueEntity's static checks read.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class HehuorenServiceEntity extends CommonEntity implements Serializable {

    private DianpuStatueEntity dianpuStatueEntity;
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
