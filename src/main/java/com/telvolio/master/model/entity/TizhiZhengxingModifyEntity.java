/*
 * Public string fields for a change request; the four ids start as empty strings and an
 * initializer sets a default memo.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * 修改体质证型
 */

public class TizhiZhengxingModifyEntity implements Serializable {

    public String orderId;
    public String testSn;
    public String mainTizhiId = "",subTizhiId="",mainZhengxingId="",subZhengxingId="";
    public String memo;

    {
        memo="修改体质和证型";
    }
}
