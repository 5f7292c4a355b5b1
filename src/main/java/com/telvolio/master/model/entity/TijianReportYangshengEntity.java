/*
 * Serializable bean for the report section that TijianReportEntity holds as yangshengEntity. Most
 * advice topics come as two strings, the text and a matching _img string, declared together on one
 * line. The two yuanze strings and yangshengjianyi have no image partner. Each accessor only
 * stores or returns a value, so a topic whose text is set but whose image is not returns null from
 * its _img getter. Rendering code must therefore handle each half on its own.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 体质检测报告
 */

public class TijianReportYangshengEntity implements Serializable {
    private String yangshengjianyi;//养生建议

    /**
     * Each comma-joined declaration makes two independent String fields; setting one never sets
     * the other.
     */
    private String tiaoliyuanze, tiaoliyuanze_img;
    private String qijuyanghu, qijuyanghu_img;
    private String qingzhitiaoli, qingzhitiaoli_img;

    /**
     * With the three pairs above there are seven text-and-image pairs in all, from tiaoliyuanze to
     * unsuitsport. Adding a topic means adding both fields and four accessors to keep the pattern.
     */
    private String caneat,caneat_img;
    private String noeat,noeat_img;
    private String suitsport,suitsport_img;
    private String unsuitsport,unsuitsport_img;
    /**
     * These two principle texts sit beside caneat and noeat but are separate fields with no image.
     * TiaoliReportEntity has fields with the same names, but nothing here links the two classes.
     */
    private String caneat_yuanze;// 宜食原则
    private String noeat_yuanze;// 忌食原则

    public String getNoeat_yuanze() {
        return noeat_yuanze;
    }

    public void setNoeat_yuanze(String noeat_yuanze) {
        this.noeat_yuanze = noeat_yuanze;
    }

    public String getCaneat_yuanze() {
        return caneat_yuanze;
    }

    public void setCaneat_yuanze(String caneat_yuanze) {
        this.caneat_yuanze = caneat_yuanze;
    }

    public String getYangshengjianyi() {
        return yangshengjianyi;
    }

    public void setYangshengjianyi(String yangshengjianyi) {
        this.yangshengjianyi = yangshengjianyi;
    }

    public String getTiaoliyuanze() {
        return tiaoliyuanze;
    }

    public void setTiaoliyuanze(String tiaoliyuanze) {
        this.tiaoliyuanze = tiaoliyuanze;
    }

    public String getTiaoliyuanze_img() {
        return tiaoliyuanze_img;
    }

    public void setTiaoliyuanze_img(String tiaoliyuanze_img) {
        this.tiaoliyuanze_img = tiaoliyuanze_img;
    }

    public String getQijuyanghu() {
        return qijuyanghu;
    }

    public void setQijuyanghu(String qijuyanghu) {
        this.qijuyanghu = qijuyanghu;
    }

    public String getQijuyanghu_img() {
        return qijuyanghu_img;
    }

    public void setQijuyanghu_img(String qijuyanghu_img) {
        this.qijuyanghu_img = qijuyanghu_img;
    }

    public String getQingzhitiaoli() {
        return qingzhitiaoli;
    }

    public void setQingzhitiaoli(String qingzhitiaoli) {
        this.qingzhitiaoli = qingzhitiaoli;
    }

    public String getQingzhitiaoli_img() {
        return qingzhitiaoli_img;
    }

    public void setQingzhitiaoli_img(String qingzhitiaoli_img) {
        this.qingzhitiaoli_img = qingzhitiaoli_img;
    }

    public String getCaneat() {
        return caneat;
    }

    public void setCaneat(String caneat) {
        this.caneat = caneat;
    }

    public String getCaneat_img() {
        return caneat_img;
    }

    public void setCaneat_img(String caneat_img) {
        this.caneat_img = caneat_img;
    }

    public String getNoeat() {
        return noeat;
    }

    public void setNoeat(String noeat) {
        this.noeat = noeat;
    }

    public String getNoeat_img() {
        return noeat_img;
    }

    public void setNoeat_img(String noeat_img) {
        this.noeat_img = noeat_img;
    }

    public String getSuitsport() {
        return suitsport;
    }

    public void setSuitsport(String suitsport) {
        this.suitsport = suitsport;
    }

    public String getSuitsport_img() {
        return suitsport_img;
    }

    public void setSuitsport_img(String suitsport_img) {
        this.suitsport_img = suitsport_img;
    }

    public String getUnsuitsport() {
        return unsuitsport;
    }

    public void setUnsuitsport(String unsuitsport) {
        this.unsuitsport = unsuitsport;
    }

    public String getUnsuitsport_img() {
        return unsuitsport_img;
    }

    public void setUnsuitsport_img(String unsuitsport_img) {
        this.unsuitsport_img = unsuitsport_img;
    }
}
