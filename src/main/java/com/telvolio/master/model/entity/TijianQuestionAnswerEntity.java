/*
 * Serializable bean for one answer option. It holds an integer keyword id, three integer values, a
 * description and a checked flag, each behind plain accessors.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 太阳马体质检测问题和答案实体
 */

public class TijianQuestionAnswerEntity implements Serializable {

    /**
     * Public constant 0 that nothing in this class reads; how it is used is left to callers.
     */
    public static final int ID_NO = 0;

    private int syndrome_keywords_id;
    private int mian_q_val;
    private int qa_tizhi_val;
    private int val;
    private String describe;


    /**
     * Defaults to false; setChecked changes only this flag and leaves the numeric fields alone, so
     * selection can change without altering the option's values.
     */
    private boolean checked;

    public int getSyndrome_keywords_id() {
        return syndrome_keywords_id;
    }

    public void setSyndrome_keywords_id(int syndrome_keywords_id) {
        this.syndrome_keywords_id = syndrome_keywords_id;
    }

    public int getMian_q_val() {
        return mian_q_val;
    }

    public void setMian_q_val(int mian_q_val) {
        this.mian_q_val = mian_q_val;
    }

    public int getQa_tizhi_val() {
        return qa_tizhi_val;
    }

    public void setQa_tizhi_val(int qa_tizhi_val) {
        this.qa_tizhi_val = qa_tizhi_val;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
