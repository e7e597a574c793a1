/*
 * Binds message entries to rows with a title, time and description, plus a dot that marks messages
 * by their click flag.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MsgItem;

import java.util.List;

public class MsgItemsAdapter extends CommonAdapter<MsgItem> {
    public MsgItemsAdapter(Context context, List<MsgItem> datas) {
        super(context, R.layout.adapter_msg_item, datas);
    }

    /**
     * The view fields are overwritten on each bind and only refer to the row bound most recently.
     */
    private TextView tv_title;
    private View view_point;
    private TextView tv_time;
    private TextView tv_content;

    @Override
    protected void convert(ViewHolder holder, MsgItem s, int position) {
        tv_title = holder.getView(R.id.tv_title);
        view_point = holder.getView(R.id.view_point);
        tv_time = holder.getView(R.id.tv_time);
        tv_content = holder.getView(R.id.tv_content);

        tv_title.setText(s.getTitle());
        tv_time.setText(s.getCtimes());
        tv_content.setText(s.getDescr());
        // The constant is compared first, so a null click value hides the dot instead of throwing;
        // only the exact string "0" shows it.
        view_point.setVisibility("0".equals(s.getClick())?View.VISIBLE:View.GONE);

    }
}
