/*
 * Binds InternalRecruitment records to adapter_internal_recruitment rows. Each time CommonAdapter
 * calls convert, the value of getSKF689 goes into the title view and the value of getSKF693 into
 * the time view.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.InternalRecruitment;

import java.util.List;

public class InternalRecruitmentAdapter extends CommonAdapter<InternalRecruitment> {
    /**
     * These fields are overwritten on each bind and refer only to the last bound row's views.
     */
    private TextView tv_time;
    private TextView tv_title;

    public InternalRecruitmentAdapter(Context context, List<InternalRecruitment> datas) {
        super(context, R.layout.adapter_internal_recruitment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InternalRecruitment s,
                           int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(s.getSKF689());
        tv_time.setText(s.getSKF693());
    }

}
