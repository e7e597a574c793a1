/*
 * Robolectric tests cover the month calendar, a day's schedule and the busy-hours screen, reaching
 * each through the screen that opens it: a home tile, the time-table button of the assign list, or
 * a subtitle. Activity results are handed back by hand with receiveResult, so the caller reacts as
 * it would when the called screen finishes. Screen state is folded into short strings (day
 * markers, schedule rows, hour colours) and compared whole, after waiting for asynchronous
 * answers. Requests are read through last(), which drops per-sign-in keys. Several tests depend on
 * today's date through tomorrow() and midnight().
 */
package lanvifen.com.aiweier.mvp.activity.home.timeadminister;

import static lanvifen.com.aiweier.TestBackend.next;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridefen.WheelView;
import com.google.gson.Gson;
import com.lanvifen.mybaselibrary.view.dialog.NetConnectDialog;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.adapter.TimeChooseHourAdapter;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.GPAndICOOrderManagerActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/** Time administration (J34 calendar, J35 day schedule, J36 busy hours), each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimeAdministerTest {

    /**
     * A fresh backend per test, so busy marks added to its times table never reach another test.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** Signs in and opens the calendar from home tile 03. */
    private TimeAdministerActivity calendar(String mobile) throws Exception {
        server.signIn(mobile);
        // Idles the looper so the home tiles are laid out before one is clicked; next then yields
        // the calendar the click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_con03).performClick();
        return next(main, TimeAdministerActivity.class);
    }

    /** The shown month page once it reads title. */
    private static View page(TimeAdministerActivity calendar, String title) throws Exception {
        // A one-element array lets the lambda hand the matching view out of the wait.
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : calendar.getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                // A page counts only when it is the visible one, shows the asked title and has
                // more than 27 day cells. 28 is the shortest month's length, so the month's days
                // have been bound.
                if (f.getUserVisibleHint() && v != null && title.equals(((TextView) v.findViewById(R.id.tv_time)).getText().toString())
                        && ((RecyclerView) v.findViewById(R.id.rv_time)).getChildCount() > 27) {
                    page[0] = v;
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    /** The marker colour of each shown day of a month page or week strip: g(reen) r(ed) x (grey) or - (none). */
    private static String marks(RecyclerView days) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            // Cells with a hidden day number pad the grid and are skipped, so the result has one
            // letter per day of the month: 31 letters for a 31-day month.
            if (cell.findViewById(R.id.day_num_txt).getVisibility() == View.VISIBLE) {
                View mark = cell.findViewById(R.id.toast_task_view);
                // A hidden marker counts as id 0, which falls through to '-'; a shown one is
                // identified by the drawable resource its background was created from.
                int id = mark.getVisibility() != View.VISIBLE ? 0 : shadowOf(mark.getBackground()).getCreatedFromResId();
                out.append(id == R.drawable.shape_max_radiu_green ? "g" : id == R.drawable.shape_max_radiu_red ? "r"
                        : id == R.drawable.shape_max_radiu_gray ? "x" : "-");
            }
        }
        return out.toString();
    }

    private static Calendar tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on a month's last day tomorrow lands in
        // the next month.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow;
    }

    /** The calendar's page holding tomorrow, turned to with the right arrow on a month's last day. */
    private static View tomorrowsPage(TimeAdministerActivity calendar, Calendar tomorrow) throws Exception {
        Calendar today = Calendar.getInstance();
        View page = page(calendar, month(today));
        // On a month's last day, tomorrow lies on the next page, reached with the right arrow.
        if (tomorrow.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            page.findViewById(R.id.iv_right).performClick();
            page = page(calendar, month(tomorrow));
        }
        return page;
    }

    /** Title of the month page that holds day. */
    private static String month(Calendar day) {
        // Calendar months are zero-based, hence the +1; for example, MONTH 6 gives the title
        // ending 7月.
        return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
    }

    /** Picks year and month in the year/month chooser opened from the calendar's subtitle. */
    private static View pick(TimeAdministerActivity calendar, int year, int month) throws Exception {
        calendar.findViewById(R.id.base_sub_title).performClick();
        // The intent is peeked rather than popped so that next can still take it; the chooser is
        // expected to open on the current year.
        Intent asked = shadowOf(calendar).peekNextStartedActivityForResult().intent;
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), asked.getIntExtra("choose_year_now_year", 0));
        ChooseYearAndMonthActivity chooser = next(calendar, ChooseYearAndMonthActivity.class);
        ViewPager years = chooser.findViewById(R.id.vp_years);
        // Moves the year pager by the difference from the current year, starting from the page it
        // opens on.
        years.setCurrentItem(years.getCurrentItem() + year - Calendar.getInstance().get(Calendar.YEAR), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the fragment showing the wanted year takes the month tap, so the month is not
        // tapped on a neighbouring year's page.
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (texts(f.getView()).contains(year + " 年")) {
                tap(f.getView(), month + " 月");
            }
        }
        // Passes the chooser's result code and intent to the calendar, which then turns to the
        // chosen month.
        shadowOf(calendar).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return page(calendar, year + "年" + month + "月");
    }

    /** Taps day in the shown month page; opens the day's schedule. */
    private static TimeMangerDetailsActivity day(TimeAdministerActivity calendar, View page, int day) {
        // Taps the cell whose text is the day number; the calendar answers by starting the day
        // schedule.
        tap(page.findViewById(R.id.rv_time), day + "");
        return next(calendar, TimeMangerDetailsActivity.class);
    }

    /** "hours status;" of each row of the day's schedule. */
    private static String schedule(Activity details) {
        RecyclerView rows = details.findViewById(R.id.rv_time_manger);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row adds "time status;", so four rows give four such entries in row order.
            out.append(((TextView) row.findViewById(R.id.tv_time)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_statu)).getText()).append(';');
        }
        return out.toString();
    }

    /** Waits until actual gives expected, then checks it. */
    private static void shows(String expected, Callable<String> actual) throws Exception {
        // waitFor throws an AssertionError when time runs out; the catch repeats the check as
        // assertEquals so the failure shows expected against actual.
        try {
            waitFor(() -> expected.equals(actual.call()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.call());
        }
    }

    /** Taps the day schedule's subtitle 设置时间段; opens the busy-hours screen. */
    private static BusyTimeSelectActivity busyHours(TimeMangerDetailsActivity details) {
        details.findViewById(R.id.base_sub_title).performClick();
        // The schedule opens busy hours for a result with request code 104, and that code is later
        // matched when the result is handed back.
        assertEquals(104, shadowOf(details).peekNextStartedActivityForResult().requestCode);
        return next(details, BusyTimeSelectActivity.class);
    }

    /** Whether the answers asked for have come: no loading dialog is showing. */
    private static boolean settled() {
        // Any showing NetConnectDialog means a request is still outstanding; dismissed ones are
        // ignored.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NetConnectDialog && d.isShowing());
    }

    /** Taps the day chip showing MM-dd of day; waits for its hours. */
    private void chip(Activity busy, Calendar day) throws Exception {
        RecyclerView chips = busy.findViewById(R.id.rv_day);
        waitFor(() -> chips.getChildCount() > 0 && settled());
        // Chips are labelled MM-dd, so the tap finds tomorrow's chip by that text.
        tap(chips, new SimpleDateFormat("MM-dd").format(day.getTime()));
        // Settled only once the latest /get_days asked for this chip's midnight and no loading
        // dialog remains, so an earlier day's answer cannot be mistaken for it.
        waitFor(() -> (midnight(day) + "").equals(last("/get_days").get("timestamp")) && settled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text colour of each hour cell: d(ark) for free to choose, g(rey) for busy or past. */
    private static String hours(Activity busy) {
        RecyclerView hours = busy.findViewById(R.id.rv_hour);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < hours.getChildCount(); i++) {
            int colour = ((TextView) hours.getChildAt(i).findViewById(R.id.tv_hour)).getCurrentTextColor();
            // Any colour other than the dark one counts as 'g', so busy and past hours are not
            // told apart.
            out.append(colour == busy.getResources().getColor(R.color.color_333333) ? 'd' : 'g');
        }
        return out.toString();
    }

    /** The hour cell showing label in the busy-hours grid. */
    private static View hour(Activity busy, String label) {
        RecyclerView hours = busy.findViewById(R.id.rv_hour);
        for (int i = 0; i < hours.getChildCount(); i++) {
            if (texts(hours.getChildAt(i)).contains(label)) {
                return hours.getChildAt(i);
            }
        }
        return null;
    }

    private Map<String, String> last(String endpoint) {
        // A TreeMap sorts the keys, so whole-map toString checks have a fixed order; uid and token
        // change with each sign-in and are dropped.
        Map<String, String> params = new TreeMap<>(server.backend.last(endpoint).params);
        params.remove("uid");
        params.remove("token");
        return params;
    }

    private static long midnight(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        // Seconds since the epoch at local midnight; hour h of that day is midnight + h*3600, e.g.
        // 8 o'clock is midnight + 28800.
        return d.getTimeInMillis() / 1000;
    }

    @Test
    public void ownCalendarShowsTheMonthsAndMovesByPickerAndArrows() throws Exception {
        TimeAdministerActivity calendar = calendar("13800000001");
        // Opened from the home tile, the calendar carries the signed-in iwiller's own id.
        assertEquals("101", calendar.getIntent().getStringExtra("iwillerid"));
        Calendar now = Calendar.getInstance();
        page(calendar, month(now));
        // The lists parameter holds eleven year/month entries, with the current month at index 5,
        // the middle.
        List<?> months = new Gson().fromJson(last("/get_months").get("lists"), List.class);
        assertEquals(11, months.size());
        assertEquals("{year=" + now.get(Calendar.YEAR) + ", month=" + (now.get(Calendar.MONTH) + 1) + "}", months.get(5).toString());
        assertEquals("101", last("/get_months").get("iwillerid"));

        // July 2025: hours free every day but the 4th, busy all day (the 31st marked too)
        View july = pick(calendar, 2025, 7);
        // One letter per day: every day green except the 4th, red.
        assertEquals("gggrggggggggggggggggggggggggggg", marks((RecyclerView) july.findViewById(R.id.rv_time)));
        // bound again, as a new day list does, the month keeps its days
        ((RecyclerView) july.findViewById(R.id.rv_time)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gggrggggggggggggggggggggggggggg", marks((RecyclerView) july.findViewById(R.id.rv_time)));

        // The right arrow turns to the next month page while the subtitle keeps showing the year.
        july.findViewById(R.id.iv_right).performClick();
        View august = page(calendar, "2025年8月");
        assertEquals("2025", ((TextView) calendar.findViewById(R.id.base_sub_title)).getText().toString());
        assertEquals(31, marks((RecyclerView) august.findViewById(R.id.rv_time)).length());
    }

    @Test
    public void colleagueCalendarFromTheTimeTableButtonShowsAndFreesTheColleaguesHours() throws Exception {
        // Signs in as the GP account; the colleague's calendar is reached from the assign list
        // below.
        server.signIn("13800000003");
        // the colleague 李娜 (102) is busy all day tomorrow, and the GP 张伟 (103) at 8
        Calendar tomorrow = tomorrow();
        long day = midnight(tomorrow);
        // Each "id hour" pair adds a status-1 mark at tomorrow's midnight + hour*3600: colleague
        // 102 at 8, 9, 10 and 11, and the GP 103 at 8.
        for (String busy : new String[]{"102 8", "102 9", "102 10", "102 11", "103 8"}) {
            Map<String, Object> mark = new LinkedHashMap<>();
            mark.put("iwillerid", busy.split(" ")[0]);
            mark.put("timestamp", day + Integer.parseInt(busy.split(" ")[1]) * 3600 + "");
            mark.put("status", 1);
            server.backend.table("times").add(mark);
        }
        GPAndICOOrderManagerActivity orders = Robolectric.buildActivity(GPAndICOOrderManagerActivity.class).setup().get();
        View list = orders.getWindow().getDecorView();
        waitFor(() -> texts(list).contains("分配"));
        tap(list, "分配");
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        SelectPeopleActivity people = next(orders, SelectPeopleActivity.class);
        RecyclerView rows = people.findViewById(R.id.rv_select_people);
        waitFor(() -> rows.getChildCount() > 0);
        // Clicks the time-table button of the colleague's row only, then stops looking.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("李娜")) {
                rows.getChildAt(i).findViewById(R.id.time_table).performClick();
                break;
            }
        }
        TimeAdministerActivity calendar = next(people, TimeAdministerActivity.class);
        // The calendar opened this way carries the colleague's id, not the signed-in GP's.
        assertEquals("102", calendar.getIntent().getStringExtra("iwillerid"));
        View page = tomorrowsPage(calendar, tomorrow);
        assertEquals("102", last("/get_months").get("iwillerid"));
        String marks = marks((RecyclerView) page.findViewById(R.id.rv_time));
        assertEquals(tomorrow.getActualMaximum(Calendar.DAY_OF_MONTH), marks.length());
        // Removing every 'r' shortens the string by one, so exactly one day, tomorrow, is red.
        assertEquals(marks.length() - 1, marks.replace("r", "").length());
        // Day d sits at index d-1, since padding cells are not in the string.
        assertEquals('r', marks.charAt(tomorrow.get(Calendar.DAY_OF_MONTH) - 1));

        // his day schedule's 设置时间段 reads and frees his hours, not the GP's
        TimeMangerDetailsActivity details = day(calendar, page, tomorrow.get(Calendar.DAY_OF_MONTH));
        shows("08:00 已预约;09:00 已预约;10:00 已预约;11:00 已预约;", () -> schedule(details));
        BusyTimeSelectActivity busy = busyHours(details);
        chip(busy, tomorrow);
        assertEquals("102", last("/calendar_days").get("iwillerid"));
        // All four of the colleague's hours show grey, as every one is marked busy.
        shows("gggg", () -> hours(busy));
        // Tapping a busy hour asks first; confirming frees it.
        hour(busy, "08:00").performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "已取消忙碌时间".equals(ShadowToast.getTextOfLatestToast()));
        shows("dggg", () -> hours(busy));
        // Only the GP's own 8 o'clock mark is left at that timestamp, so the colleague's mark was
        // removed and the GP's untouched.
        assertEquals("[103]", server.backend.table("times").stream().filter(m -> (day + 8 * 3600 + "").equals(m.get("timestamp") + ""))
                .map(m -> m.get("iwillerid")).collect(Collectors.toList()).toString());
    }

    @Test
    public void dayScheduleShowsTheWeekAroundTheDayAndEachDaysHours() throws Exception {
        TimeAdministerActivity calendar = calendar("13800000001");
        // Saturday 5 July 2025: the week strip runs from Wednesday to Tuesday
        TimeMangerDetailsActivity details = day(calendar, pick(calendar, 2025, 7), 5);
        Intent extras = details.getIntent();
        // Extras: year, 1-based month, day, iwiller id, and 31 day entries, one per day of the
        // month.
        assertEquals("2025-7-5 101 31", extras.getIntExtra("choose_year", 0) + "-" + extras.getIntExtra("choose_month", 0) + "-"
                + extras.getIntExtra("choose_day", 0) + " " + extras.getStringExtra("iwillerid") + " "
                + extras.getParcelableArrayListExtra("choose_data").size());
        assertEquals("[WED, THU, FRI, SAT, SUN, MON, TUE]", texts(details.findViewById(R.id.lin_week)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = details.findViewById(R.id.rv_day);
        assertEquals("[2, 3, 4, 5, 6, 7, 8]", texts(strip).toString());
        // The strip holds the 2nd to the 8th, so the busy 4th is its third letter.
        assertEquals("ggrgggg", marks(strip));
        shows("08:00 可预约;09:00 可预约;10:00 可预约;11:00 可预约;", () -> schedule(details));
        Calendar fifth = Calendar.getInstance();
        fifth.set(2025, Calendar.JULY, 5);
        assertEquals(midnight(fifth) + "", last("/get_days").get("timestamp"));

        // the strip's Wednesday, the 2nd: busy at 10 and 11
        ((ViewGroup) ((ViewGroup) details.findViewById(R.id.tl_day)).getChildAt(0)).getChildAt(0).performClick();
        shows("08:00 可预约;09:00 可预约;10:00 已预约;11:00 已预约;", () -> schedule(details));
        assertEquals("2025年7月", ((TextView) details.findViewById(R.id.tv_year_month)).getText().toString());
        // back from the busy hours with one freed, the day read again is the one shown
        BusyTimeSelectActivity busy = busyHours(details);
        // Counts requests before the result arrives, so the wait below sees the reload the result
        // triggers.
        int asked = server.backend.requests.size();
        // A RESULT_OK with no data still makes the schedule read its day again.
        shadowOf(details).receiveResult(busy.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> server.backend.requests.size() > asked && settled());
        Calendar second = (Calendar) fifth.clone();
        second.set(Calendar.DAY_OF_MONTH, 2);
        // The reread day is the 2nd shown in the strip, not the 5th the schedule was opened on.
        assertEquals(midnight(second) + "", last("/get_days").get("timestamp"));
    }

    @Test
    public void busyHoursAreMarkedOnADayAndCancelled() throws Exception {
        TimeAdministerActivity calendar = calendar("13800000001");
        Calendar tomorrow = tomorrow();
        long day = midnight(tomorrow);
        TimeMangerDetailsActivity details = day(calendar, tomorrowsPage(calendar, tomorrow), tomorrow.get(Calendar.DAY_OF_MONTH));
        shows("08:00 可预约;09:00 可预约;10:00 可预约;11:00 可预约;", () -> schedule(details));
        BusyTimeSelectActivity busy = busyHours(details);
        chip(busy, tomorrow);
        // Tapping free hours selects them; the check on 09:00 shows its selection tick.
        hour(busy, "08:00").performClick();
        hour(busy, "09:00").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hour(busy, "09:00").findViewById(R.id.iv_select).getVisibility());
        // Commit sets RESULT_OK with the chosen hours; handing that to the schedule makes it send
        // them and reread the day.
        busy.findViewById(R.id.tv_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(busy).getResultCode());
        shadowOf(details).receiveResult(busy.getIntent(), Activity.RESULT_OK, shadowOf(busy).getResultIntent());
        // the day is read again once the hours are sent
        shows("08:00 已预约;09:00 已预约;10:00 可预约;11:00 可预约;", () -> schedule(details));
        // dates is the day's midnight, and mark_time holds both chosen hours: midnight + 28800 and
        // midnight + 32400.
        assertEquals("{dates=" + day + ", iwillerid=101, mark_time=" + (day + 8 * 3600) + ", " + (day + 9 * 3600) + "}",
                last("/update_times_iwiller").toString());

        // a busy hour asks before it is freed
        BusyTimeSelectActivity freed = busyHours(details);
        chip(freed, tomorrow);
        hour(freed, "08:00").performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(ask).contains("确定取消当前时间段忙碌?"));
        tap(ask, "确定");
        waitFor(() -> "已取消忙碌时间".equals(ShadowToast.getTextOfLatestToast()));
        // Freeing sends a single hour with type 2.
        assertEquals("{dates=" + day + ", iwillerid=101, mark_time=" + (day + 8 * 3600) + ", type=2}", last("/update_times_iwiller").toString());
        // After freeing 8 o'clock, only 9 stays busy: d g d d for 8, 9, 10 and 11.
        shows("dgdd", () -> hours(freed));
        assertEquals(day + "", last("/get_days").get("timestamp"));
        // Freeing also sets RESULT_OK, so the schedule rereads the day when this screen returns.
        assertEquals(Activity.RESULT_OK, shadowOf(freed).getResultCode());
    }

    @Test
    public void commitWaitsForTheDayStrip() throws Exception {
        server.signIn("13800000001");
        BusyTimeSelectActivity busy;
        // Builds the screen while holding the backend's monitor; the day-strip answer then cannot
        // be handled until the lock is held again below.
        synchronized (server.backend) {
            busy = Robolectric.buildActivity(BusyTimeSelectActivity.class).setup().get();
        }
        // the hours are answered, and their answer waits on the main looper until the lock is held
        while (server.backend.last("/get_days") == null) {
            Thread.sleep(5);
        }
        synchronized (server.backend) {
            waitFor(() -> busy.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
            busy.findViewById(R.id.tv_commit).performClick();
            // With the strip's answer not yet handled, commit does not finish the screen.
            assertFalse(busy.isFinishing());
        }
    }

    @Test
    public void pastHoursCannotBeChosenAndCommittingNoHourIsRefused() throws Exception {
        TimeAdministerActivity calendar = calendar("13800000001");
        TimeMangerDetailsActivity details = day(calendar, pick(calendar, 2025, 7), 5);
        // Waits for the schedule rows so its own requests are done before busy hours opens.
        waitFor(() -> !schedule(details).isEmpty());
        BusyTimeSelectActivity busy = busyHours(details);
        RecyclerView chips = busy.findViewById(R.id.rv_day);
        waitFor(() -> chips.getChildCount() > 0 && settled());
        // the date icon's picker moves the day chips to 2 July 2025, whose hours are all past
        busy.findViewById(R.id.base_right_img1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2025 - Calendar.getInstance().get(Calendar.YEAR) + 80);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(1);
        picker.findViewById(R.id.base_confirm).performClick();
        Calendar past = Calendar.getInstance();
        past.set(2025, Calendar.JULY, 2);
        // Waits for the strip's request for the picked day's midnight, with no loading dialog
        // left.
        waitFor(() -> (midnight(past) + "").equals(last("/calendar_days").get("timestamp")) && settled());
        // the hours shown are the picked day's; the strip's answer may close the shared loading dialog first
        RecyclerView grid = busy.findViewById(R.id.rv_hour);
        // The first hour's timestamp less than 86400 s after the picked midnight shows the grid
        // holds that day, not an earlier answer.
        waitFor(() -> Long.parseLong(((TimeChooseHourAdapter) grid.getAdapter()).getDatas().get(0).getTimestamp())
                - midnight(past) < 86400 && settled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gggg", hours(busy));
        // A past hour ignores the tap, so its selection tick stays hidden.
        hour(busy, "08:00").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hour(busy, "08:00").findViewById(R.id.iv_select).getVisibility());

        // Counts the stored marks so it can be shown that the refused commit adds none.
        int marked = server.backend.table("times").size();
        busy.findViewById(R.id.tv_commit).performClick();
        // Committing with nothing chosen still returns an empty hours list.
        assertEquals("[]", shadowOf(busy).getResultIntent().getStringArrayListExtra("hours").toString());
        shadowOf(details).receiveResult(busy.getIntent(), Activity.RESULT_OK, shadowOf(busy).getResultIntent());
        waitFor(() -> "请选择时间段".equals(ShadowToast.getTextOfLatestToast()));
        // The schedule still posts, with an empty mark_time, and shows a toast asking for a time
        // slot; the times table is left unchanged.
        assertEquals("", last("/update_times_iwiller").get("mark_time"));
        assertEquals(marked, server.backend.table("times").size());
    }
}
