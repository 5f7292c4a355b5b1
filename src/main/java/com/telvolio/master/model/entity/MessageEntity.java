/*
 * Keeps a message's id, time, type code, text and a RedirectParam, with plain accessors, on top of
 * the helper library's CommonEntity.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

/**
 * A message of the message list and where a tap on it leads.
 */
public class MessageEntity extends CommonEntity implements Serializable {
    private int messageId;
    /**
     * Kept as given text; nothing here parses it.
     */
    private String messageTime;
    /**
     * An int code with no mapping here; it reads 0 until set.
     */
    private int messageType;
    private String messageContent;
    /**
     * Null until set, so a caller must check it before following the tap target; setting it keeps
     * the given object itself.
     */
    private RedirectParam redirectParam;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public RedirectParam getRedirectParam() {
        return redirectParam;
    }

    public void setRedirectParam(RedirectParam redirectParam) {
        this.redirectParam = redirectParam;
    }
}
