/*
 * Binds client entries to rows with an avatar, nickname, mobile number and up to two small child
 * avatars.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.MyClient;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class MyClientsAdapter extends CommonAdapter<MyClient> {
    public MyClientsAdapter(Context context, List<MyClient> datas) {
        super(context, R.layout.adapter_my_client, datas);
    }

    private CircleImageView ic_pic;
    private TextView tv_name;
    private TextView tv_content;
    private CircleImageView iv_child1;
    private CircleImageView iv_child2;

    @Override
    protected void convert(ViewHolder holder, MyClient s, int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        iv_child1 = holder.getView(R.id.iv_child1);
        iv_child2 = holder.getView(R.id.iv_child2);
        GlideUtils.loadImage(s.getPath(),ic_pic);
        tv_name.setText(s.getNickname());
        tv_content.setText(s.getMobile());
        // Both child avatars are hidden first because recycled rows may still show avatars from an
        // earlier client; without this reset, a client with no children could show someone else's.
        iv_child1.setVisibility(View.GONE);
        iv_child2.setVisibility(View.GONE);
        // One child shows just the first avatar; two or more show the first two and ignore the
        // rest, so a client with five children still shows exactly two.
        if (s.getSon().size() == 1) {
            iv_child1.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(s.getSon().get(0).getPath(), iv_child1);
        } else if(s.getSon().size()>1){
            iv_child1.setVisibility(View.VISIBLE);
            iv_child2.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(s.getSon().get(0).getPath(), iv_child1);
            GlideUtils.loadImage(s.getSon().get(1).getPath(), iv_child2);

        }
    }
}
