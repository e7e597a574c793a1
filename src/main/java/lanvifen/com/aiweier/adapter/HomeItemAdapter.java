/*
 * Fills rows of the adapter_home_item layout from GpItem records. For each row, convert receives
 * the record, loads an image from its path into the rounded picture, and sets the store name and
 * mobile text.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class HomeItemAdapter extends CommonAdapter<GpItem> {
    /**
     * These fields are reassigned on each bind, so they hold only the last bound row's views.
     */
    private RoundedImageView ir_pic;
    private TextView tv_name;
    private TextView tv_content;

    public HomeItemAdapter(Context context, List<GpItem> datas) {
        super(context, R.layout.adapter_home_item, datas);
    }


    @Override
    protected void convert(ViewHolder holder, GpItem s, int position) {
        ir_pic = holder.getView(R.id.ir_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        GlideUtils.loadImage(s.getPath(), ir_pic);
        tv_name.setText(s.getStorename());
        tv_content.setText(s.getMobile());
    }

}
