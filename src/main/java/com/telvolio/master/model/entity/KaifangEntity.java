/*
 * Collects one service order's data: four nested FanganEntity lists, the order type, chief
 * complaint, tizhi, zhengxing and zhengzhuang text, and a ZhinengFangans object. All members but
 * zhinengFangans are private behind plain accessors; zhinengFangans is a public field created with
 * the instance, so it is never null unless code assigns null to it.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

public class KaifangEntity implements Serializable {

    /**
     * Each of the four plan lists holds groups, each group itself a list of FanganEntity; all four
     * are null until set, so a reader has to check for null before walking the outer list.
     */
    private List<List<FanganEntity>> yaoshiList;
    private List<List<FanganEntity>> waitiaoList;
    private List<List<FanganEntity>> gongfaList;
    private List<List<FanganEntity>> yundongList;
    /**
     * orderType is kept as a String, not an int code.
     */
    private String                   orderType;//服务单的类型
    private String                   zhusu;//主诉
    private String                   tizhi;
    private String                   zhengxing;
    private String                   zhengzhuang;


    /**
     * 智能方案
     */
    public ZhinengFangans            zhinengFangans       = new ZhinengFangans();

    /**
     * Returns the stored text unchanged; unlike the tizhi getter in HuanzheServiceStatueEntity, no
     * null or "null" clean-up is done here.
     */
    public String getZhengzhuang() {
        return zhengzhuang;
    }

    public void setZhengzhuang(String zhengzhuang) {
        this.zhengzhuang = zhengzhuang;
    }

    /**
     * 主诉
     *
     * @return
     */
    public String getZhusu() {
        return zhusu;
    }

    public void setZhusu(String zhusu) {
        this.zhusu = zhusu;
    }

    /**
     * 体质
     *
     * @return
     */
    public String getTizhi() {
        return tizhi;
    }

    public void setTizhi(String tizhi) {
        this.tizhi = tizhi;
    }

    /**
     * 证型
     *
     * @return
     */
    public String getZhengxing() {
        return zhengxing;
    }

    public void setZhengxing(String zhengxing) {
        this.zhengxing = zhengxing;
    }

    public List<List<FanganEntity>> getYaoshiList() {
        return yaoshiList;
    }

    public void setYaoshiList(List<List<FanganEntity>> yaoshiList) {
        this.yaoshiList = yaoshiList;
    }

    public List<List<FanganEntity>> getWaitiaoList() {
        return waitiaoList;
    }

    public void setWaitiaoList(List<List<FanganEntity>> waitiaoList) {
        this.waitiaoList = waitiaoList;
    }

    public List<List<FanganEntity>> getGongfaList() {
        return gongfaList;
    }

    public void setGongfaList(List<List<FanganEntity>> gongfaList) {
        this.gongfaList = gongfaList;
    }


    public List<List<FanganEntity>> getYundongList() {
        return yundongList;
    }

    public void setYundongList(List<List<FanganEntity>> yundongList) {
        this.yundongList = yundongList;
    }


    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

}
