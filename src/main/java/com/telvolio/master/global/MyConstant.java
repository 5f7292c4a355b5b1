package com.telvolio.master.global;

/**
 * 全局常量
 */
public class MyConstant {

    /**
     * 是否是线上环境。The server here is the local stand-in, so this build is not online: web
     * cookies are named test_doc_token, page logs are written and Bugly runs in debug mode.
     */
    public static final boolean IsOnline = false;
}
