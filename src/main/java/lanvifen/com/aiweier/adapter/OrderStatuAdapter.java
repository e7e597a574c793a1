/*
 * Lists an order's log entries, one row per entry with its time and description, and a connecting
 * line above every row except the first.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.OrderLog;

import java.util.List;

public class OrderStatuAdapter extends CommonAdapter<OrderLog> {
    private View view_line;
    private TextView tv_time;
    private TextView tv_statu;


    public OrderStatuAdapter(Context context, List<OrderLog> datas) {
        super(context, R.layout.adapter_order_statu, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderLog s, int position) {
        view_line = holder.getView(R.id.view_line);
        tv_time = holder.getView(R.id.tv_time);
        tv_statu = holder.getView(R.id.tv_statu);
        // The first row has nothing above it to connect to, so its line is hidden; later rows set
        // it visible again, which recycled views need.
        view_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tv_time.setText(s.getCtimes());
        tv_statu.setText(s.getDescr());
    }
}
