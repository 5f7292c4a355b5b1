/*
 * Mutable bean that holds one record's display fields. It carries an integer id, a first-element
 * flag, a total kept as text, and image, name, time and status strings. It also has two integer
 * codes and a serial string. Each field is private and has a plain getter and setter that neither
 * check nor convert the value. The class extends CommonEntity from the helper library and is
 * Serializable, so a whole instance can be passed between components.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class ServiceHuanzheEntity extends CommonEntity implements Serializable {
    /**
     * 用户Id
     */
    private int huanzheId;

    /**
     * Defaults to false and nothing in this class sets it, so code that builds a list must mark
     * the element it means itself.
     */
    private boolean firstEle;
    /**
     * Kept as a String rather than a number, so callers must parse it before any arithmetic.
     */
    private String serviceTotal;

    private String thumb_img;
    private String service_name;
    private String record_time;
    private String service_status_desc;
    /**
     * Integer partner of the text in service_status_desc; the class does not keep the two
     * consistent, so each must be set on its own.
     */
    private int service_status_flag;

    /**
     * Unlike service_status_flag, status and type have no paired text, and both read 0 when never
     * set.
     */
    private int status;
    private int type;


    private String test_sn;

    public String getTest_sn() {
        return test_sn;
    }

    public void setTest_sn(String test_sn) {
        this.test_sn = test_sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getService_status_flag() {
        return service_status_flag;
    }

    public void setService_status_flag(int service_status_flag) {
        this.service_status_flag = service_status_flag;
    }

    public String getService_status_desc() {
        return service_status_desc;
    }

    public void setService_status_desc(String service_status_desc) {
        this.service_status_desc = service_status_desc;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public boolean isFirstEle() {
        return firstEle;
    }

    public void setFirstEle(boolean firstEle) {
        this.firstEle = firstEle;
    }

    public int getHuanzheId() {
        return huanzheId;
    }

    public void setHuanzheId(int huanzheId) {
        this.huanzheId = huanzheId;
    }
}
