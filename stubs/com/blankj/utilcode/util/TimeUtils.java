// Stand-in for AndroidUtilCode (the one served com.blankj:utilcode needs AndroidX beside the
// support library): conversions between milliseconds, dates and formatted text.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimeUtils {

    /**
     * @return the milliseconds of time read with format, or -1 when the text does not parse
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }
}
