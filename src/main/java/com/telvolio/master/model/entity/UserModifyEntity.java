package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 编辑用户信息实体
 *
 */

public class UserModifyEntity implements Serializable {

    //姓名
    public String name;

    //简介
    public String jianjie;

    //性别，默认是-1
    public int gender = -1;

    //省份
    public String provinceCode;

    //城市
    public String cityCode;

    //地区
    public String areaCode;

    //主执业医院
    public String mainYiyuan;

    //其他医院
    public String otherYiyuan;

    //身份编号
    public String shenfenId;

    //工号
    public int workerId = -1;

    //头像本地地址
    public String headImgLocal;

    //科室
    public String department;

}
