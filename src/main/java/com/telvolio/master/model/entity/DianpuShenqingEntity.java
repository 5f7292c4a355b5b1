/*
 * Gathers the fields for a dianpu shenqing: head image (remote and local), title, tel, jianjie and
 * a list of menmian images. The constructor starts the list empty, so a new instance can have
 * entries added without a null check.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DianpuShenqingEntity implements Serializable{
    private String dianpuHead;
    private String dianpuHeadLocal;
    private String dianpuTitle;
    private String dianpuTel;
    private String dianpuJianjie;
    private List<DianpuMenmianEntity> dianpuMenmianList;

    public DianpuShenqingEntity(){
        // Only the constructor guarantees a list. After setDianpuMenmianList(null),
        // getDianpuMenmianList returns null again, and the setter keeps the caller's own list
        // reference.
        dianpuMenmianList = new ArrayList<DianpuMenmianEntity>();
    }

    public String getDianpuHead() {
        return dianpuHead;
    }

    public void setDianpuHead(String dianpuHead) {
        this.dianpuHead = dianpuHead;
    }

    public String getDianpuHeadLocal() {
        return dianpuHeadLocal;
    }

    public void setDianpuHeadLocal(String dianpuHeadLocal) {
        this.dianpuHeadLocal = dianpuHeadLocal;
    }

    public String getDianpuTitle() {
        return dianpuTitle;
    }

    public void setDianpuTitle(String dianpuTitle) {
        this.dianpuTitle = dianpuTitle;
    }

    public String getDianpuTel() {
        return dianpuTel;
    }

    public void setDianpuTel(String dianpuTel) {
        this.dianpuTel = dianpuTel;
    }

    public String getDianpuJianjie() {
        return dianpuJianjie;
    }

    public void setDianpuJianjie(String dianpuJianjie) {
        this.dianpuJianjie = dianpuJianjie;
    }

    public List<DianpuMenmianEntity> getDianpuMenmianList() {
        return dianpuMenmianList;
    }

    public void setDianpuMenmianList(List<DianpuMenmianEntity> dianpuMenmianList) {
        this.dianpuMenmianList = dianpuMenmianList;
    }
}
