/*
 * Holds values for a report record: a type code, source and target ids, a test_sn, and a suffix
 * with a flag saying whether it is present. The accessors store and return fields with no checks.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class ReportEntity implements Serializable {

    private String share_record_type_code;
    private int source_id;
    private int to_reg_id;
    private String test_sn;
    /**
     * containSuffix is set on its own and is not derived from suffix, so the two can disagree; a
     * suffix can be set while the flag stays false.
     */
    private boolean containSuffix;
    private String suffix;

    public String getShare_record_type_code() {
        return share_record_type_code;
    }

    public void setShare_record_type_code(String share_record_type_code) {
        this.share_record_type_code = share_record_type_code;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getTo_reg_id() {
        return to_reg_id;
    }

    public void setTo_reg_id(int to_reg_id) {
        this.to_reg_id = to_reg_id;
    }

    public String getTest_sn() {
        return test_sn;
    }

    public void setTest_sn(String test_sn) {
        this.test_sn = test_sn;
    }

    public boolean isContainSuffix() {
        return containSuffix;
    }

    public void setContainSuffix(boolean containSuffix) {
        this.containSuffix = containSuffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
