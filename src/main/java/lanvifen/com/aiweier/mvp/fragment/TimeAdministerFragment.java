/*
 * Shows one month as a calendar grid inside a pager. Each instance gets a type through
 * newInstance, and the type's offset from StaticFinal.TIME_ADMINISTER_VP_INDEX is passed to
 * DateUtils.initDayData, which yields the year and month strings. The host activity must implement
 * OnTimeFragChange: it supplies the iwillerid and takes the left or right arrow presses. init
 * either requests the month's day list through the binder or shows a list already given through
 * setDayList. The grid is built only while the page is visible to the user, and setUserVisibleHint
 * rebuilds it once the data exists.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.CalendarDayAdapter;
import lanvifen.com.aiweier.entity.TimeManagerMonth;
import lanvifen.com.aiweier.mvp.activity.home.timeadminister.TimeMangerDetailsActivity;
import lanvifen.com.aiweier.mvp.databinder.TimeAdministerBinder;
import lanvifen.com.aiweier.mvp.delegate.TimeAdministerFragemntDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeAdministerFragment extends BaseDataBindFragment<TimeAdministerFragemntDelegate, TimeAdministerBinder> {
    /**
     * Holds the year in index 0 and the month in index 1; both are passed to Integer.parseInt, so
     * they must be numeric.
     */
    String[] data;
    CalendarDayAdapter calendarDayAdapter;
    OnTimeFragChange onTimeFragChange;
    /**
     * Set by the host through setDayList or by the month reply; when set, init skips the network
     * request.
     */
    List<TimeManagerMonth.DayListBean> dayList;
    /**
     * Stays -1 until it is read from the arguments or from saved state.
     */
    int type = -1;
    private String iwillerid;
    /**
     * Gates initTimeList, so a page the user cannot see builds no grid.
     */
    boolean isVisibleToUser = false;
    /**
     * Flattened grid cells, cleared and refilled on each rebuild.
     */
    List<Integer> dayData = new ArrayList<>();

    public CalendarDayAdapter getCalendarDayAdapter() {
        return calendarDayAdapter;
    }

    public void setDayList(List<TimeManagerMonth.DayListBean> dayList) {
        this.dayList = dayList;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the activity implements OnTimeFragChange.
        onTimeFragChange = (OnTimeFragChange) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved type is restored and init runs at once; bindEvenListener later
        // reads type from the arguments and runs init again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                type = savedInstanceState.getInt("type");
                init();
            }
        }
    }

    public static TimeAdministerFragment newInstance(int type) {
        TimeAdministerFragment newFragment = new TimeAdministerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Rebuilds only once init has set data, a day list exists and the views are bound.
        if (data != null && dayList != null
                && viewDelegate.viewHolder != null) {
            initTimeList(dayList);
        }
    }

    @Override
    protected Class<TimeAdministerFragemntDelegate> getDelegateClass() {
        return TimeAdministerFragemntDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Relies on the arguments bundle set by newInstance.
        type = getArguments().getInt("type");
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        iwillerid = onTimeFragChange.getIwillerid();
        // For example, a type equal to TIME_ADMINISTER_VP_INDEX plus 2 passes 2 to initDayData.
        data = DateUtils.initDayData(type - StaticFinal.TIME_ADMINISTER_VP_INDEX);
        // A request goes out only when there is no day list yet, type is above 500 and the binder
        // exists. Within this branch type > 5 always holds, so the first argument follows
        // isVisibleToUser.
        if (dayList == null && type > 500 && binder != null) {
            addRequest(binder.get_month(isVisibleToUser && type>5, onTimeFragChange.getIwillerid(), data[0], data[1], this));
        } else {
            if (viewDelegate.viewHolder != null) {
                initTimeList(dayList);
            }
        }
    }

    private void initTimeList(List<TimeManagerMonth.DayListBean> dayList) {
        if (isVisibleToUser) {
            viewDelegate.viewHolder.lin_week.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.tv_time.setText(data[0] + "年" + data[1] + "月");
            // The 2D result is flattened row by row into dayData for a 7-column grid, so cell i
            // sits at row i/7 and column i%7. Index 9, for example, lands at row 1, column 2.
            int dayOfMonthFormat[][] = DateUtils.getDayOfMonthFormat(Integer.parseInt(data[0]), Integer.parseInt(data[1]));
            dayData.clear();
            for (int i = 0; i < dayOfMonthFormat.length; i++) {
                for (int j = 0; j < dayOfMonthFormat[i].length; j++) {
                    dayData.add(dayOfMonthFormat[i][j]);
                }
            }
            // A new adapter is made on each rebuild, so getCalendarDayAdapter returns the latest
            // one, or null before the first build.
            calendarDayAdapter = new CalendarDayAdapter(getActivity(), dayData);
            calendarDayAdapter.setDayList(dayList);
            calendarDayAdapter.setYear(Integer.parseInt(data[0]));
            calendarDayAdapter.setChooseMonth(Integer.parseInt(data[1]));
            // Both scroll directions are turned off, so the grid stays fixed at its laid-out size.
            viewDelegate.viewHolder.rv_time.setLayoutManager(new GridLayoutManager(getActivity(), 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_time.setAdapter(calendarDayAdapter);
            calendarDayAdapter.setOnChoose(new CalendarDayAdapter.OnChoose() {
                @Override
                public void OnChoose(int day) {
                    // The cast requires dayList to be an ArrayList of Parcelable items, or it
                    // throws. The chosen day is sent along with the whole month's list.
                    startActivity(new Intent(getActivity(), TimeMangerDetailsActivity.class)
                            .putExtra("choose_year", Integer.parseInt(data[0]))
                            .putExtra("choose_month", Integer.parseInt(data[1]))
                            .putExtra("choose_day", day)
                            .putParcelableArrayListExtra("choose_data", (ArrayList<? extends Parcelable>) TimeAdministerFragment.this.dayList)
                            .putExtra("iwillerid", iwillerid)
                    );
                }
            });
            // Uses the same values as onClick: View.FOCUS_LEFT for the left arrow and View.FOCUS_RIGHT for the right.
            viewDelegate.viewHolder.iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTimeFragChange.changeVP(View.FOCUS_LEFT);
                }
            });
            viewDelegate.viewHolder.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTimeFragChange.changeVP(View.FOCUS_RIGHT);
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the same arrow ids when clicks reach the base class's click routing.
        switch (v.getId()) {
            case R.id.iv_left:
                onTimeFragChange.changeVP(View.FOCUS_LEFT);
                break;
            case R.id.iv_right:
                onTimeFragChange.changeVP(View.FOCUS_RIGHT);
                break;

        }
    }

    @Override
    public TimeAdministerBinder getDataBinder(TimeAdministerFragemntDelegate viewDelegate) {
        return new TimeAdministerBinder(viewDelegate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onServiceSuccess(String dataJson, String msg, int code, int requestCode) {
        switch (requestCode) {
            case 291:
                TimeManagerMonth timeManagerMonth = GsonUtil.getInstance().toObj(dataJson, TimeManagerMonth.class);
                // Keeps the list so that later visibility changes can rebuild the grid without a
                // new request.
                dayList = timeManagerMonth.getDayList();
                initTimeList(dayList);
                break;
        }
    }

    /**
     * Contract the host activity must meet: changeVP takes a View focus direction, and
     * getIwillerid supplies the id used for requests and the details screen.
     */
    public static interface OnTimeFragChange {
        void changeVP(int direction);

        String getIwillerid();
    }
}
