/*
 * getItemCount adds the add cell, and onBindViewHolder passes data positions to the zhy
 * CommonAdapter binding, which calls convert; it draws the add cell itself. Both kinds of cell are
 * sized by sizeCell. The size comes from UiHeplUtils.cacularWidAndHei once and is cached in
 * widAndHei. Every setter that changes the width, the columns or the dimen clears that cache and
 * rebinds.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

/**
 * The picture grid of a form: one square cell per path (a local file or a url) and, while
 * pictures may still be added, an add cell after them at position paths.size(). The list is the
 * caller's own, so the caller and UiHeplUtils.initChoosePicRv change it in place and notify.
 */
public class AddPicAdapter extends CommonAdapter<String> {
    private boolean showAdd = true;
    /**
     * These are the defaults until setGrid: at most 9 pictures in 4 columns.
     */
    private int max = 9;
    private int spanCount = 4;
    private int unUseWidthId = R.dimen.trans_100px;
    private int totalWith;
    /**
     * Cell width and height in pixels, or null until the next bind works them out again.
     */
    private int[] widAndHei;

    public AddPicAdapter(Context context, List<String> paths) {
        super(context, R.layout.adapter_img, paths);
        totalWith = AndroidUtil.getScreenW(context, false);
    }

    /**
     * false shows the pictures only, without the add cell.
     */
    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        notifyDataSetChanged();
    }

    /**
     * The width in pixels the columns share; the screen width until set.
     */
    public void setTotalWith(int totalWith) {
        this.totalWith = totalWith;
        widAndHei = null;
        notifyDataSetChanged();
    }

    /**
     * Set by UiHeplUtils.initChoosePicRv: the columns, the dimen taken off the width before it is
     * shared, and the most pictures the add cell allows.
     */
    public void setGrid(int spanCount, int unUseWidthId, int max) {
        this.spanCount = spanCount;
        this.unUseWidthId = unUseWidthId;
        this.max = max;
        widAndHei = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With max 9, three paths give 4 cells, the 3 pictures and the add cell; nine paths give 9
        // cells and no add cell.
        return mDatas.size() + (showAdd && mDatas.size() < max ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < mDatas.size()) {
            // Positions past mDatas skip this call, which would index mDatas out of bounds.
            super.onBindViewHolder(holder, position);
        } else {
            ImageView iv_pic = sizeCell(holder);
            iv_pic.setImageResource(R.drawable.scbtnimg);
        }
    }

    @Override
    protected void convert(ViewHolder holder, String path, int position) {
        GlideUtils.loadImage(path, sizeCell(holder));
    }

    private ImageView sizeCell(ViewHolder holder) {
        if (widAndHei == null) {
            widAndHei = UiHeplUtils.cacularWidAndHei(totalWith, unUseWidthId, spanCount, 1, 1, mContext);
        }
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        // Set on every bind, because a recycled cell may still have the size it got before the
        // cache was cleared.
        iv_pic.getLayoutParams().width = widAndHei[0];
        iv_pic.getLayoutParams().height = widAndHei[1];
        iv_pic.requestLayout();
        return iv_pic;
    }
}
