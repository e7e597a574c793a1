/*
 * Each item is a page index that is turned into a month and shown as a year-month title above a
 * 7-column day grid. convert subtracts StaticFinal.TIME_ADMINISTER_VP_INDEX from the index and
 * passes the result to DateUtils.initDayData. The first two strings it returns are parsed as the
 * year and the month. The arrow buttons report left or right to the OnChange listener, and the
 * host must set that listener before any arrow is tapped.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TimeManagerMonth;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeAdministerAdapter extends CommonAdapter<Integer> {
    private TextView tv_time;
    private ImageView iv_left;
    private ImageView iv_right;
    private RecyclerView rv_time;
    TimeManagerMonth timeManagerMonth;
    OnChange onChange;

    public void setOnChange(OnChange onChange) {
        this.onChange = onChange;
    }

    public TimeAdministerAdapter(Context context, List<Integer> datas) {
        super(context, R.layout.fragment_time_administer, datas);
    }

    /**
     * The month data is stored and every page is rebound.
     */
    public void setTimeManagerMonth(TimeManagerMonth timeManagerMonth, int position) {
        this.timeManagerMonth = timeManagerMonth;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, final Integer s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        rv_time = holder.getView(R.id.rv_time);
        iv_left = holder.getView(R.id.iv_left);
        iv_right = holder.getView(R.id.iv_right);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onChange is dereferenced without a check, so setOnChange must be called before
                // the arrows can be tapped.
                onChange.leftOrRightClick(true);
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange.leftOrRightClick(false);
            }
        });
        // A page index equal to TIME_ADMINISTER_VP_INDEX passes 0 to initDayData. Neighbouring
        // indexes pass their distance from it, for example -1 or 1.
        String[] strings = DateUtils.initDayData(s - StaticFinal.TIME_ADMINISTER_VP_INDEX);
        tv_time.setText(strings[0] + "年" + strings[1] + "月");
        List<Integer> dayData = new ArrayList<>();
        // The 2D month layout is flattened row by row, so the 7-column grid shows the days in the
        // same order as the layout.
        int[][] dayOfMonthFormat = DateUtils.getDayOfMonthFormat(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        for (int i = 0; i < dayOfMonthFormat.length; i++) {
            for (int j = 0; j < dayOfMonthFormat[i].length; j++) {
                dayData.add(dayOfMonthFormat[i][j]);
            }
        }
        // A new day adapter and layout manager are created on every bind, so a recycled page
        // always shows the month of its current index.
        CalendarDayAdapter calendarDayAdapter = new CalendarDayAdapter(mContext, dayData);
        calendarDayAdapter.setYear(Integer.parseInt(strings[0]));
        calendarDayAdapter.setChooseMonth(Integer.parseInt(strings[1]));

        ((RecyclerView)holder.getView(R.id.rv_time)).setLayoutManager(new GridLayoutManager(mContext, 7) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off so the page's own scrolling is not taken by the
                // day grid.
                return false;
            }
        });

        ((RecyclerView)holder.getView(R.id.rv_time)).setAdapter(calendarDayAdapter);

        calendarDayAdapter.setOnChoose(new CalendarDayAdapter.OnChoose() {
            @Override
            public void OnChoose(int dayData) {

            }
        });
    }

    public interface OnChange {
        void leftOrRightClick(boolean isLeft);
    }
}
