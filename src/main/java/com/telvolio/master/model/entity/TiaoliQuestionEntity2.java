package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A complaint of a care-plan type, filled from JSON by key.
 */
public class TiaoliQuestionEntity2 implements Serializable {
    private int id;
    private String disease_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }
}
