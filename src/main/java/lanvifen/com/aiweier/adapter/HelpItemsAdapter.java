/*
 * Shows help entries as rows with a title and a description, using the adapter_msg_item layout; it
 * keeps no state beyond the data list and handles no taps.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.HelpItem;

import java.util.List;

public class HelpItemsAdapter extends CommonAdapter<HelpItem> {
    private TextView tv_title;
    private TextView tv_content;

    public HelpItemsAdapter(Context context, List<HelpItem> datas) {
        super(context, R.layout.adapter_msg_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HelpItem s, final int position) {
        tv_title=holder.getView(R.id.tv_title);
        tv_content=holder.getView(R.id.tv_content);
        tv_title.setText(s.getTitle());
        tv_content.setText(s.getDescr());

    }
}
