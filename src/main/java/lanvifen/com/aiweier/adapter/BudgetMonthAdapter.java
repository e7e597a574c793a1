/*
 * Lists one amount string per month, labelling each row by its position.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

/**
 * 月工时
 */

public class BudgetMonthAdapter extends CommonAdapter<String> {

    private TextView tv_month;
    private TextView tv_money;

    public BudgetMonthAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_budget_detail, datas);
    }

    /**
     * Swaps the contents without notifying, so rows change only after the caller refreshes the
     * adapter.
     */
    public void setDatas(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_month = holder.getView(R.id.tv_month);
        tv_money = holder.getView(R.id.tv_money);


        // The label comes from the position: index 0 reads "1月 : " and index 11 reads "12月 : ", so
        // the list has to be in month order.
        tv_month.setText((position + 1) + "月 : ");

        tv_money.setText(s);
    }
}
