/*
 * Extends CommonSelectEntity, adding only the constant ID_NO with value 1.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class ManxingbingGuominshiEntity extends CommonSelectEntity implements Serializable {
    public static final int ID_NO = 1;
}
