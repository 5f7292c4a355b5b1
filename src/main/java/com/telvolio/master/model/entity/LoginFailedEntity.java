package com.telvolio.master.model.entity;

/**
 * 登录异常
 */

public class LoginFailedEntity {
    /**
     * 是否需要重新登录
     */
    public boolean loginFailed = false;
    /**
     * 标题
     */
    public String  title       = "";
    /**
     * 提示内容
     */
    public String  content     = "";
}
