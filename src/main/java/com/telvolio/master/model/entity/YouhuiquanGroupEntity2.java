/*
 * Wraps a coupon list with a partner_coupon_comb_id, a toast_flag boolean and its toast_flag_desc
 * text. Unlike YouhuiquanGroupEntity, it does not extend CommonEntity and carries no status or
 * times. Every accessor stores or returns its field directly.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺优惠券列表
 */
public class YouhuiquanGroupEntity2 implements Serializable {

    private List<YouhuiquanContentEntity> list;
    private int partner_coupon_comb_id;
    /**
     * Defaults to false. toast_flag_desc is set on its own, so it can still be null while the flag
     * is true.
     */
    private boolean toast_flag;
    private String toast_flag_desc;

    public List<YouhuiquanContentEntity> getList() {
        return list;
    }

    public void setList(List<YouhuiquanContentEntity> list) {
        this.list = list;
    }

    public int getPartner_coupon_comb_id() {
        return partner_coupon_comb_id;
    }

    public void setPartner_coupon_comb_id(int partner_coupon_comb_id) {
        this.partner_coupon_comb_id = partner_coupon_comb_id;
    }

    public boolean isToast_flag() {
        return toast_flag;
    }

    public void setToast_flag(boolean toast_flag) {
        this.toast_flag = toast_flag;
    }

    public String getToast_flag_desc() {
        return toast_flag_desc;
    }

    public void setToast_flag_desc(String toast_flag_desc) {
        this.toast_flag_desc = toast_flag_desc;
    }
}
