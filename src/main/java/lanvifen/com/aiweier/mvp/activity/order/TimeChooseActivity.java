/*
 * Lets the user move a sub-order to another day and hour slot. The screen opens with an hour grid
 * for the order's date, then a horizontal strip of days; a calendar dialog can jump to any date,
 * and each day tap refetches that day's hours. The commit button appears once the grid exists and
 * sends the old time in dates together with the chosen day and hour. On success the activity
 * returns result 292 after the server message is acknowledged. ctime tracks the currently viewed
 * date as a seconds string and is the value every day-based request sends.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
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
import java.util.List;

public class TimeChooseActivity extends BaseDataBindActivity<TimeChooseDelegate, TimeChooseBinder> {


    String orderId;
    String sorderid;
    /**
     * Seconds since the epoch as text; an extra of 0 is replaced by the current time.
     */
    String ctime;
    // the sub-order's own time, sent as the one being changed; a picked date moves only ctime
    String dates;
    /**
     * Rebuilt on every day-list response, so its selection resets to the entry that matches ctime.
     */
    TimeChooseDayAdapter timeChooseDayAdapter;
    TimeChooseHourAdapter timeChooseHourAdapter;
    private BirthdayDialog birthdayDialog;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        orderId = getIntent().getStringExtra("intent_order_orderid");
        sorderid = getIntent().getStringExtra("intent_order_sid");
        ctime = getIntent().getStringExtra("intent_order_data");
        initToolbar(new ToolbarBuilder().setTitle("选择修改时间")
                .setmRightImg1(R.drawable.icon_date_pick));
        // Fetches the hours for the order's date; the first hour response is what asks for the day
        // strip.
        addRequest(binder.get_days(SingSettingDBUtil.getId(), ctime, this));
        // Hidden until initList builds the hour grid, so commit cannot run without an hour
        // adapter.
        viewDelegate.viewHolder.tv_commit.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no hour is picked yet; the day sent is whichever strip entry is
                // selected, and the hour is that slot's timestamp.
                if (timeChooseHourAdapter.getSelectPosition() != -1) {
                    addRequest(binder.update_time_iwiller(SingSettingDBUtil.getId(), orderId, sorderid
                            , dates, timeChooseDayAdapter.getDatas().get(timeChooseDayAdapter.getSelectPosition()).getCtime() + ""
                            , timeChooseHourAdapter.getDatas().get(timeChooseHourAdapter.getSelectPosition()).getTimestamp()
                            , TimeChooseActivity.this));
                } else {
                    ToastUtils.showShort("请选择修改时间");
                }
            }
        });
        if (TextUtils.equals("0", ctime)) {
            ctime = (System.currentTimeMillis() / 1000) + "";
        }
        // Copied only after the 0 substitution, so an order without a time reports the moment the
        // screen opened.
        dates = ctime;
        birthdayDialog = new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                // The dialog returns a yyyy-MM-dd string; its millisecond value is divided by 1000
                // to match the seconds the server calls use. Then both the day strip and the hours
                // are reloaded for that date.
                ctime = DateUtils.stringToLong(time, "yyyy-MM-dd") / 1000 + "";
                addRequest(binder.calendar_days(SingSettingDBUtil.getId(), ctime, TimeChooseActivity.this));
                addRequest(binder.get_days(SingSettingDBUtil.getId(), ctime, TimeChooseActivity.this));
            }
        });
    }

    @Override
    protected void clickRightIv() {
        birthdayDialog.show();
    }

    private void initList(List<TimeManagerDay.ListBean.BuytimeBean> stringList) {
        // Only the first call builds the grid, so its decoration and layout manager are attached
        // once; later calls only swap the data.
        if (timeChooseHourAdapter == null) {
            timeChooseHourAdapter = new TimeChooseHourAdapter(this, stringList);
            timeChooseHourAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    timeChooseHourAdapter.setSelectPosition(position);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_hour.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.trans_10px), true));
            // Four columns with vertical scrolling turned off, so the grid does not scroll on its
            // own.
            viewDelegate.viewHolder.rv_hour.setLayoutManager(new GridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.tv_commit.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.rv_hour.setAdapter(timeChooseHourAdapter);
        } else {
            timeChooseHourAdapter.setDatas(stringList);
        }

    }

    private void initHeader(List<TimeDay> dayStr) {
        viewDelegate.viewHolder.rv_day.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Guarded so repeated responses do not stack spacings; the span count comes from the first
        // list's size and is not updated later.
        if (viewDelegate.viewHolder.rv_day.getItemDecorationCount() == 0) {
            viewDelegate.viewHolder.rv_day.addItemDecoration(new GridSpacingItemDecoration(dayStr.size(), getResources().getDimensionPixelSize(R.dimen.trans_20px), true));
        }
        timeChooseDayAdapter = new TimeChooseDayAdapter(this, dayStr);
        timeChooseDayAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                timeChooseDayAdapter.setSelectPosition(position);
                // Loads the hour grid for the tapped day only; ctime stays unchanged, so a later
                // strip rebuild still centres on the previous date.
                addRequest(binder.get_days(SingSettingDBUtil.getId(), timeChooseDayAdapter.getDatas().get(position).getCtime() + "", TimeChooseActivity.this));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_day.setAdapter(timeChooseDayAdapter);
        for (int i = 0; i < dayStr.size(); i++) {
            // Compares by calendar day: ctime in seconds is formatted as yyyy-MM-dd, and each
            // entry's getCtimes text is cut to its first ten characters, the length of that
            // pattern. The first match is scrolled to and selected; with no match, nothing is
            // selected here.
            String orderTime = TimeUtils.millis2String(Long.parseLong(ctime) * 1000, new SimpleDateFormat("yyyy-MM-dd"));
            String datTime = dayStr.get(i).getCtimes().substring(0, 10);
            if (orderTime.equals(datTime)) {
                viewDelegate.viewHolder.rv_day.scrollToPosition(i);
                timeChooseDayAdapter.setSelectPosition(i);
                break;
            }
        }
    }

    @Override
    protected Class<TimeChooseDelegate> getDelegateClass() {
        return TimeChooseDelegate.class;
    }

    @Override

    public TimeChooseBinder getDataBinder(TimeChooseDelegate viewDelegate) {
        return new TimeChooseBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Result 292 tells the caller the time changed; the screen closes only when the
                // dialog showing the server's message is clicked.
                setResult(292);
                UiHeplUtils.initDefaultToastDialog(TimeChooseActivity.this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).show();
                break;
            case 292:
                List<TimeDay> timeDays = GsonUtil.getInstance().toList(data, "daysList", TimeDay.class);
                initHeader(timeDays);
                break;

            case 293:
                TimeManagerDay timeManagerDay = GsonUtil.getInstance().toObj(data, TimeManagerDay.class);
                initList(timeManagerDay.getList().getBuytime());
                // A null day adapter means the strip was never built, so only the first hour
                // response asks for the day list; later hour loads leave the strip alone.
                if (timeChooseDayAdapter == null) {
                    addRequest(binder.calendar_days(SingSettingDBUtil.getId(), ctime, TimeChooseActivity.this));
                }
                break;
        }
    }

}
