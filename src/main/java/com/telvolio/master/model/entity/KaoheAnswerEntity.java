/*
 * Keeps an answer's id, content, image and an int selection mark, with plain accessors and no
 * logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * An answer of an exam question. select is 1 when chosen.
 */
public class KaoheAnswerEntity implements Serializable {
    private int id;
    private String content;
    private String img;
    /**
     * An int rather than a boolean, so it reads 0 until set and the setter takes any value;
     * nothing here limits it to 0 and 1.
     */
    private int select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
