/*
 * Binds colleague rows for choosing people, in either single or multi mode. In multi mode each row
 * shows a check box and a status text. The check state and enabled state come from the
 * BaseSelectAdapter helpers isContainItem and isUnSelectItem. In single mode those views and the
 * schedule button are hidden and a right arrow is shown. The schedule button opens
 * TimeAdministerActivity for that colleague.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.mvp.activity.home.timeadminister.TimeAdministerActivity;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

/**
 * 人员选择列表
 */

public class SelectPeoplelinAdapter extends BaseSelectAdapter<Colleague> {
    private CheckedTextView cb_select;
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;
    private LinearLayout lin_select;
    /**
     * Defaults to false, which means multi mode. setSingle does not refresh rows, so call it
     * before binding or notify afterwards.
     */
    private boolean isSingle;
    private ImageView iv_right;
    private TextView tv_statu;

    public SelectPeoplelinAdapter(Context context, List<Colleague> datas) {
        super(context, R.layout.adapter_select_people_horizontal, datas);
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    protected void convert(ViewHolder holder, final Colleague item, int position) {
        cb_select = holder.getView(R.id.cb_select);
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        lin_select = holder.getView(R.id.lin_select);
        iv_right = holder.getView(R.id.iv_right);
        tv_statu = holder.getView(R.id.tv_statu);
        // The check mark shows whether the item is in the base class's selected data.
        cb_select.setChecked(isContainItem(item));
        // Items flagged by isUnSelectItem stay visible but cannot be toggled.
        cb_select.setEnabled(!isUnSelectItem(item));
        GlideUtils.loadImage(item.getPath(), ic_pic);
        tv_name.setText(item.getNickname());
        tv_content.setText(item.getMobile());
        holder.setVisible(R.id.tv_job, true);
        holder.setText(R.id.tv_job, item.service_type_name);//岗位
        // A new listener is attached on each bind, capturing this row's item, so a recycled row
        // opens the schedule of the colleague it now shows.
        holder.setOnClickListener(R.id.time_table, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TimeAdministerActivity.class);
                // The colleague id is passed under the "iwillerid" extra, which
                // TimeAdministerActivity reads.
                intent.putExtra("iwillerid", item.getId());
                mContext.startActivity(intent);
            }
        });
        // Every mode-dependent view is set in both modes, so a recycled row never keeps the
        // visibility left over from the other mode.
        cb_select.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        tv_statu.setVisibility(isSingle ? View.GONE : View.VISIBLE);
         iv_right.setVisibility(isSingle?View.VISIBLE:View.GONE);
        if (isSingle){
           holder.getView(R.id.time_table).setVisibility(View.GONE);
        }else {
           holder.getView(R.id.time_table).setVisibility(View.VISIBLE);
        }

    }
}
