/*
 * Lists share records, one row each, with a time and a target text. A separator line is shown
 * above every row except the first.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.ShareRecordEntity;

import java.util.List;

public class ShareDetailsAdapter extends CommonAdapter<ShareRecordEntity.ListBean> {
    private View view_line;
    private TextView tv_time;
    private TextView tv_statu;

    public ShareDetailsAdapter(Context context, List<ShareRecordEntity.ListBean> datas) {
        super(context, R.layout.adapter_share_detail_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShareRecordEntity.ListBean item, int position) {
        view_line = holder.getView(R.id.view_line);
        tv_time = holder.getView(R.id.tv_time);
        tv_statu = holder.getView(R.id.tv_statu);
        // Only position 0 hides the line, so it appears between rows and never above the first
        // one. Because both cases are set, recycled rows stay correct.
        view_line.setVisibility(position==0?View.GONE:View.VISIBLE);
            tv_time.setText(item.getCtimess());
            tv_statu.setText(item.getTarget());
    }
}
