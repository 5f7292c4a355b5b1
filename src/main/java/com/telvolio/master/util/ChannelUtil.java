/*
 * Maps the UMENG_CHANNEL application meta-data value to an integer channel code.
 */
package com.telvolio.master.util;

import com.github.chuanchic.utilslibrary.MetaDataUtil;
import com.telvolio.master.global.MyApplication;

public class ChannelUtil {

    public static final int Code_Default = 0;
    public static final int Code_Tencent = 1;
    public static final int Code_Huawei = 2;

    /**
     * The two checks are independent string matches: "tencent" gives 1, "huawei" gives 2, and
     * anything else gives 0, including a missing value.
     */
    public static int getChannelCode() {
        int res = Code_Default;
        String channel = MetaDataUtil.getValue(MyApplication.INSTANCE, "UMENG_CHANNEL");
        if ("tencent".equals(channel)) {
            res = Code_Tencent;
        }
        if ("huawei".equals(channel)) {
            res = Code_Huawei;
        }
        return res;
    }
}
