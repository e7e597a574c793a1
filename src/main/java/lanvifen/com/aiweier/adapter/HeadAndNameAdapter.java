/*
 * Shows colleagues as avatar-and-nickname cells. Every avatar gets one width and height, computed
 * in the constructor, and a top margin from setMarginTop. The constructor chooses its padding
 * dimen resource by building the resource name from padding and num, so a matching resource must
 * exist.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class HeadAndNameAdapter extends CommonAdapter<Colleague> {

    private CircleImageView ic_pic;
    private TextView tv_name;
    int[] widAndHei;
    int marginTop=0;
    public HeadAndNameAdapter(Context context, List<Colleague> datas, int unUseWidthId,int padding,int num) {
        super(context, R.layout.adapter_head_and_name, datas);
        // looks up the dimen resource named after the total horizontal padding
        String dimen = "trans_" + (num * padding + 20) + "px";
        int titleid = mContext.getResources().getIdentifier(dimen, "dimen", mContext.getPackageName());
        widAndHei = UiHeplUtils.cacularWidAndHei(mContext, unUseWidthId, titleid, num, 70, 70);
    }

    /**
     * Returns the array itself, index 0 the width and 1 the height; a caller's changes to it alter
     * later binds.
     */
    public int[] getWidAndHei() {
        return widAndHei;
    }

    /**
     * Only later binds use it; nothing is redrawn here.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    protected void convert(ViewHolder holder, Colleague s, int position) {
        ic_pic=holder.getView(R.id.ic_pic);
        tv_name=holder.getView(R.id.tv_name);
        ic_pic.getLayoutParams().width = widAndHei[0];
        ic_pic.getLayoutParams().height = widAndHei[1];
        ((LinearLayout.LayoutParams) ic_pic.getLayoutParams()).setMargins(0, marginTop, 0, 0);
        ic_pic.requestLayout();
        tv_name.setText(s.getNickname());
        GlideUtils.loadImage(s.getPath(), ic_pic);
    }

}
