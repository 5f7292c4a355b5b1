/*
 * Holds three booleans named sms, wechat and tel plus a time string, each read and written through
 * plain accessors with no checks. The booleans default to false and time defaults to null.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class QianzaiKehuStatueEntity implements Serializable {

    private boolean sms;
    private boolean wechat;
    private boolean tel;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isTel() {
        return tel;
    }

    public void setTel(boolean tel) {
        this.tel = tel;
    }
}
