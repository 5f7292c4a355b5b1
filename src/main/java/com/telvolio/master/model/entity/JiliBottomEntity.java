/*
 * A CommonEntity subtype that is also Serializable but adds no fields or methods.
 */
package com.telvolio.master.model.entity;

import com.github.chuanchic.helper.CommonEntity;

import java.io.Serializable;

public class JiliBottomEntity extends CommonEntity implements Serializable {
}
