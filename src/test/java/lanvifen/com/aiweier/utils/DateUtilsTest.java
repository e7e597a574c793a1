/*
 * Checks DateUtils' month grid, which is made of rows of seven day numbers that begin on Sunday
 * and borrow days from the months on either side. It also checks the month offsets counted from
 * today, including steps into the next and the previous year.
 */
package lanvifen.com.aiweier.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {

    @Test
    public void monthGridRunsSundayFirstFromTheMonthBeforeToTheMonthAfter() {
        // 1 May 2019 was a Wednesday and May has 31 days
        int[][] may = DateUtils.getDayOfMonthFormat(2019, 5);
        assertEquals(5, may.length);
        // The first row starts with Sunday to Tuesday, which are 28 to 30 April, before 1 to 4
        // May.
        assertArrayEquals(new int[]{28, 29, 30, 1, 2, 3, 4}, may[0]);
        assertArrayEquals(new int[]{26, 27, 28, 29, 30, 31, 1}, may[4]);
        // February 2015 starts on a Sunday and fills four whole weeks
        int[][] february = DateUtils.getDayOfMonthFormat(2015, 2);
        assertEquals(4, february.length);
        assertArrayEquals(new int[]{22, 23, 24, 25, 26, 27, 28}, february[3]);
    }

    @Test
    public void monthOffsetsCrossYears() {
        Calendar now = Calendar.getInstance();
        String[] current = DateUtils.initDayData(0);
        assertEquals(now.get(Calendar.YEAR) + "", current[0]);
        assertEquals(now.get(Calendar.MONTH) + 1 + "", current[1]);
        // An offset of 12 minus the current month plus 1 reaches January of next year; in May it
        // is 12 - 5 + 1 = 8, and May plus 8 months is January.
        String[] later = DateUtils.initDayData(12 - DateUtils.getMonth() + 1);
        assertEquals(DateUtils.getYear() + 1 + "", later[0]);
        assertEquals("1", later[1]);
        // Stepping back by the current month reaches December of the previous year; in May that is
        // -5.
        String[] earlier = DateUtils.initDayData(-DateUtils.getMonth());
        assertEquals(DateUtils.getYear() - 1 + "", earlier[0]);
        assertEquals("12", earlier[1]);
    }
}
