/*
 * Holds five int counts and two sets of int constants. Static lookups turn an int argument into a
 * constant, and an instance lookup turns an index into one of the counts. getType and getCount
 * read their argument the same way: 0 through 3 pick distinct entries, and every other int,
 * negatives included, falls to the last one.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class HuanzheDataEntity extends CommonEntity implements Serializable {
    private int all;
    private int yesterday;
    private int un_cared;
    private int cared;
    private int may_lost;

    /**
     * The Statue_ values run from 0 to 8, but getStatue does not map its argument to the same
     * number, so code holding such an argument must go through getStatue.
     */
    public static final int Statue_All = 0;
    /**
     * 未诊断
     */
    public static final int Statue_Weizhenduan = 1;
    public static final int Statue_Zhenduanzhong = 2;
    /**
     * 待报告
     */
    public static final int Statue_Dengbaogao = 3;
    public static final int Statue_beibohui = 4;
    /**
     * 已出报告
     */
    public static final int Statue_chubaogao = 5;
    public static final int Statue_daigoufangan = 6;
    /**
     * 已购方案
     */
    public static final int Statue_yigoufangan = 7;
    public static final int Statue_yiwancheng = 8;

    /**
     * Fixed table: 0 and 1 map to themselves, 2 to 6, 3 to 5, 4 to 4, 5 to 7 and 6 to 2, and
     * anything else, such as 7 or -1, maps to Statue_yiwancheng (8). For example, getStatue(3)
     * returns Statue_chubaogao, 5, not Statue_Dengbaogao.
     */
    public static int getStatue(int count) {
        if (count == 0) {
            return Statue_All;
        } else if (count == 1) {
            return Statue_Weizhenduan;
        } else if (count == 2) {
            return Statue_daigoufangan;
        } else if (count == 3) {
            return Statue_chubaogao;
        } else if (count == 4) {
            return Statue_beibohui;
        } else if (count == 5) {
            return Statue_yigoufangan;
        } else if (count == 6) {
            return Statue_Zhenduanzhong;
        } else {
            return Statue_yiwancheng;
        }
    }

    public static final int Type_All = 0;

    public static final int Type_ZuoriNew = 1;
    public static final int Type_Weiguanhuai = 2;
    public static final int Type_Yiguanhuai = 3;
    public static final int Type_Mayliushi = 4;

    /**
     * Returns the argument itself for 0 to 3; any other value, such as 7 or -1, returns
     * Type_Mayliushi (4).
     */
    public static int getType(int count) {
        if (count == 0) {
            return Type_All;
        } else if (count == 1) {
            return Type_ZuoriNew;
        } else if (count == 2) {
            return Type_Weiguanhuai;
        } else if (count == 3) {
            return Type_Yiguanhuai;
        } else {
            return Type_Mayliushi;
        }
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getYesterday() {
        return yesterday;
    }

    public void setYesterday(int yesterday) {
        this.yesterday = yesterday;
    }

    public int getUn_cared() {
        return un_cared;
    }

    public void setUn_cared(int un_cared) {
        this.un_cared = un_cared;
    }

    public int getCared() {
        return cared;
    }

    public void setCared(int cared) {
        this.cared = cared;
    }

    public int getMay_lost() {
        return may_lost;
    }

    public void setMay_lost(int may_lost) {
        this.may_lost = may_lost;
    }

    /**
     * Indexes 0 to 3 return all, yesterday, un_cared and cared in that order; any other index
     * returns may_lost, so getCount(9) equals getMay_lost().
     */
    public int getCount(int index) {
        if (index == 0) {
            return getAll();
        } else if (index == 1) {
            return getYesterday();
        } else if (index == 2) {
            return getUn_cared();
        } else if (index == 3) {
            return getCared();
        } else {
            return getMay_lost();
        }
    }
}
