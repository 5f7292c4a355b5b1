/*
 * Serializable bean for the report section that TijianReportEntity holds as zhengxingEntity. It
 * has a name and five free-text strings, all private with plain accessors and null until set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 体质检测报告
 */

public class TijianReportZhengxingEntity implements Serializable {

    private String name;
    private String jieshao;
    private String memo;

    /**
     * The three zhengxing_ fields are single strings, unlike the list-valued tezheng field in
     * TijianReportTizhiEntity, so any splitting into items is up to the caller.
     */
    private String zhengxing_yinsu;//成因
    private String zhengxing_tezheng;
    private String zhengxing_yuanze;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getZhengxing_yinsu() {
        return zhengxing_yinsu;
    }

    public void setZhengxing_yinsu(String zhengxing_yinsu) {
        this.zhengxing_yinsu = zhengxing_yinsu;
    }

    public String getZhengxing_tezheng() {
        return zhengxing_tezheng;
    }

    public void setZhengxing_tezheng(String zhengxing_tezheng) {
        this.zhengxing_tezheng = zhengxing_tezheng;
    }

    public String getZhengxing_yuanze() {
        return zhengxing_yuanze;
    }

    public void setZhengxing_yuanze(String zhengxing_yuanze) {
        this.zhengxing_yuanze = zhengxing_yuanze;
    }
}
