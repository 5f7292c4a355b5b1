/*
 * Wraps a single CaijiResultEntity in a CommonEntity subclass. The getter returns whatever
 * reference was last set, or null if none was.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class CaijiSuccessEntity extends CommonEntity implements Serializable {
    private CaijiResultEntity caijiResultEntity;

    public CaijiResultEntity getCaijiResultEntity() {
        return caijiResultEntity;
    }

    public void setCaijiResultEntity(CaijiResultEntity caijiResultEntity) {
        this.caijiResultEntity = caijiResultEntity;
    }
}
