/*
 * Serializable holder for one public boolean flag, which stays false until a caller assigns it.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class ServiceSendEntity implements Serializable{
    public boolean isFuwutuisong = false;
}
