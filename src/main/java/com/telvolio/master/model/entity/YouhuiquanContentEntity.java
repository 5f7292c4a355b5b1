/*
 * Describes one coupon with amounts, counts, times, a use_type code and two optional lists, and
 * derives a few values from them. getMaxJian finds the manjianList entry whose man equals
 * condition_amount. The two getShouyi methods subtract discount_amount from that result or from
 * maxZhekou. countIsSelected scans countList for any entry that reports itself selected. Both
 * lists may be null, and the methods that read them treat a null list as having no entries.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券内容
 */
public class YouhuiquanContentEntity implements Serializable {

    private String coupon_name;
    private String explain;
    private int discount_amount;//优惠金额
    private int condition_amount;//使用条件金额
    private int total_num; //总数量
    private int remain_num; //剩余数量
    private int limit_num; //每人限领个数
    private String start_time;
    private String end_time;
    private int is_valid; //有效性

    /**
     * getShouyiForZhekou subtracts discount_amount from this value; it is 0 if never set.
     */
    private int maxZhekou;

    //状态，0表示未选择，1表示选择，2表示不能选择
    public static final int Select_No = 0;
    public static final int Select_Yes = 1;
    public static final int Select_Cannot = 2;

    //优惠券类型，1表示免费，2表示折扣，3表示满减，4表示线下
    public static final int Type_Mianfei = 1;
    public static final int Type_Zhekou = 2;
    public static final int Type_Manjian = 3;
    public static final int Type_Xianxia = 4;
    /**
     * Stored as a bare int; setUse_type does not restrict it to the Type_ constants above.
     */
    private int use_type ;

    public int getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public int getCondition_amount() {
        return condition_amount;
    }

    public void setCondition_amount(int condition_amount) {
        this.condition_amount = condition_amount;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Two separate ids kept side by side; nothing in this class relates one to the other.
     */
    private int partner_coupon_comb_coupon_base_id;
    private int coupon_comb_coupon_base_id;

    /**
     * 店铺所绑定优惠券包子列表ID
     * @return
     */
    public int getPartner_coupon_comb_coupon_base_id() {
        return partner_coupon_comb_coupon_base_id;
    }

    public void setPartner_coupon_comb_coupon_base_id(int partner_coupon_comb_coupon_base_id) {
        this.partner_coupon_comb_coupon_base_id = partner_coupon_comb_coupon_base_id;
    }

    /**
     * 优惠券包子列表的子内容ID
     * @return
     */
    public int getCoupon_comb_coupon_base_id() {
        return coupon_comb_coupon_base_id;
    }

    public void setCoupon_comb_coupon_base_id(int coupon_comb_coupon_base_id) {
        this.coupon_comb_coupon_base_id = coupon_comb_coupon_base_id;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    /**
     * May be null or empty; countIsSelected returns false in either case.
     */
    private List<YouhuiquanCountEntity> countList;

    /**
     * 满减
     */
    private List<YouhuiquanManjianEntity> manjianList;

    public List<YouhuiquanCountEntity> getCountList() {
        return countList;
    }

    public void setCountList(List<YouhuiquanCountEntity> countList) {
        this.countList = countList;
    }

    public int getMaxZhekou() {
        return maxZhekou;
    }

    public void setMaxZhekou(int maxZhekou) {
        this.maxZhekou = maxZhekou;
    }

    public List<YouhuiquanManjianEntity> getManjianList() {
        return manjianList;
    }

    public void setManjianList(List<YouhuiquanManjianEntity> manjianList) {
        this.manjianList = manjianList;
    }

    public boolean countIsSelected(){

        // Checking for null first means an unset list gives false instead of throwing a
        // NullPointerException.
        if (this.countList != null && this.countList.size() > 0){

            for (YouhuiquanCountEntity temp: this.countList){

                // Returns on the first selected entry, so later entries are not visited.
                if (temp.isSelected())
                    return true;
            }
        }

        return false;
    }


    public int getMaxJian(){

        // condition_amount is the key matched against each entry's man value.
        int man = getCondition_amount();

        if (this.manjianList != null){

            for (YouhuiquanManjianEntity temp:manjianList){

                // Exact int equality: with condition_amount 100, an entry with man 100 matches,
                // but entries with man 99 or 101 do not. If several entries share the same man,
                // the first one in the list wins.
                if (man == temp.getMan())
                    return temp.getMaxJian();
            }
        }

        // Reached when manjianList is null, empty or has no entry whose man matches.
        return 0;

    }


    public int getShouyiForManjian(){

        // Example: condition_amount 100, a matching entry with maxJian 30 and discount_amount 20
        // give 10. With no match, getMaxJian returns 0, so the result is -20.
        return getMaxJian() - getDiscount_amount();
    }


    public int getShouyiForZhekou(){

        // Example: maxZhekou 80 and discount_amount 50 give 30. With maxZhekou unset, the result
        // is the negated discount.
        return  this.getMaxZhekou() - getDiscount_amount();
    }
}
