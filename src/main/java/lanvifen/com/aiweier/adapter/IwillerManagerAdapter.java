/*
 * Binds IwillerItem records to adapter_iwiller_mannager rows. For each row, convert loads the
 * record's picture from its path into a circular image view and sets the nickname and mobile text.
 * Nothing is kept between rows except the view fields, which are overwritten on each bind.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.IwillerItem;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class IwillerManagerAdapter extends CommonAdapter<IwillerItem> {
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;

    public IwillerManagerAdapter(Context context, List<IwillerItem> datas) {
        super(context, R.layout.adapter_iwiller_mannager, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IwillerItem s,
                           int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        GlideUtils.loadImage(s.getPath(), ic_pic);
        tv_name.setText(s.getNickname());
        tv_content.setText(s.getMobile());
    }

}
