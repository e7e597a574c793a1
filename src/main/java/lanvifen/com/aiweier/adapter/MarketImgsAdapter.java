/*
 * Shows a list of image sources at one shared size. The constructor works out a single width and
 * height once, and every bind applies that size to the image view before loading the image.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class MarketImgsAdapter extends CommonAdapter<String> {
    private ImageView iv_pic;
    int[] widAndHei;
    public MarketImgsAdapter(Context context, List<String> datas, int unUseWidthId, int padding, int num) {
        super(context, R.layout.adapter_img, datas);
        // look up the dimen resource holding the total padding width, e.g. trans_40px
        String dimen = "trans_" + ((num * padding) +20) + "px";
        // getIdentifier returns 0 when no dimen has that name. For example, num 4 with padding 10
        // looks up trans_60px.
        int titleid = mContext.getResources().getIdentifier(dimen, "dimen", mContext.getPackageName());
        widAndHei=UiHeplUtils.cacularWidAndHei(mContext, unUseWidthId,titleid,num,70,70);
    }


    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        // widAndHei[0] is the width and widAndHei[1] the height. Changing the layout params alone
        // does not lay the view out again, which is why requestLayout follows.
        iv_pic.getLayoutParams().width = widAndHei[0];
        iv_pic.getLayoutParams().height = widAndHei[1];
        iv_pic.requestLayout();
        GlideUtils.loadImage(s, iv_pic);
    }
}
