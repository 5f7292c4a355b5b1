/*
 * Holds one dianpu's status values as a Serializable bean, together with int code constants for
 * level, pay type, dianpu type, shiyong record and business type, and a set of static helpers. The
 * name and head getters replace an empty value, or the literal text "null", with a fallback and
 * write that fallback back into the field, so later reads see the replaced value. The
 * default-image and name helpers read string resources through MyApplication.INSTANCE.
 * isGongzuoshi and hasHehuoren read the shared MyApplication.dianpuStatueEntity, so their answers
 * depend on that application-wide entity having been set.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;

import java.io.Serializable;

/**
 * describe:店铺对应数据（如头像、名称等）
 */

public class DianpuStatueEntity implements Serializable {

    /**
     * Level codes for dianpuLevel; hasHehuoren tests only for Level_Hehuoren (2), and an unset
     * dianpuLevel reads as Level_Default (0).
     */
    public final static int Level_Default = 0;
    public final static int Level_Normal = 1;
    public final static int Level_Hehuoren = 2;

    /**
     * 支付类型
     */
    public final static int Pay_Type_Before = 1;//不需要担保交易的商家为先付款后服务的商家
    /**
     * Second payType code beside Pay_Type_Before; nothing in this class reads payType, so matching
     * these codes is up to callers.
     */
    public final static int Pay_Type_After = 2;

    /**
     * 店铺类型
     */
    public final static int Dianpu_Type_Default = 0;
    public final static int Dianpu_Type_Shiyong = 1;
    public final static int Dianpu_Type_Zhengshi = 2;
    /**
     * The _Guoqi codes are the negatives of their base types (Shiyong 1 becomes -1, Zhengshi 2
     * becomes -2), so the sign alone separates them from the positive codes.
     */
    public final static int Dianpu_Type_Shiyong_Guoqi = -1;
    public final static int Dianpu_Type_Zhengshi_Guoqi = -2;

    /**
     * 是否使用过平台服务
     */
    public final static int Shiyong_Record_No = 0;          //没有使用过(默认选择)
    public final static int Shiyong_Record_Yes = 1;

    /**
     * isGongzuoshi compares against Business_Type_Gongzuoshi (0), while getBusinessName tests the
     * literal 0 for the same case.
     */
    public final static int Business_Type_Gongzuoshi = 0;
    public final static int Business_Type_Dianpu = 1;

    private int dianpuLevel;         //店铺级别（普通用户/合伙人）
    private String dianpuName;
    private int payType;            //支付方式
    private int dianpuStockCount;   //产品在库量
    private int dianpuSaleCount;    //订单销售量（包括服务、产品的常规订单（不包括赠送订单））

    private String dianpuHead;      //店铺头像
    private int dianpuType;         //店铺类型（临时店铺、正式店铺）
    private int shiyongRecord;       //用户是否使用过调健体质服务
    private int dianpuTime;            //店铺注册时间(是否一个月)

    /**
     * Read by isGongzuoshi; an entity whose businessType was never set keeps the int default 0,
     * which equals Business_Type_Gongzuoshi.
     */
    private int businessType;       //业务类型

    public int getDianpuLevel() {
        return dianpuLevel;
    }

    public void setDianpuLevel(int dianpuLevel) {
        this.dianpuLevel = dianpuLevel;
    }

    /**
     * A null, empty or literal "null" name is replaced by "" and stored, so this getter never
     * returns null.
     */
    public String getDianpuName() {
        if (TextUtils.isEmpty(dianpuName) || "null".equals(dianpuName)) {
            dianpuName = "";
        }
        return dianpuName;
    }

    public void setDianpuName(String dianpuName) {
        this.dianpuName = dianpuName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getDianpuStockCount() {
        return dianpuStockCount;
    }

    public void setDianpuStockCount(int dianpuStockCount) {
        this.dianpuStockCount = dianpuStockCount;
    }

    public int getDianpuSaleCount() {
        return dianpuSaleCount;
    }

    public void setDianpuSaleCount(int dianpuSaleCount) {
        this.dianpuSaleCount = dianpuSaleCount;
    }

    /**
     * When the head is null, empty or the text "null", the resource default from
     * getDianpuDefaultHead is stored in the field in its place, so this getter needs
     * MyApplication.INSTANCE to be ready.
     */
    public String getDianpuHead() {
        if (TextUtils.isEmpty(dianpuHead) || "null".equals(dianpuHead)) {
            dianpuHead = getDianpuDefaultHead();
        }
        return dianpuHead;
    }

    public void setDianpuHead(String dianpuHead) {
        this.dianpuHead = dianpuHead;
    }

    public int getDianpuType() {
        return dianpuType;
    }

    public void setDianpuType(int dianpuType) {
        this.dianpuType = dianpuType;
    }

    public int getShiyongRecord() {
        return shiyongRecord;
    }

    public void setShiyongRecord(int shiyongRecord) {
        this.shiyongRecord = shiyongRecord;
    }

    public int getDianpuTime() {
        return dianpuTime;
    }

    public void setDianpuTime(int dianpuTime) {
        this.dianpuTime = dianpuTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * 获取默认店铺头像
     *
     * @return
     */
    public static String getDianpuDefaultHead() {
        // Reads from MyApplication.INSTANCE resources on every call, so that instance must be
        // initialised first; the helpers below follow the same pattern, each returning one string
        // resource with no caching.
        return MyApplication.INSTANCE.getResources().getString(R.string.dianpuDefaultHead);
    }

    /**
     * 获取本地默认的店铺头像路径
     *
     * @return
     */
    public static String getDianpuDefaultHeadLocal() {
        return MyApplication.INSTANCE.getResources().getString(R.string.dianpuDefaultHeadLocal);
    }

    /**
     * 获取默认店铺门面
     *
     * @return
     */
    public static String getDianpuDefaultMenmian() {
        return MyApplication.INSTANCE.getResources().getString(R.string.dianpuDefaultMenmian);
    }

    /**
     * 获取本地默认的店铺背景路径
     *
     * @return
     */
    public static String getDianpuDefaultMenmianLocal() {
        return MyApplication.INSTANCE.getResources().getString(R.string.dianpuDefaultMenmianLocal);
    }

    /**
     * 获取体验店铺名称
     *
     * @return
     */
    public static String getDianpuYanshiName() {
        return MyApplication.INSTANCE.getResources().getString(R.string.dianpuYanshiName);
    }

    /**
     * 是否是工作室
     *
     * @return
     */
    public static boolean isGongzuoshi() {
        // A missing shared entity counts as the Gongzuoshi case, so this returns true until
        // MyApplication.dianpuStatueEntity is set.
        return MyApplication.dianpuStatueEntity == null || MyApplication.dianpuStatueEntity
                .getBusinessType() == Business_Type_Gongzuoshi;
    }

    /**
     * 是否是合伙人
     *
     * @return
     */
    public static boolean hasHehuoren() {
        // Unlike isGongzuoshi, a missing shared entity yields false; only a dianpuLevel equal to
        // Level_Hehuoren (2) returns true.
        return MyApplication.dianpuStatueEntity != null && MyApplication.dianpuStatueEntity
                .getDianpuLevel() == Level_Hehuoren;
    }

    public static String getBusinessName(int businessType) {
        // Only 0 maps to "工作室"; every other value, including unknown codes such as -1 or 5, maps
        // to "店铺".
        return businessType == 0 ? "工作室" : "店铺";
    }

}
