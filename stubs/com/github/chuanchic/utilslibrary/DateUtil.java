/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * today's date and recent date ranges as "yyyy<sep>MM<sep>dd" strings.
 */
package com.github.chuanchic.utilslibrary;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * 今天，例如 getCurrentDate("-") 为 "2019-05-08"，getCurrentDate("") 为 "20190508"
     */
    public static String getCurrentDate(String separator) {
        return format(Calendar.getInstance(), separator);
    }

    /**
     * 最近的日期范围：{days天前, 今天}
     */
    public static String[] getRecentDate(int days, String separator) {
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -days);
        return new String[]{format(start, separator), format(end, separator)};
    }

    private static String format(Calendar calendar, String separator) {
        return String.format(Locale.CHINA, "%04d%s%02d%s%02d",
                calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
