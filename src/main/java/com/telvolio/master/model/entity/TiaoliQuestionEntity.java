package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A question of a care-plan type. Nothing reads or writes its members.
 */
public class TiaoliQuestionEntity implements Serializable {
}
