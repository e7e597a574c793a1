/*
 * Shows one chosen day's time slots inside a seven-day strip centred on that day, and lets the
 * user mark busy hours. The date, its day list and the id all arrive as intent extras. Tab 3 of
 * the strip stands for the chosen day, and every other tab is offset by position minus 3 days.
 * Each fetch sends its day as epoch seconds in a string. onServiceSuccess either fills the slot
 * list or, after a busy-time save, fetches the day on the selected tab again.
 */
package lanvifen.com.aiweier.mvp.activity.home.timeadminister;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.adapter.CalendarDayAdapter;
import lanvifen.com.aiweier.adapter.TimeMangerAdapter;
import lanvifen.com.aiweier.entity.TabEntity;
import lanvifen.com.aiweier.entity.TimeManagerDay;
import lanvifen.com.aiweier.entity.TimeManagerMonth;
import lanvifen.com.aiweier.mvp.databinder.TimeAdministerDetailsBinder;
import lanvifen.com.aiweier.mvp.delegate.TimeMangerDetailsDelegate;
import lanvifen.com.aiweier.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeMangerDetailsActivity extends BaseDataBindActivity<TimeMangerDetailsDelegate, TimeAdministerDetailsBinder> {
    /**
     * Seven blank titles give the tab strip one cell per day; only the selected position is ever
     * read.
     */
    private String[] mTitles = {" ", " ", " ", " ", " ", " ", " "};
    private String[] mWeekTitles = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};


    /**
     * Links the busy-time picker, opened from the toolbar's right text, to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_BUSY_TIME = 104;


    /**
     * The chosen date is held as plain numbers with a 1-based month, and a missing extra leaves a
     * field at 0.
     */
    int year;
    int month;
    int day;
    List<TimeManagerMonth.DayListBean> dayList;

    @Override
    protected Class<TimeMangerDetailsDelegate> getDelegateClass() {
        return TimeMangerDetailsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("时间管理").setSubTitle("设置时间段"));
        year = getIntent().getIntExtra("choose_year", 0);
        month = getIntent().getIntExtra("choose_month", 0);
        day = getIntent().getIntExtra("choose_day", 0);
        dayList = getIntent().getParcelableArrayListExtra("choose_data");
        iwillerid = getIntent().getStringExtra("iwillerid");
        initSelect();
        initTime();
        // The chosen day is parsed at local midnight and divided by 1000, so the request carries
        // epoch seconds. Month and day are not zero-padded, but SimpleDateFormat parsing still
        // accepts one-digit fields.
        addRequest(binder.get_days(true, iwillerid, TimeUtils.string2Millis(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd")) / 1000 + "", this));

    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        Intent intent = new Intent(this, BusyTimeSelectActivity.class).putExtra("iwillerid", iwillerid);
        startActivityForResult(intent, REQUEST_CODE_BUSY_TIME);

    }

    TimeMangerAdapter timeMangerAdapter;

    /**
     * The adapter and layout manager are built on the first reply only. Later replies just swap
     * the adapter's data, so the list keeps one adapter for the life of the screen.
     */
    public void initList(List<TimeManagerDay.ListBean.BuytimeBean> detailDatas) {


        if (timeMangerAdapter == null) {
            timeMangerAdapter = new TimeMangerAdapter(this, detailDatas);
            viewDelegate.viewHolder.rv_time_manger.setLayoutManager(new LinearLayoutManager(this));
            viewDelegate.viewHolder.rv_time_manger.setAdapter(timeMangerAdapter);
        } else {
            timeMangerAdapter.setDatas(detailDatas);
        }

    }

    public void initTime() {
        // The header first shows the chosen month; selecting a tab rewrites it when the strip
        // crosses into another month.
        viewDelegate.viewHolder.tv_year_month.setText(year + "年" + month + "月");
        int week = DateUtils.getCurrentDayOfWeek2(TimeUtils.string2Millis(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd")));

        // label the week row around the chosen day, wrapping past either end
        for (int i = 0; i < viewDelegate.viewHolder.lin_week.getChildCount(); i++) {
            // Child i shows the title week + i - 4 places along, modulo 7. For week 2, child 0
            // gets (0-4+2+7)%7 = 5, which is FRI. The +7 keeps the left operand from going
            // negative, since Java's % keeps a negative sign.
            int time = (i - 4 + week + 7) % 7;
            ((TextView) viewDelegate.viewHolder.lin_week.getChildAt(i)).setText(mWeekTitles[time]);
        }
        // day-of-month for the three days before through three days after the chosen day
        List<Integer> timeData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Offsets are whole days of 86400000 ms. The largest, 3 days, is 259200000, which fits
            // in an int. Calendar handles month boundaries, so a chosen 1 March in a non-leap year
            // yields 26, 27, 28, 1, 2, 3, 4.
            long date = TimeUtils.string2Millis(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd")) + 86400000 * (i - 3);
            Date date1 = TimeUtils.millis2Date(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            timeData.add(cal.get(Calendar.DATE));

        }
        calendarDayAdapter = new CalendarDayAdapter(this, timeData);
        calendarDayAdapter.setYear(year);
        calendarDayAdapter.setChooseMonth(month);
        calendarDayAdapter.setDayList(dayList);
        // Seven columns with vertical scrolling turned off keep the seven days as one fixed row.
        viewDelegate.viewHolder.rv_day.setLayoutManager(
                new GridLayoutManager(this, 7) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        viewDelegate.viewHolder.rv_day.setAdapter(calendarDayAdapter);
    }

    CalendarDayAdapter calendarDayAdapter;

    public void initSelect() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        viewDelegate.viewHolder.tl_day.setTabData(mTabEntities);
        // Tab 3 is the middle of seven, matching the chosen day at offset zero.
        viewDelegate.viewHolder.tl_day.setCurrentTab(3);
        viewDelegate.viewHolder.tl_day.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This uses the same day arithmetic as initTime: position 0 is three days before
                // the chosen day and position 6 is three days after.
                long date = TimeUtils.string2Millis(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd")) + 86400000 * (position - 3);
                Date date1 = TimeUtils.millis2Date(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date1);
                // Calendar.MONTH is 0-based, hence the +1 to match the 1-based month field.
                viewDelegate.viewHolder.tv_year_month.setText(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
                // The tab's date is formatted and parsed again, so the request carries local
                // midnight of that day in seconds.
                addRequest(binder.get_days(true, iwillerid, TimeUtils.string2Millis(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE), new SimpleDateFormat("yyyy-MM-dd")) / 1000 + "", TimeMangerDetailsActivity.this));

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public TimeAdministerDetailsBinder getDataBinder(TimeMangerDetailsDelegate viewDelegate) {
        return new TimeAdministerDetailsBinder(viewDelegate);
    }

    private String iwillerid;

    /** The selected tab's day, three before to three after the chosen one, in seconds. */
    private String shownDay() {
        // This reads the live tab position, so a refresh after saving busy hours targets whichever
        // day is on screen, not always the chosen one.
        return (TimeUtils.string2Millis(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd"))
                + 86400000 * (viewDelegate.viewHolder.tl_day.getCurrentTab() - 3)) / 1000 + "";
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // A reply with NET_CODE_BUSY only fetches the shown day again; every other reply code is
        // parsed as a TimeManagerDay.
        if (TimeAdministerDetailsBinder.NET_CODE_BUSY == requestCode) {
            addRequest(binder.get_days(false, iwillerid, shownDay(), TimeMangerDetailsActivity.this));
        } else {
            TimeManagerDay timeManagerDay = GsonUtil.getInstance().toObj(data, TimeManagerDay.class);
            initList(timeManagerDay.getList().getBuytime());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BUSY_TIME:
                if (resultCode == RESULT_OK) {
                    // A result with no intent just refreshes the day. A result carrying a date and
                    // hours is first sent on as a busy-time request.
                    if (data == null) {
                        addRequest(binder.get_days(false, iwillerid, shownDay(), TimeMangerDetailsActivity.this));
                    } else {
                        String date = data.getStringExtra("date");
                        List<String> hours = data.getStringArrayListExtra("hours");
                        addRequest(binder.requestBusy(iwillerid, date, hours, TimeMangerDetailsActivity.this));
                    }
                }
                break;
        }

    }
}
