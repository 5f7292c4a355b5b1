/*
 * Wraps a list of MessageEntity2 as one CommonEntity item.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class MessageGroup extends CommonEntity implements Serializable {
    /**
     * Null until setMessageList runs; the getter returns the stored list itself.
     */
    private List<MessageEntity2> messageList;

    public List<MessageEntity2> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageEntity2> messageList) {
        this.messageList = messageList;
    }
}
