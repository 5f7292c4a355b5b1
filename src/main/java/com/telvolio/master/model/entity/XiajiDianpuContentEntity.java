/*
 * Carries one partner record: partner and owner names, a phone number, a logo, three time strings,
 * a remaining-day count, sales, user, order and goods totals, a cooperation state code and the
 * isShili flag. It extends CommonEntity and implements Serializable. Every accessor reads or
 * writes its field directly, without conversion or checks, so each value comes back exactly as it
 * was set.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class XiajiDianpuContentEntity extends CommonEntity implements Serializable {

    private String id;
    private String partner_name; //合伙人名字
    private String mobel ;       //电话

    private String owner_name    ; //店铺名
    private String logo          ; //店铺LOGO
    /**
     * These three times are plain Strings; nothing here parses them or derives partner_left_days
     * from them.
     */
    private String create_time_show; //创建时间
    private String cooperation_from_time; //合作开始时间
    private String cooperation_end_time; //合作结束时间

    private int partner_left_days;//剩余天数

    /**
     * sale_count is a double while the other tallies are ints, so only the sales figure can carry
     * a fractional part.
     */
    private double sale_count ;   //销售额
    private int user_count ;     //用户数
    private int order_count ;    //订单数
    private int goods_count   ;   //上架商品

    /**
     * Stored as a bare int; this class defines no constants that name its values.
     */
    private int cooperation_state ; //合作的状态
    private String reg_id ;        //注册id

    /**
     * Defaults to false. The accessor pair is isShili and setShili, so bean-style property tools
     * see this property as shili, not isShili.
     */
    private boolean isShili;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getMobel() {
        return mobel;
    }

    public void setMobel(String mobel) {
        this.mobel = mobel;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreate_time_show() {
        return create_time_show;
    }

    public void setCreate_time_show(String create_time_show) {
        this.create_time_show = create_time_show;
    }

    public String getCooperation_from_time() {
        return cooperation_from_time;
    }

    public void setCooperation_from_time(String cooperation_from_time) {
        this.cooperation_from_time = cooperation_from_time;
    }

    public String getCooperation_end_time() {
        return cooperation_end_time;
    }

    public void setCooperation_end_time(String cooperation_end_time) {
        this.cooperation_end_time = cooperation_end_time;
    }

    public int getPartner_left_days() {
        return partner_left_days;
    }

    public void setPartner_left_days(int partner_left_days) {
        this.partner_left_days = partner_left_days;
    }

    public double getSale_count() {
        return sale_count;
    }

    public void setSale_count(double sale_count) {
        this.sale_count = sale_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getCooperation_state() {
        return cooperation_state;
    }

    public void setCooperation_state(int cooperation_state) {
        this.cooperation_state = cooperation_state;
    }

    public String getReg_id() {
        return reg_id;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public boolean isShili() {
        return isShili;
    }

    /**
     * Assigns without this. because the parameter name shili differs from the field name isShili.
     */
    public void setShili(boolean shili) {
        isShili = shili;
    }
}
