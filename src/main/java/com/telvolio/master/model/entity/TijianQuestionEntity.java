/*
 * Holds one test question: an int id, its text and its answers, each kept behind a plain getter
 * and setter.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the constitution test with its answers.
 */
public class TijianQuestionEntity implements Serializable {
    private int questionId;
    private String questionName;
    /**
     * Returned by reference, not copied; JsonUtil.jsonToObj would build each array element as a
     * TijianQuestionAnswerEntity.
     */
    private List<TijianQuestionAnswerEntity> answerList;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<TijianQuestionAnswerEntity> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<TijianQuestionAnswerEntity> answerList) {
        this.answerList = answerList;
    }
}
