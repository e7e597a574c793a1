/*
 * Binds referral entries to rows with a circular avatar, nickname and mobile number.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MyReferrals;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class MySubordinatesAdapter extends CommonAdapter<MyReferrals> {
    public MySubordinatesAdapter(Context context, List<MyReferrals> datas) {
        super(context, R.layout.adapter_my_subordinates, datas);
    }

    /**
     * These fields are refreshed on every convert call and only reference the row that was bound
     * last.
     */
    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_commission_client;
    private TextView tv_content;
    private TextView tv_commission_sell;


    @Override
    protected void convert(ViewHolder holder, MyReferrals s, int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_commission_client = holder.getView(R.id.tv_commission_client);
        tv_commission_sell = holder.getView(R.id.tv_commission_sell);
        // The avatar is loaded through GlideUtils while the text fields are filled directly from
        // the entry's nickname and mobile number.
        GlideUtils.loadImage(s.getPath(), ic_pic);
        tv_name.setText(s.getNickname());
        tv_content.setText(s.getMobile());
    }
}
