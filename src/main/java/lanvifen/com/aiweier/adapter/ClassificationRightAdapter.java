/*
 * Shows each category entry's name in a single title view; setDatas swaps in a new backing list
 * and redraws.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.FinancialDetailType;

import java.util.List;

public class ClassificationRightAdapter extends CommonAdapter<FinancialDetailType.ToturOrCleanBean> {
    private TextView tv_title;

    public ClassificationRightAdapter(Context context, List<FinancialDetailType.ToturOrCleanBean> datas) {
        super(context, R.layout.adapter_classification_right, datas);
    }

    public void setDatas(List<FinancialDetailType.ToturOrCleanBean> datas){
        // The adapter now holds the caller's list itself, so the caller's later changes appear
        // after the next notify.
        mDatas=datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, FinancialDetailType.ToturOrCleanBean s, int position) {
        tv_title=holder.getView(R.id.tv_title);
        // Looks the entry up by position in the current list, which is the one setDatas last
        // installed.
        tv_title.setText(mDatas.get(position).getName());
    }
}
