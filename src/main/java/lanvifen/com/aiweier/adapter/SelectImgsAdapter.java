/*
 * Shows a grid of images given as strings, every cell sized from one width and height computed in
 * the constructor. An empty string becomes the add button when isShowAdd is on; other strings are
 * decoded as local files first and otherwise handed to Glide.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class SelectImgsAdapter extends CommonAdapter<String> {
    private ImageView iv_pic;

    private boolean isShowAdd = false;

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    /**
     * Swaps in a new list and repaints every cell.
     */
    public void updata(List<String> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    int[] widAndHei;

    public SelectImgsAdapter(Context context, List<String> datas, int unUseWidthId, int padding, int num) {
        super(context, R.layout.adapter_img, datas);
        // Builds a dimen resource name from the cell count and padding: num 4 and padding 10 give
        // "trans_60px"; the resolved id is passed on to the size calculation.
        String dimen = "trans_" + (num * padding + 10 * 2) + "px";
        int titleid = mContext.getResources().getIdentifier(dimen, "dimen", mContext.getPackageName());
        widAndHei = UiHeplUtils.cacularWidAndHei(mContext, unUseWidthId, titleid, num, 70, 70);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        // Each cell gets the same computed size; requestLayout applies it to a recycled view.
        iv_pic.getLayoutParams().width = widAndHei[0];
        iv_pic.getLayoutParams().height = widAndHei[1];
        iv_pic.requestLayout();
        if (isShowAdd && TextUtils.isEmpty(s)) {
            iv_pic.setImageResource(R.drawable.scbtnimg);
        } else {
            // A null bitmap means the string could not be decoded as a file, so a non-empty value
            // is loaded through GlideUtils instead.
            Bitmap bm = BitmapFactory.decodeFile(s);
            if (bm == null) {
                if (!TextUtils.isEmpty(s))
                    GlideUtils.loadImage(s, iv_pic);
            } else {
                iv_pic.setImageBitmap(bm);
            }
        }
    }
}
