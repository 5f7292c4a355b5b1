package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A message of a MessageGroup. Nothing reads or writes its members.
 */
public class MessageEntity2 implements Serializable {
}
