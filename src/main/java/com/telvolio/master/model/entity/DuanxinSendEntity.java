/*
 * Mutable bundle of public fields for one duanxin send: phone and type have no defaults (null and
 * 0), regId and crm_id start as empty strings, and both flags start false.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DuanxinSendEntity implements Serializable {

    public String phone;                //电话
    public int type;                    //短信模板
    public String regId = "";           //用户编号
    public String crm_id = "";          //客服id

    public boolean isQianzai = false;                   //是否是潜在客户
    public boolean isLaoyonghuGuanhuai = false;         //老用户是否为关怀所约顾客
}
