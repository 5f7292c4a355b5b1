/*
 * Holds one service record with a record time, title, test_sn and status description, all as
 * strings. It extends CommonEntity, adds Serializable, and its accessors do no checks.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class OrderDianpuServiceEntity extends CommonEntity implements Serializable {

    /**
     * The time is stored as text with no parsing or format check, so any ordering by time is left
     * to callers.
     */
    private String record_time;
    private String title;
    private String test_sn;
    private String status_desc;

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTest_sn() {
        return test_sn;
    }

    public void setTest_sn(String test_sn) {
        this.test_sn = test_sn;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
