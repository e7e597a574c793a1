/*
 * Binds each evaluation record to a row showing a single text: its SKF349 value, then " ~ ", then
 * its SKF346 value.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.PerAssEvaluation;

import java.util.List;

public class PerAssessAdapter extends CommonAdapter<PerAssEvaluation> {
    private TextView tv_time;

    public PerAssessAdapter(Context context, List<PerAssEvaluation> datas) {
        super(context, R.layout.adapter_per_assess, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PerAssEvaluation s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(s.getSKF349()+" ~ "+s.getSKF346());
    }
}
