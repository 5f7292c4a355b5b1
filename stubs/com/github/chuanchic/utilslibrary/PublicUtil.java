/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * checks a mainland mobile number (11 digits, 1 then 3-9) and makes a default nickname.
 */
package com.github.chuanchic.utilslibrary;

import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Pattern;

public class PublicUtil {

    private static final Pattern PhonePattern = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是手机号
     */
    public static boolean isPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PhonePattern.matcher(phone).matches();
    }

    /**
     * 默认昵称："用户" followed by six random digits
     */
    public static String getNickname() {
        return "用户" + String.format("%06d", new Random().nextInt(1000000));
    }
}
