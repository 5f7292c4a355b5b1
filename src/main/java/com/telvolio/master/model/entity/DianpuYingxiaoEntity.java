/*
 * Serializable bean for one yingxiao item: a string type meant to hold one of the six keys
 * declared below, plus a flat set of fields, among them doctot_name, avatar_url, social_position
 * and skill, title and image fields, and solarterm fields, all set independently. The class does
 * no checking, so any field may be null and type may hold a string outside the declared keys.
 * Callers decide which fields to read by comparing type with these constants.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DianpuYingxiaoEntity implements Serializable {

    /**
     * These keys are Strings, so compare them with type using equals; the match is case-sensitive.
     */
    public final static String Type_Case = "case";                  //案例
    public final static String Type_Poster = "poster";              //海报
    public final static String Type_Promotion = "promotion";        //优惠活动
    public final static String Type_Doctorteam = "doctorteam";      //医生团队
    public final static String Type_Weekcare = "weekcare";          //每周养生
    public final static String Type_Daily = "daily";                //工作随笔

    private int id;
    private String name;
    private String doctot_name;
    private String avatar_url;       //医生头像
    /**
     * type_id is an int kept apart from the string type; nothing here keeps the two consistent.
     */
    private int type_id;
    private String type;
    private String title;
    private String app_img_url;      //图片
    private String solarterm_name;  //节气名称
    /**
     * The days until the solarterm arrive as a String, not a number, so comparing or counting with
     * them requires parsing first.
     */
    private String solarterm_distance_days; //离节气天数
    private String solarterm_text;    //节气文案
    private String app_img;         //节气图片
    /**
     * update_time is a raw String with no parsing or format check here.
     */
    private String update_time;
    private String social_position;//社会职务

    private String skill;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoctot_name() {
        return doctot_name;
    }

    public void setDoctot_name(String doctot_name) {
        this.doctot_name = doctot_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_img_url() {
        return app_img_url;
    }

    public void setApp_img_url(String app_img_url) {
        this.app_img_url = app_img_url;
    }

    public String getSolarterm_name() {
        return solarterm_name;
    }

    public void setSolarterm_name(String solarterm_name) {
        this.solarterm_name = solarterm_name;
    }

    public String getSolarterm_distance_days() {
        return solarterm_distance_days;
    }

    public void setSolarterm_distance_days(String solarterm_distance_days) {
        this.solarterm_distance_days = solarterm_distance_days;
    }

    public String getSolarterm_text() {
        return solarterm_text;
    }

    public void setSolarterm_text(String solarterm_text) {
        this.solarterm_text = solarterm_text;
    }

    public String getApp_img() {
        return app_img;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSocial_position() {
        return social_position;
    }

    public void setSocial_position(String social_position) {
        this.social_position = social_position;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
