/*
 * Binds a grid of image paths with a check icon on each. The cell size is computed once in the
 * constructor and can be overridden with setSize. The icon swaps between selected and unselected
 * drawables, depending on whether the path is in the base adapter's selected data.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class ShareChoosePicAdapter extends BaseSelectAdapter<String> {

    private ImageView iv_pic;
    private ImageView iv_check;
    private int size;

    public ShareChoosePicAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_share_choose, datas);
        int width = AndroidUtil.getScreenW(context, false);
        // Three quarters of the screen width is given to the sizing helper; for example, a 1080 px
        // screen passes 810.
        int[] cacularWidAndHei = UiHeplUtils.cacularWidAndHei(width *3 /4, R.dimen.trans_40px, 3, 1, 1, context);
        // Only the height entry is kept, and it is used for both sides, so every image is square.
        size = cacularWidAndHei[1];
    }

    /**
     * Rows are not rebound here, so call this before the list is shown or notify afterwards.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(ViewHolder holder, final String s, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        iv_check = holder.getView(R.id.iv_check);
        // Paths are matched with String equals, so two entries with the same path are both marked.
        if (getSelectDatas() != null && getSelectDatas().contains(s)) {
            iv_check.setImageResource(R.drawable.intbtnselect);
        } else {
            iv_check.setImageResource(R.drawable.intbtn);
        }
        GlideUtils.loadImage(s,iv_pic);
        iv_pic.getLayoutParams().width = size;
        iv_pic.getLayoutParams().height = size;
        iv_pic.requestLayout();
    }
}
