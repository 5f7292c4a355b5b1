/*
 * Serializable bundle of four public fields that callers set directly, with no accessors or
 * checks.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class YinhangkaSubmitEntity implements Serializable{

    public int bank_id       ;
    public String bank_number   ;
    public String name          ;
    public String kaihuyinhang  ;//开户银行


}
