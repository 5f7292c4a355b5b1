package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The score of a finished exam.
 */
public class KaoheResultEntity implements Serializable {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
