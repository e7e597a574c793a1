/*
 * Shows IcoIncome records as rows of the adapter_home_incomes layout. CommonAdapter inflates the
 * layout for each row and calls convert with that row's record. convert loads an image from the
 * record's path and fills in the store name, the mobile value and the yearly money amount.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.IcoIncome;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class HomeIncomeAdapter extends CommonAdapter<IcoIncome> {
    /**
     * These fields are overwritten on every convert call, so they only point at the views of the
     * row bound last.
     */
    private TextView tv_name;
    private RoundedImageView ir_pic;
    private TextView tv_content;
    private TextView tv_money;

    public HomeIncomeAdapter(Context context, List<IcoIncome> datas) {
        super(context, R.layout.adapter_home_incomes, datas);
    }


    @Override
    protected void convert(ViewHolder holder, IcoIncome s, int position) {
        tv_name = holder.getView(R.id.tv_name);
        ir_pic = holder.getView(R.id.ir_pic);
        tv_content = holder.getView(R.id.tv_content);
        tv_money = holder.getView(R.id.tv_money);
        GlideUtils.loadImage(s.getPath(), ir_pic);
        tv_name.setText(s.getStorename());
        tv_content.setText(s.getMobile());
        // The plus sign is added by plain string concatenation, so a value of 250 shows as +250.
        tv_money.setText("+" + s.getMoney_log_year());
    }

}
