/*
 * Tells whether a current date lies before, inside, or after an inclusive start-to-end range. It
 * splits each date string into year, month and day and packs the parts into a single comparable
 * integer.
 */
package com.telvolio.master.util;

import android.text.TextUtils;

public class DateUtil extends com.github.chuanchic.utilslibrary.DateUtil {

    public static final int Date_NoStart = 0;

    public static final int Date_HasStart = 1;

    public static final int Date_HasEnd = 2;

    /**
     * Returns Date_NoStart when any argument is empty, when a date does not split into exactly
     * three parts, or when a part is not numeric; those exceptions are caught and printed. The
     * separator is used as a split regex, so a dot must be escaped. Both ends of the range count
     * as inside.
     */
    public static int checkCurDate(String start, String end, String cur, String separator) {
        int res = Date_NoStart;
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(cur) || TextUtils.isEmpty(separator)) {
            return res;
        }
        String[] arrayStart = start.split(separator);
        String[] arrayEnd = end.split(separator);
        String[] arrayCur = cur.split(separator);
        if (arrayStart != null && arrayStart.length == 3
                && arrayEnd != null && arrayEnd.length == 3
                && arrayCur != null && arrayCur.length == 3) {

            try {
                // Month and day are zero-padded to two digits so the joined digits compare in date
                // order; for example year Y, month 5, day 7 becomes Y0507. The year is not padded,
                // so all three years must have the same width.
                if (arrayStart[1].length() == 1) {
                    arrayStart[1] = "0" + arrayStart[1];
                }
                if (arrayStart[2].length() == 1) {
                    arrayStart[2] = "0" + arrayStart[2];
                }
                if (arrayEnd[1].length() == 1) {
                    arrayEnd[1] = "0" + arrayEnd[1];
                }
                if (arrayEnd[2].length() == 1) {
                    arrayEnd[2] = "0" + arrayEnd[2];
                }
                if (arrayCur[1].length() == 1) {
                    arrayCur[1] = "0" + arrayCur[1];
                }
                if (arrayCur[2].length() == 1) {
                    arrayCur[2] = "0" + arrayCur[2];
                }
                int iStart = Integer.valueOf(arrayStart[0] + arrayStart[1] + arrayStart[2]);
                int iEnd = Integer.valueOf(arrayEnd[0] + arrayEnd[1] + arrayEnd[2]);
                int iCur = Integer.valueOf(arrayCur[0] + arrayCur[1] + arrayCur[2]);
                if (iCur < iStart) {
                    res = Date_NoStart;
                } else if (iCur > iEnd) {
                    res = Date_HasEnd;
                } else {
                    res = Date_HasStart;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

}
