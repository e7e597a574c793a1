/*
 * Renders a list of `TimeDay` entries as day cards and highlights at most one of them. The
 * selected row is kept as a position index in `selectPosition`, where -1 means nothing is
 * selected. `setSelectPosition` changes that index and asks the RecyclerView to redraw only the
 * affected rows. Each redraw runs `convert`, which compares the row's position against the index
 * to pick the check icon and the border drawable.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TimeDay;

import java.util.List;

public class TimeChooseDayAdapter extends CommonAdapter<TimeDay> {
    /**
     * Adapter position of the highlighted day; -1 (the initial value) means none.
     */
    int selectPosition = -1;
    private ImageView iv_pic;
    private TextView tv_year;
    private TextView tv_month_day;
    private ImageView iv_select;
    private FrameLayout fl_root;

    public TimeChooseDayAdapter(Context context, List<TimeDay> datas) {
        super(context, R.layout.adapter_time_choose_day, datas);
    }

    /**
     * Redraws only the rows that changed. For example, moving from 2 to 5 calls
     * `notifyItemChanged(2)` and then `notifyItemChanged(5)`. The old row is skipped while it is
     * still -1.
     */
    public void setSelectPosition(int selectPosition) {
        int oldselect = this.selectPosition;
        this.selectPosition = selectPosition;
        if (oldselect != -1) {
            notifyItemChanged(oldselect);
        }
        notifyItemChanged(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(ViewHolder holder, TimeDay day, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_year = holder.getView(R.id.tv_year);
        tv_month_day = holder.getView(R.id.tv_month_day);
        iv_select = holder.getView(R.id.iv_select);
        fl_root = holder.getView(R.id.fl_root);
        iv_select.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        fl_root.setBackgroundResource(selectPosition == position ? R.drawable.shape_white_t10_red_border_radiu :
                R.drawable.shape_white_t10_border_radiu);
        tv_year.setText(day.getWeek());
        // Shows characters 5 through 9 of `ctimes`. For a value shaped like "yyyy-MM-dd..." that
        // is the "MM-dd" part. A string shorter than 10 characters makes `substring` throw
        // `StringIndexOutOfBoundsException`.
        tv_month_day.setText(day.getCtimes().substring(5, 10));

    }


}
