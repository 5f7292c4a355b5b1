/*
 * Holds one log line with a time, a tip, a description and a way string, and the setters store
 * values unchecked.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class QianzaikehuLogEntity implements Serializable {

    private String way;
    /**
     * The Way_* constants hold "tel", "wechat" and "sms". setWay does not restrict way to these,
     * so callers compare way with equals against the constants.
     */
    public static final String Way_Phone = "tel";
    public static final String Way_Weixin = "wechat";
    public static final String Way_Duanxin = "sms";

    private String logTime;
    private String logTip;
    private String logDesc;

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogTip() {
        return logTip;
    }

    public void setLogTip(String logTip) {
        this.logTip = logTip;
    }

    public String getLogDesc() {
        return logDesc;
    }

    public void setLogDesc(String logDesc) {
        this.logDesc = logDesc;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

}
