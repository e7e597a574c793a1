/*
 * Binds market task entries to rows that show the title, initiator nickname, two participant
 * counts, a combined name string, a time string and a type icon.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MarkerTaskEntity;

import java.util.List;

public class MarketTaskAdapter extends CommonAdapter<MarkerTaskEntity.ListBean> {
    public MarketTaskAdapter(Context context, List<MarkerTaskEntity.ListBean> datas) {
        super(context, R.layout.adapter_market_task_item, datas);
    }

    /**
     * The view fields are reassigned on each convert call and only hold the row bound most
     * recently.
     */
    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_initiator;
    private TextView tv_operator;
    private TextView tv_operator_num;
    private TextView tv_operator_allnum;
    private TextView tv_time;

    @Override
    protected void convert(ViewHolder holder, MarkerTaskEntity.ListBean item, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_initiator = holder.getView(R.id.tv_initiator);
        tv_time = holder.getView(R.id.tv_time);
        tv_operator_num = holder.getView(R.id.tv_operator_num);
        tv_operator_allnum = holder.getView(R.id.tv_operator_allnum);
        tv_operator = holder.getView(R.id.tv_operator);

        tv_title.setText(item.getTitle());
        tv_initiator.setText(item.getNickname());
        // Counts are concatenated to a String because TextView.setText with an int looks the int
        // up as a string resource ID; for example, a list of three names shows "3". Both lists
        // must be non-null because size() is called on them.
        tv_operator_num.setText(""+item.getHusername().size());
        tv_operator_allnum.setText(""+item.getRusername().size());
        tv_operator.setText(item.getAllName());
        tv_time.setText(item.getCtimes());

        // As in the material list, only the exact type "link" picks the first icon and any other
        // non-null type falls back to the second.
        iv_pic.setImageResource(item.getType().equals("link")?R.drawable.xzicon:R.drawable.tpimg);

    }
}
