/*
 * Binds a month grid of day numbers to calendar cells. In grids of more than seven cells, the
 * first 1 marks where this month starts and a later 1 marks the next month, and cells outside that
 * span are hidden. Each cell is greyed if its date is past, given a status dot from dayList by day
 * number, and highlighted when it is the chosen day of the current month. A click records the day
 * and passes it to OnChoose, so setOnChoose has to be called before cells are clicked.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TimeManagerMonth;
import lanvifen.com.aiweier.utils.DateUtils;

import java.util.List;

public class CalendarDayAdapter extends CommonAdapter<Integer> {

    /**
     * Per-day status entries, indexed by day number minus one, so day 1 reads element 0.
     */
    List<TimeManagerMonth.DayListBean> dayList;
    public void setDayList(List<TimeManagerMonth.DayListBean> dayList) {
        this.dayList = dayList;
        notifyDataSetChanged();
    }

    public CalendarDayAdapter(Context context, List<Integer> datas) {
        super(context, R.layout.adapter_time_list_item, datas);
        // The current day and month are read once, at construction; chooseDay also starts at
        // today.
        todayNum = DateUtils.getCurrentDayOfMonth();
        nowMonth = DateUtils.getMonth();
        chooseDay = DateUtils.getCurrentDayOfMonth();

    }

    int year;

    public void setYear(int year) {
        this.year = year;
    }

    int chooseMonth;

    public void setChooseMonth(int chooseMonth) {
        this.chooseMonth = chooseMonth;
    }

    public void setDatas(List<Integer> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    private TextView day_num_txt;
    private View toast_task_view;
    /**
     * Set on each bind from the cell's position, so the visible range holds whatever order the
     * cells are bound in.
     */
    boolean isHeadone = false;
    boolean isFootone = false;
    int todayNum = 0;
    int nowMonth;
    int chooseDay;

    @Override
    protected void convert(ViewHolder holder, Integer s, final int position) {
        day_num_txt = holder.getView(R.id.day_num_txt);
        toast_task_view = holder.getView(R.id.toast_task_view);

        // Example: for [29, 30, 1, …, 31, 1, 2], indexOf(1) is 2, so cells from index 2 up to just
        // before the second 1 are shown, while the leading 29, 30 and trailing 1, 2 are hidden.
        // With only one 1, isFootone stays false and every cell from that 1 on is shown.
        if (mDatas.size() > 7) {

            isHeadone = position >= mDatas.indexOf(1);
            isFootone = mDatas.lastIndexOf(1) > mDatas.indexOf(1) && position >= mDatas.lastIndexOf(1);
            if (isHeadone && !isFootone) {
                day_num_txt.setVisibility(View.VISIBLE);
                toast_task_view.setVisibility(View.VISIBLE);
            } else {
                day_num_txt.setVisibility(View.GONE);
                toast_task_view.setVisibility(View.GONE);
            }
        }
        day_num_txt.setText("" + s);
        day_num_txt.setBackground(null);

        // Greyed when the year is earlier; or when the year is this year, chooseMonth is the
        // current month and the day is before today; or when chooseMonth is earlier in this year.
        // Both branches leave the cell enabled.
        if (year < DateUtils.getYear() || ((year == DateUtils.getYear() && s < todayNum) && (nowMonth == chooseMonth)) || (nowMonth > chooseMonth && year == DateUtils.getYear())) {
            day_num_txt.setTextColor(mContext.getResources().getColor(R.color.color_d9d9d9));
            day_num_txt.setEnabled(true);
        } else {
            day_num_txt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            day_num_txt.setEnabled(true);
        }


        day_num_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the day from the current data at the captured position when clicked, not
                // at bind time.
                chooseDay = getDatas().get(position);
                onChoose.OnChoose(chooseDay);
            }
        });


        // Hidden at the start of each bind; only status 1 or 2 below makes the dot visible.
        toast_task_view.setVisibility(View.INVISIBLE);
        // The size check keeps dayList.get(s - 1) in range: day 31 needs at least 31 entries.
        if (dayList != null&&dayList.size()>=s) {
            // Status 1 gives green, or red when isfull is 1; status 2 gives gray; any other status
            // leaves the dot hidden.
            if (1 == dayList.get(s - 1).getStatus()) {
                toast_task_view.setVisibility(View.VISIBLE);
                toast_task_view.setBackgroundResource(R.drawable.shape_max_radiu_green);
                if(dayList.get(s - 1).isfull==1){
                    toast_task_view.setBackgroundResource(R.drawable.shape_max_radiu_red);
                }
            } else if (2 == dayList.get(s - 1).getStatus()) {
                toast_task_view.setVisibility(View.VISIBLE);
                toast_task_view.setBackgroundResource(R.drawable.shape_max_radiu_gray);
            }
        }


        // Also requires the current month and year, so a chosen day number doesn't highlight the
        // same number in other months.
        if (chooseDay == s && chooseMonth == nowMonth && year == DateUtils.getYear()) {
            day_num_txt.setBackgroundResource(R.drawable.shape_max_radiu);
            day_num_txt.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }

    OnChoose onChoose;

    public void setOnChoose(OnChoose onChoose) {
        this.onChoose = onChoose;
    }

    public interface OnChoose {
        void OnChoose(int day);
    }

}
