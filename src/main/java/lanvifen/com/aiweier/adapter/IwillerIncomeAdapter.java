/*
 * Shows GPIncome records in adapter_iwiller_incomes rows. convert loads the record's picture from
 * its path into a circular image and fills in the nickname, the mobile value and the yearly money,
 * with the money prefixed by a plus sign.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.GPIncome;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class IwillerIncomeAdapter extends CommonAdapter<GPIncome> {
    /**
     * These fields are reassigned on each convert call, so they only hold the most recently bound
     * row's views.
     */
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_money;

    public IwillerIncomeAdapter(Context context, List<GPIncome> datas) {
        super(context, R.layout.adapter_iwiller_incomes, datas);
    }


    @Override
    protected void convert(ViewHolder holder, GPIncome s, int position) {
        tv_name = holder.getView(R.id.tv_name);
        ic_pic = holder.getView(R.id.ic_pic);
        tv_content = holder.getView(R.id.tv_content);
        tv_money = holder.getView(R.id.tv_money);
        GlideUtils.loadImage(s.getPath(), ic_pic);
        tv_name.setText(s.getNickname());
        tv_content.setText(s.getMobile());
        tv_money.setText("+" + s.getMoney_log_year());
    }

}
