/*
 * Lists hour slots with their time, a status label and a group header, where the header is the
 * slot's description. The header is shown only when the description differs from the previous
 * row's, so consecutive slots with the same description form one group. An available slot with an
 * empty description gets the header "空闲" once per run of empty descriptions. Status 0, 1 and 2 map
 * to the three status labels; any other status leaves the label blank.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TimeManagerDay;

import java.util.List;


public class TimeMangerAdapter extends CommonAdapter<TimeManagerDay.ListBean.BuytimeBean> {


    private TextView tv_type;
    private TextView tv_time;
    private TextView tv_statu;

    public TimeMangerAdapter(Context context, List<TimeManagerDay.ListBean.BuytimeBean> datas) {
        super(context, R.layout.adapter_time_manger, datas);
    }

    public void setDatas(List<TimeManagerDay.ListBean.BuytimeBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final TimeManagerDay.ListBean.BuytimeBean buyTime, final int position) {
        tv_type = holder.getView(R.id.tv_type);
        tv_time = holder.getView(R.id.tv_time);
        tv_statu = holder.getView(R.id.tv_statu);
        tv_time.setText(buyTime.getHours());
        tv_type.setText(buyTime.getDesrc());
        // Holds the previous row's description; at position 0 it stays "" because there is no
        // previous row.
        String desrc = "";
        if (position > 0) {
            desrc = mDatas.get(position - 1).getDesrc();
        }
        // the type header is only shown when it differs from the previous item
        tv_type.setVisibility(desrc.equals(buyTime.getDesrc()) || TextUtils.isEmpty(buyTime.getDesrc()) ? View
                .GONE :
                View.VISIBLE);
        // Cleared first because the view may be recycled and still show the text of another row.
        tv_statu.setText("");
        if (buyTime.getStatus() == 0) {
            tv_statu.setText("可预约");
            // For example, rows with descriptions "A" and "" show "空闲" on the second row. A
            // following row with "" shows no header, because its previous description equals its
            // own.
            if (TextUtils.isEmpty(buyTime.getDesrc()) && (position == 0 || !desrc.equals(buyTime.getDesrc()))) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText("空闲");
            }
        }
        if (1 == buyTime.getStatus()) {
            tv_statu.setText("已预约");
        }
        if (2 == buyTime.getStatus()) {
            tv_statu.setText("请假");
        }
    }


}
