/*
 * Pairs one DianpuJingyingEntity with a list of DianpuYingxiaoEntity items on top of CommonEntity;
 * both fields start null and are filled only through their setters.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class HomeDianpuTopEntity extends CommonEntity implements Serializable {
    private DianpuJingyingEntity dianpuJingyingEntity;
    private List<DianpuYingxiaoEntity> yingxiaoList;

    public DianpuJingyingEntity getDianpuJingyingEntity() {
        return dianpuJingyingEntity;
    }

    public void setDianpuJingyingEntity(DianpuJingyingEntity dianpuJingyingEntity) {
        this.dianpuJingyingEntity = dianpuJingyingEntity;
    }

    public List<DianpuYingxiaoEntity> getYingxiaoList() {
        return yingxiaoList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getYingxiaoList.
     */
    public void setYingxiaoList(List<DianpuYingxiaoEntity> yingxiaoList) {
        this.yingxiaoList = yingxiaoList;
    }
}
