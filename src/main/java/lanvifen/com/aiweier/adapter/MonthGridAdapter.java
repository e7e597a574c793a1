/*
 * Renders each month of a year as a label plus six text rows of day numbers, one row per week.
 * Both year and dayItemTextSize are plain fields read during binding, so they must be set before
 * the list binds; their defaults are 0.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthGridAdapter extends CommonAdapter<String> {

    public MonthGridAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_grid_month, datas);
    }
    /**
     * Swaps in the caller's list as the backing data instead of copying it, then redraws every
     * month.
     */
    public void setDatas(List<String> datas) {
        mDatas = datas;
        this.notifyDataSetChanged();
    }
    private TextView tv_month;
    private TextView tv_days1;
    private TextView tv_days2;
    private TextView tv_days3;
    private TextView tv_days4;
    private TextView tv_days5;
    private TextView tv_days6;
     DaysGridAdapter daysGridAdapter;
    int year;
    int dayItemTextSize;

    public void setDayItemTextSize(int dayItemTextSize) {
        this.dayItemTextSize = dayItemTextSize;
    }


    public void setYear(int year) {
        this.year = year;
    }



    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_month = holder.getView(R.id.tv_month);
        tv_month.setText(s + " 月");
        List<String> dayData = new ArrayList<>();
        int[][] dayOfMonthFormat = DateUtils.getDayOfMonthFormat(year, Integer.parseInt(s));
        // The grid is flattened row by row, so every seven consecutive entries form one week; only
        // six row views exist, so a grid with more than 42 entries would overrun them.
        for (int i = 0; i < dayOfMonthFormat.length; i++) {
            for (int j = 0; j < dayOfMonthFormat[i].length; j++) {
                dayData.add(dayOfMonthFormat[i][j] + "");
            }
        }
        tv_days1 = holder.getView(R.id.tv_days1);
        tv_days2 = holder.getView(R.id.tv_days2);
        tv_days3 = holder.getView(R.id.tv_days3);
        tv_days4 = holder.getView(R.id.tv_days4);
        tv_days5 = holder.getView(R.id.tv_days5);
        tv_days6 = holder.getView(R.id.tv_days6);
        List<TextView> list = new ArrayList<>();
        list.add(tv_days1);
        list.add(tv_days2);
        list.add(tv_days3);
        list.add(tv_days4);
        list.add(tv_days5);
        list.add(tv_days6);
        // The first "1" marks where the current month starts and the second "1" marks where the
        // next month starts; the end check runs before the start check so the same "1" cannot set
        // both flags.
        boolean isHeadone = false;
        boolean isFootone = false;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < dayData.size(); i++) {
            if (isHeadone && !isFootone) {
                if (dayData.get(i).equals("1")) {
                    isFootone = true;
                }
            }
            if (!isHeadone) {
                if (dayData.get(i).equals("1")) {
                    isHeadone = true;
                }
            }
            // Days of the current month are padded to two characters with a #f5f5f5 "0", and days
            // outside it print as "00" in that color, so every cell has the same width; for
            // example, 31, 1, 2 become "00", "01", "02" with only the real digits visible.
            if (isHeadone && !isFootone) {
                if (Integer.parseInt(dayData.get(i)) < 10) {
                    stringBuffer.append("<font color=\"#f5f5f5\">0</font>");
                }
                stringBuffer.append(dayData.get(i));
            } else {
                stringBuffer.append("<font color=\"#f5f5f5\">00</font>");
            }
            stringBuffer.append("<font color=\"#f5f5f5\">0</font>");
            // After every seventh cell the week's HTML is written to its row; for example, i = 13
            // finishes the second week and fills list index 1, then a fresh buffer starts the next
            // week.
            if ((i + 1) % 7 == 0) {
                list.get((i + 1) / 7 - 1).setText(Html.fromHtml(stringBuffer.toString()));
                list.get((i + 1) / 7 - 1).setTextSize(TypedValue.COMPLEX_UNIT_PX,dayItemTextSize);
                stringBuffer = new StringBuffer();
            }
        }

    }
}
