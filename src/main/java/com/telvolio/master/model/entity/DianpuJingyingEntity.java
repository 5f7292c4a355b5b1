/*
 * Combines an int new_doctor_order_count with three DianpuJingyingCountEntity snapshots
 * (yesterday, week and month) in a CommonEntity subclass. getCount selects one snapshot by a
 * numeric index, and the static createCount builds a snapshot from four strings.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class DianpuJingyingEntity extends CommonEntity implements Serializable{
    private int new_doctor_order_count;
    private DianpuJingyingCountEntity yesterday;
    private DianpuJingyingCountEntity week;
    private DianpuJingyingCountEntity month;

    public int getNew_doctor_order_count() {
        return new_doctor_order_count;
    }

    public void setNew_doctor_order_count(int new_doctor_order_count) {
        this.new_doctor_order_count = new_doctor_order_count;
    }

    public DianpuJingyingCountEntity getYesterday() {
        return yesterday;
    }

    public void setYesterday(DianpuJingyingCountEntity yesterday) {
        this.yesterday = yesterday;
    }

    public DianpuJingyingCountEntity getWeek() {
        return week;
    }

    public void setWeek(DianpuJingyingCountEntity week) {
        this.week = week;
    }

    public DianpuJingyingCountEntity getMonth() {
        return month;
    }

    public void setMonth(DianpuJingyingCountEntity month) {
        this.month = month;
    }

    // index: 0 = yesterday, 1 = week, anything else = month
    public DianpuJingyingCountEntity getCount(int index){
        // Any index other than 0 or 1, including negative ones, yields month. The chosen snapshot
        // is returned even if it is still null; for example, getCount(-1) gives null when month
        // was never set.
        if(index==0){
            return yesterday;
        }else if(index==1){
            return week;
        }else{
            return month;
        }
    }

    /**
     * Sets the four strings on a fresh DianpuJingyingCountEntity with no checks, so null or
     * non-numeric text is kept. The result is returned only and is not stored in this object's
     * fields.
     */
    public static DianpuJingyingCountEntity createCount(String newUser,String orderCount,String xiaoshoue,String realIncome){
        DianpuJingyingCountEntity entity = new DianpuJingyingCountEntity();
        entity.setNew_user_count(newUser);
        entity.setOrder_count(orderCount);
        entity.setXiaoshoue(xiaoshoue);
        entity.setReal_income(realIncome);
        return entity;
    }
}
