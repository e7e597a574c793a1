/*
 * Renders bookable hour slots and tracks which of them are checked, in either single-choice or
 * multi-choice mode fixed at construction. Checked rows are stored by adapter position in a
 * `SparseBooleanArray`. `setSelectPosition` edits that array, and `convert` reads it back when
 * rows are redrawn. A slot whose status is 1, or whose second-based timestamp is already past, is
 * refused by `setSelectPosition` and drawn with grey text. `setDatas` replaces the list and drops
 * all checks, because the stored positions would point into the old list.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TimeManagerDay;

import java.util.List;

public class TimeChooseHourAdapter extends CommonAdapter<TimeManagerDay.ListBean.BuytimeBean> {
    /**
     * Keys are adapter positions. Unchecking deletes the key instead of storing false, so every
     * entry present holds true.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();
    private boolean isMultiChoice = false;

    public TimeChooseHourAdapter(Context context, List<TimeManagerDay.ListBean.BuytimeBean> datas,
                                 boolean isMultiChoice) {
        super(context, R.layout.adapter_time_choose_hour, datas);
        this.isMultiChoice = isMultiChoice;
    }

    /**
     * Single mode reads the previous checked position before clearing, so that row can be redrawn
     * unchecked. Multi mode toggles the tapped position and leaves `lastPosition` at -1, so only
     * the tapped row is refreshed. `Long.parseLong` throws `NumberFormatException` if the
     * timestamp is not numeric.
     */
    public void setSelectPosition(int selectPosition) {
        TimeManagerDay.ListBean.BuytimeBean s = mDatas.get(selectPosition);
        // The server value is in seconds and is scaled to milliseconds to compare with
        // `System.currentTimeMillis()`. For example, "100" becomes 100000.
        long timestamp = Long.parseLong(s.getTimestamp()) * 1000;
        // booked or past time slots cannot be selected
        if (s.getStatus() == 1 || timestamp < System.currentTimeMillis()) {
            return;
        }
        int lastPosition = -1;
        if (!isMultiChoice) {
            lastPosition = getSelectPosition();
            checkedItems.clear();
            checkedItems.put(selectPosition, true);
        } else {
            // `get` returns false for an absent key, so the first tap on a slot adds it and the
            // second tap removes it.
            if (checkedItems.get(selectPosition)) {
                checkedItems.delete(selectPosition);
            } else {
                checkedItems.put(selectPosition, true);
            }

        }
        notifyItemChanged(selectPosition);
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
    }

    /**
     * Returns the key of the first true entry. `SparseBooleanArray` orders keys ascending, so in
     * multi mode this is the smallest checked position. It returns -1 when nothing is checked.
     */
    public int getSelectPosition() {
        int i = -1;
        int size = checkedItems.size();
        for (i = 0; i < size; i++) {
            if (checkedItems.valueAt(i)) {
                i = checkedItems.keyAt(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the adapter's own array, so changes made through it affect what `convert` draws
     * next.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    private ImageView iv_pic;
    private ImageView iv_select;
    private TextView tv_hour;
    private FrameLayout fl_root;

    public TimeChooseHourAdapter(Context context, List<TimeManagerDay.ListBean.BuytimeBean> datas) {
        this(context, datas, false);
    }

    /**
     * Replaces the contents of the list the adapter already holds, rather than swapping in the
     * caller's list.
     */
    public void setDatas(List<TimeManagerDay.ListBean.BuytimeBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        checkedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final TimeManagerDay.ListBean.BuytimeBean hour, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        iv_select = holder.getView(R.id.iv_select);
        tv_hour = holder.getView(R.id.tv_hour);
        fl_root = holder.getView(R.id.fl_root);
        // Checked state is looked up by `holder.getAdapterPosition()`, not by the `position`
        // argument.
        if (checkedItems.get(holder.getAdapterPosition())) {
            iv_select.setVisibility(View.VISIBLE);
            fl_root.setBackgroundResource(R.drawable.shape_white_t10_red_border_radiu);
        } else {
            iv_select.setVisibility(View.GONE);
            fl_root.setBackgroundResource(R.drawable.shape_white_t10_radiu);
        }
        tv_hour.setText(hour.getHours());
        long timestamp = Long.parseLong(hour.getTimestamp()) * 1000;
        // True for booked (status 1) or past slots. This is the same test `setSelectPosition` uses
        // to refuse a selection.
        boolean isdq = 1 == hour.getStatus() || timestamp < System.currentTimeMillis();
        // A future slot with a status other than 0 and 1 enters neither inner branch. Its
        // clickable flag and text colour stay as the recycled view last had them.
        if (!isdq) {
            if (hour.getStatus() == 0) {
                holder.getConvertView().setClickable(true);
                tv_hour.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        } else {
            // Unavailable rows are made non-clickable first. Booked rows (status 1) are then made
            // clickable again, and past rows stay non-clickable; all of them get grey text.
            holder.getConvertView().setClickable(false);
            if (1 == hour.getStatus()) {
                holder.getConvertView().setClickable(true);
            }
            tv_hour.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

}
