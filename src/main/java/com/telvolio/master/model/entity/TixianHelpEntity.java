/*
 * Keeps a title and a content string; when a JSON key is missing or null, JsonUtil leaves the
 * field null, so a reader can get null.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The withdrawal help text, filled from JSON by key.
 */
public class TixianHelpEntity implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
