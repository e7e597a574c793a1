/*
 * Binds material entries to rows with a title, a time string and an icon chosen by the entry's
 * type.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MaterialEntity;

import java.util.List;

public class MarketMaterialAdapter extends CommonAdapter<MaterialEntity.ListBean> {
    public MarketMaterialAdapter(Context context, List<MaterialEntity.ListBean> datas) {
        super(context, R.layout.adapter_market_material, datas);
    }

    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_time;

    @Override
    protected void convert(ViewHolder holder, MaterialEntity.ListBean item, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_time = holder.getView(R.id.tv_time);

        tv_title.setText(item.getTitle());
        tv_time.setText(item.getCtimes());
        // The type string must be non-null because equals is called on it; "link" gets one
        // drawable and every other type, including an empty string, gets the other.
        iv_pic.setImageResource(item.getType().equals("link")?R.drawable.xzicon:R.drawable.tpimg);
    }
}
