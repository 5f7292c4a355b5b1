/*
 * Serializable bean for one guanhuai row, extending CommonEntity and adding order fields, user
 * fields, a guanhuaiState code with its description text, three test serial fields, show_type and
 * a registration time. The four State_ constants are the codes for guanhuaiState, but no setter
 * checks that a value is one of them. Getters return stored values as they are, so string fields
 * may be null and int fields read 0 when never set.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class GuanhuaiContentEntity extends CommonEntity implements Serializable {

    /**
     * The state codes run from 1 to 4, so an unset guanhuaiState of 0 matches none of them.
     */
    public final static int State_1 = 1;        //下单未发快递
    public final static int State_2 = 2;        //已发快递
    public final static int State_3 = 3;        //有订单，但是无快递
    public final static int State_4 = 4;        //无下单


    /**
     * orderId and orderId2 are separate strings with no link enforced between them; either may be
     * null.
     */
    private String orderId;                 //订单id,只有快递订单和国宝订单添加的老用户才填写
    private String orderId2;                 //订单id,只有快递订单和国宝订单添加的老用户才填写
    private int payId;                      //快递平台id，只有快递订单和订单添加的老用户才填写
    private int orderCount;                 //用户订单次数
    /**
     * orderType has no declared constants; an unset value reads as 0, the first code listed in its
     * comment.
     */
    private int orderType;//0:快递，1：国包，2：特殊码消费
    private String regId;                   //用户id
    private String yonghuHead;              //用户头像
    private String yonghuName;              //用户名称
    private String yonghuPhone;             //用户电话
    private String yonghuSex;               //用户性别
    private int guanhuaiState;              //关怀顾客状态为1  状态为2的文字为今天发快递（是否取消）
    private String guanhuaiStateDec;        //状态描述（查看体质、反馈记录、物理诊疗）
    /**
     * testSn, testrSnNew and test_sn2 are independent fields; setting one never updates the
     * others.
     */
    private String testSn;                  //用户测试sn(下单用)
    private String testrSnNew;              //关怀生成的测试sn
    private String show_type;               //waipei 或者 kuaidi 地址用
    private String test_sn2;
    /**
     * zhuceTime is kept as a raw String with no date parsing here.
     */
    private String zhuceTime;               //用户注册时间

    public String getZhuceTime() {
        return zhuceTime;
    }

    public void setZhuceTime(String zhuceTime) {
        this.zhuceTime = zhuceTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getYonghuHead() {
        return yonghuHead;
    }

    public void setYonghuHead(String yonghuHead) {
        this.yonghuHead = yonghuHead;
    }

    public String getYonghuName() {
        return yonghuName;
    }

    public void setYonghuName(String yonghuName) {
        this.yonghuName = yonghuName;
    }

    public String getYonghuSex() {
        return yonghuSex;
    }

    public void setYonghuSex(String yonghuSex) {
        this.yonghuSex = yonghuSex;
    }

    public String getGuanhuaiStateDec() {
        return guanhuaiStateDec;
    }

    public void setGuanhuaiStateDec(String guanhuaiStateDec) {
        this.guanhuaiStateDec = guanhuaiStateDec;
    }

    public int getGuanhuaiState() {
        return guanhuaiState;
    }

    public void setGuanhuaiState(int guanhuaiState) {
        this.guanhuaiState = guanhuaiState;
    }

    public String getYonghuPhone() {
        return yonghuPhone;
    }

    public void setYonghuPhone(String yonghuPhone) {
        this.yonghuPhone = yonghuPhone;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public String getTestrSnNew() {
        return testrSnNew;
    }

    public void setTestrSnNew(String testrSnNew) {
        this.testrSnNew = testrSnNew;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTest_sn2() {
        return test_sn2;
    }

    public void setTest_sn2(String test_sn2) {
        this.test_sn2 = test_sn2;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId2() {
        return orderId2;
    }

    public void setOrderId2(String orderId2) {
        this.orderId2 = orderId2;
    }
}
