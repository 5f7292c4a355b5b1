/*
 * Holds a status record whose int codes are named by the public constants, and offers two checks
 * built on them, authPass and isStudentOrDoctor. The setters accept any int, so a value outside
 * the constants fails both checks.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class RenzhengStatueEntity implements Serializable {

    public static final int Shenfen_Level_Default = 0;
    public static final int Shenfen_Level_Student = 1;
    public static final int Shenfen_Level_Shehui = 2;
    public static final int Shenfen_Level_Doctor = 3;
    public static final int Shenfen_Level_Jishi = 4;
    public static final int Zhaomu_No = 0;
    public static final int Zhaomu_Complete = 1;
    public static final int Auth_No = -1;
    public static final int Auth_Pass = 3;
    public static final int Auth_Pass_Jianxi = 4;
    public static final int Auth_Shenhezhong = 1;
    public static final int Auth_No_Pass = 2;

    //非标识，而是类型
    private int shenfenLevel;
    /**
     * This starts at -1, the same value as Auth_No, so an instance whose authStatue was never set
     * reports authPass() as false.
     */
    private int authStatue = -1;
    private int openStatue;
    private String memo;
    private String head;
    private String name;
    //招募
    private int zhaomuStatue;

    public int getShenfenLevel() {
        return shenfenLevel;
    }

    public void setShenfenLevel(int shenfenLevel) {
        this.shenfenLevel = shenfenLevel;
    }

    public int getAuthStatue() {
        return authStatue;
    }

    public void setAuthStatue(int authStatue) {
        this.authStatue = authStatue;
    }

    public int getOpenStatue() {
        return openStatue;
    }

    public void setOpenStatue(int openStatue) {
        this.openStatue = openStatue;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0, which equals Zhaomu_No, until a value is set; Zhaomu_Complete is 1.
     */
    public int getZhaomuStatue() {
        return zhaomuStatue;
    }

    public void setZhaomuStatue(int zhaomuStatue) {
        this.zhaomuStatue = zhaomuStatue;
    }

    /**
     * True only for Auth_Pass (3) and Auth_Pass_Jianxi (4); Auth_Shenhezhong (1), Auth_No_Pass (2)
     * and Auth_No (-1) all give false.
     */
    public boolean authPass() {
        return authStatue == Auth_Pass || authStatue == Auth_Pass_Jianxi;
    }

    /**
     * True for levels 1 and 3, while Shenfen_Level_Default (0), Shenfen_Level_Shehui (2) and
     * Shenfen_Level_Jishi (4) give false.
     */
    public boolean isStudentOrDoctor() {
        return shenfenLevel == Shenfen_Level_Student || shenfenLevel == Shenfen_Level_Doctor;
    }
}
