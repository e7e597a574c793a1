/*
 * Binds each AibiItem to one list row: its description as the title, its time text, and an amount
 * whose sign and colour both depend on whether the entry is incoming.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.AibiItem;

import java.util.List;

/**
 * 爱币
 */

public class AibiAdapter extends CommonAdapter<AibiItem> {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_money;

    public AibiAdapter(Context context, List<AibiItem> datas) {
        super(context, R.layout.adapter_aibi, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AibiItem s, int position) {

        tv_time = holder.getView(R.id.tv_time);
        tv_title = holder.getView(R.id.tv_title);
        tv_money = holder.getView(R.id.tv_money);

        tv_title.setText(s.getDescr());
        tv_time.setText(s.getCtimes());
        // The sign comes only from isIn, and incoin is printed through %s as it is: an incoming
        // entry with incoin "20" shows "+20", and an outgoing one shows "-20".
        tv_money.setText(String.format("%s%s", s.isIn() ? "+" : "-", s.getIncoin()));
        // The same isIn flag picks the colour, so sign and colour always agree.
        tv_money.setTextColor(mContext.getResources().getColor(s.isIn() ? R.color.color_e94709 : R.color.color_47b667));
    }
}
