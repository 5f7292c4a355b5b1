/*
 * Groups a list of BannerItemEntity items with a RenzhengStatueEntity and a DianpuStatueEntity
 * into one value extending CommonEntity. Each is reached through a plain getter and setter with no
 * checks.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的top实体
 */

public class HomeTopEntity extends CommonEntity implements Serializable {
    /**
     * Null until setBannerList runs; getBannerList then returns null rather than an empty list, so
     * callers that iterate it must check first.
     */
    private List<BannerItemEntity> bannerList;
    private RenzhengStatueEntity renzhengStatueEntity;
    private DianpuStatueEntity dianpuStatueEntity;

    public List<BannerItemEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerItemEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public RenzhengStatueEntity getRenzhengStatueEntity() {
        return renzhengStatueEntity;
    }

    public void setRenzhengStatueEntity(RenzhengStatueEntity renzhengStatueEntity) {
        this.renzhengStatueEntity = renzhengStatueEntity;
    }

    public DianpuStatueEntity getDianpuStatueEntity() {
        return dianpuStatueEntity;
    }

    public void setDianpuStatueEntity(DianpuStatueEntity dianpuStatueEntity) {
        this.dianpuStatueEntity = dianpuStatueEntity;
    }
}
