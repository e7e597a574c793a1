/*
 * Lists leave types as rows with an indicator image, and marks one position at a time as selected.
 * Changing the selection rebinds every row.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

/**
 * 请假类型
 */

public class AskLeaveAdapter extends CommonAdapter<String> {

    private TextView tv_title;
    private ImageView iv_pic;
    /**
     * Position of the highlighted row, so the first row shows as selected until setSelectPosition
     * is called.
     */
    private int selectPosition = 0;

    public AskLeaveAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_ask_leave, datas);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Refreshes the whole list instead of a single item, so both the previously selected row
        // and the new one redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);

        // Each bind sets one image or the other, so a recycled view never keeps the selected image
        // from an earlier row.
        if (selectPosition == position)
            iv_pic.setImageResource(R.drawable.intbtnselect);
        else
            iv_pic.setImageResource(R.drawable.intbtn);


        tv_title.setText(s);

    }
}
