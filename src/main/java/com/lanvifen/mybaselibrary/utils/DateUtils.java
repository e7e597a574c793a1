package com.lanvifen.mybaselibrary.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * The current year as digits, e.g. "2018".
     */
    public static String getCurrYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
