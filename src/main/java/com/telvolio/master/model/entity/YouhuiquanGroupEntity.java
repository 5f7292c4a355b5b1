/*
 * Groups a list of YouhuiquanContentEntity items with a create time, a publish time, a status code
 * and a partner_coupon_comb_id. It extends CommonEntity, and every accessor passes its value
 * straight through, so the list may be null and both times stay raw strings.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券包子列表
 */
public class YouhuiquanGroupEntity extends CommonEntity implements Serializable {

    private String create_time;
    private String publish_time;
    /**
     * Defaults to 0, which matches none of the three Status_ constants below; setStatus accepts
     * any int.
     */
    private int status;
    public static final int Status_Not_Fabu = 1; //未发布
    public static final int Status_Has_Fabu = 2;//已经发布
    public static final int Status_Has_Guoqi = -1;//已经过期

    private List<YouhuiquanContentEntity> list;

    public List<YouhuiquanContentEntity> getList() {
        return list;
    }

    public void setList(List<YouhuiquanContentEntity> list) {
        this.list = list;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private int partner_coupon_comb_id;

    public int getPartner_coupon_comb_id() {
        return partner_coupon_comb_id;
    }

    public void setPartner_coupon_comb_id(int partner_coupon_comb_id) {
        this.partner_coupon_comb_id = partner_coupon_comb_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
