/*
 * Wraps Calendar for the current year, month and day. It also builds month grids for a calendar
 * view, parses date strings and computes ages. Every method uses a fresh Calendar in the device's
 * default time zone. Month values are converted from Calendar's 0 to 11 into the 1 to 12 used by
 * callers. getAge relies on stringToLong and treats its 0 result as a failed parse.
 */
package lanvifen.com.aiweier.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The app's calendar helpers (the library's DateUtils is a different class). Months are numbered
 * 1 to 12 everywhere here.
 */
public class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January is 0 and the +1 gives 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar's day of week of the time, 1 for Sunday to 7 for Saturday.
     */
    public static int getCurrentDayOfWeek2(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The year and month that lie monthOffset months from the current one, as {"2019", "5"}.
     */
    public static String[] initDayData(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The offset can cross years: an offset of 1 in December gives the next year and "1"; an
        // offset of -1 in January gives the year before and "12".
        calendar.add(Calendar.MONTH, monthOffset);
        return new String[]{calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + ""};
    }

    /**
     * The month as calendar rows of 7 days, Sunday first. The first row starts with the last days
     * of the month before and the last row ends with the first days of the month after, so the
     * month runs from the first 1 to the cell before the next 1.
     */
    public static int[][] getDayOfMonthFormat(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so only the year, month and day set next are in effect.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Cells to fill before the 1st: DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday
        // has none and one starting on Friday has 5.
        int before = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -1);
        // The previous month's length, used to number the leading cells.
        int daysBefore = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks. Example: 31 days starting on Friday gives before 5 and rows (5
        // + 31 + 6) / 7 = 6, which is 42 cells.
        int rows = (before + days + 6) / 7;
        int[][] format = new int[rows][7];
        for (int i = 0; i < rows * 7; i++) {
            // With before 5 and a previous month of 30 days, i = 0 gives day -4, which becomes 26;
            // the last cell, i = 41, gives 37, which becomes 6.
            int day = i - before + 1;
            if (day < 1) {
                day += daysBefore;
            } else if (day > days) {
                day -= days;
            }
            format[i / 7][i % 7] = day;
        }
        return format;
    }

    /**
     * Milliseconds of the date written in the pattern, or 0 when it does not parse.
     */
    public static long stringToLong(String date, String pattern) {
        try {
            // A new formatter is built on each call with the default locale. getAge checks for
            // null before calling this.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Full years from a "yyyy-MM-dd" birthday to today, or 0 when it does not parse.
     */
    public static int getAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        long millis = stringToLong(birthday, "yyyy-MM-dd");
        if (millis == 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(new Date(millis));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Subtracts one when this year's birthday has not come yet. Example: born in month 5 on
        // day 20, and today is month 5, day 10, so the day comparison takes a year off. Both sides
        // use Calendar's 0-based months, so the comparison is consistent.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
