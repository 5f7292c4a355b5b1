/*
 * A question's id, name, image, type code and choice mode, plus the list of its answers, with
 * plain accessors and no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An exam question, filled from JSON by key. questions holds its answers; is_single_choice
 * is 1 when only one answer may be chosen.
 */
public class KaoheQuestionEntity implements Serializable {
    private int id;
    private String name;
    private String img;
    private int type;
    /**
     * Stored only; when this is 1, the class does not stop more than one answer in questions from
     * having select set.
     */
    private int is_single_choice;
    private List<KaoheAnswerEntity> questions;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_single_choice() {
        return is_single_choice;
    }

    public void setIs_single_choice(int is_single_choice) {
        this.is_single_choice = is_single_choice;
    }

    public List<KaoheAnswerEntity> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list itself. It reads null until set, so callers check it before
     * iterating.
     */
    public void setQuestions(List<KaoheAnswerEntity> questions) {
        this.questions = questions;
    }
}
