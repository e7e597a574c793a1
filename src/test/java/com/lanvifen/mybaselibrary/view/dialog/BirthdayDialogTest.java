/*
 * Drives BirthdayDialog under Robolectric. Every dialog made by dialog() reports the confirmed
 * date to a listener that appends it to times. Each check first moves the year or month wheel, by
 * a touch drag or by setCurrentItem, and then calls confirm, which shows the dialog, clicks
 * confirm and reads the newest recorded date.
 */
package com.lanvifen.mybaselibrary.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;

import com.bridefen.NumberWheelAdapter;
import com.bridefen.WheelView;
import com.lanvifen.mybaselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthdayDialogTest {

    /**
     * Shared by every dialog a test creates; only its last entry is ever read, so earlier dates do
     * no harm.
     */
    private final List<String> times = new ArrayList<>();

    private BirthdayDialog dialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new BirthdayDialog(activity, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                times.add(time);
            }
        });
    }

    private String confirm(BirthdayDialog dialog) {
        dialog.show();
        dialog.findViewById(R.id.base_confirm).performClick();
        // Relies on the confirm click calling the listener before returning; if it did not, the
        // list would be empty here and get would throw.
        return times.get(times.size() - 1);
    }

    /** Drags the wheel up by a little more than one row. */
    private static void turnUp(WheelView wheel) {
        // One row is taken as 40dp, so a drag of one row plus 5 pixels crosses exactly one item
        // boundary. At density 1.5 the finger goes from y 200 to 200 - 60 - 5 = 135.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // Down, move and up come with rising event times (0, 10, 20), so the wheel sees them as
        // one drag and not as separate taps.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 200 - row - 5, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 200 - row - 5, 0));
    }

    @Test
    public void wheelsGiveTheDateAsYearMonthDay() {
        BirthdayDialog dialog = dialog().setDefaultDate("2016-02-10");
        turnUp((WheelView) dialog.findViewById(R.id.month));
        assertEquals("2016-03-10", confirm(dialog));

        // A day beyond the new month's length moves back to its last day.
        dialog = dialog().setDefaultDate("2016-01-31");
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(1);
        // Month item 1 is February, so the 31st carried over from January has to drop to 29, the
        // last day of February in the leap year 2016.
        assertEquals("2016-02-29", confirm(dialog));

        // An impossible date leaves the wheels on the date they had.
        assertEquals("2016-02-29", confirm(dialog.setDefaultDate("1995-06-66")));

        // A caller's own year adapter, as the finance screens give it.
        dialog = dialog().setDefaultDate("2016-05-10");
        // The year wheel gets an adapter that holds only the current year. Confirm then reports
        // that year, even though the default date set 2016.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ((WheelView) dialog.findViewById(R.id.year)).setAdapter(new NumberWheelAdapter(year, year, "%s年"));
        assertEquals(year + "-05-10", confirm(dialog));
    }
}
