/*
 * Lists IwillerIncome entries in adapter_income_detail rows, showing the time, the description, an
 * optional status label and a signed, coloured amount. Both the sign and the colour follow the
 * entry's dotype.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.IwillerIncome;

import java.util.List;

public class IncomeDetailsAdapter extends CommonAdapter<IwillerIncome> {
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_money;

    public IncomeDetailsAdapter(Context context, List<IwillerIncome> datas) {
        super(context, R.layout.adapter_income_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IwillerIncome s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_title = holder.getView(R.id.tv_title);
        tv_money = holder.getView(R.id.tv_money);
        tv_time.setText(s.getCtimes());
        tv_title.setText(s.getDescr());
        // The status label is hidden when statusname is null or empty, and shown otherwise.
        holder.setText(R.id.status_name, s.statusname);
        holder.setVisible(R.id.status_name,!TextUtils.isEmpty(s.statusname));
        // Only a dotype equal to "in" counts as incoming, and anything else, including null, gets
        // a minus. For example, money 12.5 with dotype "in" shows +12.5, and with "out" shows
        // -12.5.
        tv_money.setText(("in".equals(s.getDotype()) ? "+" : "-") + s.getMoney());
        tv_money.setTextColor("in".equals(s.getDotype()) ? mContext.getResources().getColor(R.color.color_e94709) : mContext.getResources().getColor(R.color.color_47b667));
    }
}
