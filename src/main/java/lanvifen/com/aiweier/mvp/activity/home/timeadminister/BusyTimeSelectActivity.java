/*
 * Lets the user pick busy hour slots on one day and return them, or cancel hours already marked
 * busy, for the person in iwillerid. Loading runs as a chain. get_days is sent first, and when the
 * hour list arrives (293) with no day strip yet, calendar_days is sent; its day list (292) builds
 * the strip and selects the day matching ctime. Tapping a day, picking a date or cancelling a slot
 * sends get_days again, and only the hour adapter's data is swapped. The day adapter's selected
 * day and the hour adapter's checked positions together make up the result that commit returns.
 */
package lanvifen.com.aiweier.mvp.activity.home.timeadminister;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.circledialog.CircleDialog;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.TimeChooseDayAdapter;
import lanvifen.com.aiweier.adapter.TimeChooseHourAdapter;
import lanvifen.com.aiweier.entity.TimeDay;
import lanvifen.com.aiweier.entity.TimeManagerDay;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.TimeChooseBinder;
import lanvifen.com.aiweier.mvp.delegate.TimeChooseDelegate;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusyTimeSelectActivity extends BaseDataBindActivity<TimeChooseDelegate, TimeChooseBinder> {


    /**
     * Replaced on every day-list response and null until the first one, so commit and cancel check
     * it before reading the selected day.
     */
    private TimeChooseDayAdapter timeChooseDayAdapter;
    /**
     * Created on the first hour list and reused afterwards; its data gives each slot's status and
     * its checked positions feed commit.
     */
    private TimeChooseHourAdapter timeChooseHourAdapter;
    /**
     * Reference time in seconds since the epoch, starting at now; it is sent with the day requests
     * and matched against each day's date in initHeader.
     */
    private long ctime = System.currentTimeMillis() / 1000;
    /**
     * Date picker opened from the toolbar's right image; built once here and reused.
     */
    private BirthdayDialog birthdayDialog;
    /** Whose hours are read and cancelled: the day schedule's person, else the signed-in user. */
    private String iwillerid;

    @Override
    protected Class<TimeChooseDelegate> getDelegateClass() {
        return TimeChooseDelegate.class;
    }

    @Override
    public TimeChooseBinder getDataBinder(TimeChooseDelegate viewDelegate) {
        return new TimeChooseBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().
                setTitle("设置时间段")
                .setmRightImg1(R.drawable.icon_date_pick));
        iwillerid = getIntent().getStringExtra("iwillerid");
        if (iwillerid == null) {
            iwillerid = SingSettingDBUtil.getId();
        }
        // First request of the load chain; the day strip is asked for only after this hour
        // response comes back (see case 293).
        addRequest(binder.get_days(iwillerid, ctime + "", this));
        viewDelegate.setOnClickListener(this, R.id.tv_commit);
        birthdayDialog = new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                // The picker returns a yyyy-MM-dd string. That string is parsed to millis and
                // divided by 1000 so ctime stays in seconds before the day strip and its hours
                // are requested again.
                ctime = DateUtils.stringToLong(time, "yyyy-MM-dd") / 1000;
                // Both are resent because the picked date may lie outside the current strip;
                // initHeader then rebuilds the strip and selects the picked day.
                addRequest(binder.calendar_days(iwillerid, ctime + "", BusyTimeSelectActivity.this));
                addRequest(binder.get_days(iwillerid, ctime + "", BusyTimeSelectActivity.this));
            }
        });
    }

    @Override
    protected void clickRightIv() {
        birthdayDialog.show();
    }

    /**
     * Shows one day's hour slots in a fixed four-column grid. The first call creates the adapter,
     * click handling, decoration and layout; later calls only swap data, so the decoration is
     * never added twice.
     */
    private void initList(final List<TimeManagerDay.ListBean.BuytimeBean> stringList) {

        if (timeChooseHourAdapter == null) {
            timeChooseHourAdapter = new TimeChooseHourAdapter(this, stringList, true);
            timeChooseHourAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    final TimeManagerDay.ListBean.BuytimeBean buytimeBean = timeChooseHourAdapter.getDatas().get(position);

                    // A status 0 slot is free and is marked through setSelectPosition; status 1 is
                    // already busy and offers cancellation; any other status does nothing on
                    // click.
                    switch (buytimeBean.getStatus()) {
                        case 0:
                            timeChooseHourAdapter.setSelectPosition(position);
                            break;
                        case 1: {
                            //确认后取消该时间段的忙碌
                            new CircleDialog.Builder(BusyTimeSelectActivity.this)
                                    .setTitle("温馨提示")
                                    .setText("确定取消当前时间段忙碌?")
                                    .setNegative("取消", null)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The cancel request uses the selected day's ctime, so
                                            // it waits for the day strip.
                                            if (timeChooseDayAdapter == null) {
                                                return;
                                            }
                                            String date = "" + timeChooseDayAdapter.getDatas().get(timeChooseDayAdapter.getSelectPosition()).getCtime();
                                            addRequest(binder.cancelBusy(iwillerid, date, buytimeBean.getTimestamp(), BusyTimeSelectActivity.this));

                                        }
                                    })
                                    .show();
                            break;
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            viewDelegate.viewHolder.rv_hour.addItemDecoration(new GridSpacingItemDecoration(4, getResources()
                    .getDimensionPixelSize(R.dimen.trans_10px), true));
            // Vertical scrolling is turned off on the grid; its four columns match the span count
            // given to the spacing decoration above.
            viewDelegate.viewHolder.rv_hour.setLayoutManager(new GridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Commit appears once an hour grid exists; onClick also waits for the day strip.
            viewDelegate.viewHolder.tv_commit.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.rv_hour.setAdapter(timeChooseHourAdapter);
        } else {
            // The click listener reads getDatas() at click time rather than the first list, so
            // after this swap it sees the new slots.
            timeChooseHourAdapter.setDatas(stringList);
        }

    }

    /**
     * Builds the horizontal day strip and selects the day whose date matches ctime. Each call
     * replaces the layout manager and adapter, and tapping a day reloads the hours for that day's
     * ctime.
     */
    private void initHeader(final List<TimeDay> dayStr) {

        viewDelegate.viewHolder.rv_day.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // Adding only when none exists keeps spacing from stacking on repeated loads; the span
        // count comes from the size of the first day list.
        if (viewDelegate.viewHolder.rv_day.getItemDecorationCount() == 0) {
            viewDelegate.viewHolder.rv_day.addItemDecoration(new GridSpacingItemDecoration(dayStr.size(), getResources()
                    .getDimensionPixelSize(R.dimen.trans_20px), true));
        }
        timeChooseDayAdapter = new TimeChooseDayAdapter(this, dayStr);
        timeChooseDayAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                timeChooseDayAdapter.setSelectPosition(position);
                addRequest(binder.get_days(iwillerid, timeChooseDayAdapter.getDatas().get(position).getCtime() + "", BusyTimeSelectActivity.this));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_day.setAdapter(timeChooseDayAdapter);
        // Each day's getCtimes starts with a yyyy-MM-dd date, so its first ten characters are
        // compared with ctime formatted the same way. The first match is scrolled to and selected;
        // with no match nothing is selected here.
        for (int i = 0; i < dayStr.size(); i++) {
            // ctime is in seconds, so it is multiplied by 1000 for millis2String.
            String orderTime = TimeUtils.millis2String(ctime * 1000, new SimpleDateFormat("yyyy-MM-dd"));
            String datTime = dayStr.get(i).getCtimes().substring(0, 10);
            if (orderTime.equals(datTime)) {
                viewDelegate.viewHolder.rv_day.scrollToPosition(i);
                timeChooseDayAdapter.setSelectPosition(i);
                break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_commit: {
                // the day strip comes after the hours; until then there is no date to send
                if (timeChooseDayAdapter == null) {
                    break;
                }
                // Example: checked items {2: true, 5: false, 7: true} add the timestamps of slots
                // 2 and 7 only, because keys whose value is false are skipped.
                List<String> hours = new ArrayList<>();
                // The selected day's ctime as a string, the same value that is sent with
                // cancelBusy.
                String date = "" + timeChooseDayAdapter.getDatas().get(timeChooseDayAdapter.getSelectPosition()).getCtime();
                SparseBooleanArray checkedItems = timeChooseHourAdapter.getCheckedItems();
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.valueAt(i)) {
                        TimeManagerDay.ListBean.BuytimeBean buytimeBean = timeChooseHourAdapter.getDatas().get(checkedItems.keyAt(i));
                        hours.add(buytimeBean.getTimestamp());
                    }
                }

                // The caller receives the day as date and the chosen slot timestamps as hours;
                // hours is empty when nothing is checked.
                setResult(RESULT_OK, new Intent()
                        .putExtra("date", date)
                        .putStringArrayListExtra("hours", (ArrayList<String>) hours));
                finish();
                break;
            }
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            //设置忙时间段
            case 291:
                // This 292 is a result code passed back to the caller, separate from the request
                // code 292 handled below. The activity closes through onBackPressed when the
                // dialog's listener fires.
                setResult(292);
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).show();
                break;
            //获取忙时间段日期
            case 292: {
                // The day list is read from the daysList field of the response.
                List<TimeDay> timeDays = GsonUtil.getInstance().toList(data, "daysList", TimeDay.class);
                initHeader(timeDays);
                break;
            }
            //获取时间忙碌数组
            case 293: {

                TimeManagerDay timeManagerDay = GsonUtil.getInstance().toObj(data, TimeManagerDay.class);

                initList(timeManagerDay.getList().getBuytime());
                // Only the first hour response asks for the day strip. Later day changes already
                // have one, and the date picker requests it itself.
                if (timeChooseDayAdapter == null) {
                    addRequest(binder.calendar_days(iwillerid, ctime + "", this));
                }
                break;
            }
            // After a cancel, the hours of the selected day are reloaded and RESULT_OK is set. The
            // caller then sees a change even if the user backs out.
            case TimeChooseBinder.NET_CODE_CANCEL_BUSY:
                ToastUtil.show(info);
                // The day adapter is read without a null check here, so this relies on cancel
                // being sent only after the strip exists, as the dialog's check ensures.
                addRequest(binder.get_days(iwillerid, timeChooseDayAdapter.getDatas().get(timeChooseDayAdapter.getSelectPosition()).getCtime(), this));
                setResult(RESULT_OK);
                break;
        }
    }
}
