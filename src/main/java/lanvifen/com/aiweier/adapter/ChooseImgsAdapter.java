/*
 * Shows a grid of image paths, each with a tick, and records which positions are ticked. The
 * constructor computes one width and height that every bind applies to its image. convert restores
 * the tick from selectImgIndex and wires both the image and the tick so that a tap flips the tick
 * and then calls select. select keeps selectImgIndex in step with the tick, and getSelectImgIndex
 * returns that same live list, holding positions in the data list.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseImgsAdapter extends CommonAdapter<String> {
    private ImageView iv_pic;
    private CheckedTextView checkbox;
    int[] widAndHei;
    /**
     * Ticked positions; a position appears at most once, because select removes any entry for it
     * before it can be added again.
     */
    List<Integer> selectImgIndex;

    public ChooseImgsAdapter(Context context, List<String> datas, int unUseWidthId) {
        super(context, R.layout.adapter_select_img, datas);
        // convert reads index 0 as the width and index 1 as the height; computing them once here
        // lets every bind reuse the same size.
        widAndHei=UiHeplUtils.cacularWidAndHei(mContext,unUseWidthId, R.dimen.trans_55px,3,70,70);
        selectImgIndex=new ArrayList<>();
    }

    @Override
    protected void convert(ViewHolder holder, String s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        checkbox = holder.getView(R.id.checkbox);
        iv_pic.getLayoutParams().width=widAndHei[0];
        iv_pic.getLayoutParams().height=widAndHei[1];
        iv_pic.requestLayout();
        // a recycled holder shows the tick of the position it now holds
        checkbox.setChecked(selectImgIndex.contains(position));
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick is found through the image's parent view, so this works only while both
                // sit in the same parent in the item layout.
                CheckedTextView  checkBox=((View)view.getParent()).findViewById(R.id.checkbox);
                checkBox.toggle();

                // The tick is flipped first, so select sees its new checked state.
                select(checkBox,position);

            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a checked text view does not flip itself when tapped
                ((CheckedTextView)view).toggle();
                select((CheckedTextView)view,position);
            }
        });
    }

    public List<Integer> getSelectImgIndex() {
        return selectImgIndex;
    }

    /**
     * Drops any stored entry for position, then adds it back only if the tick is now checked; for
     * example, with [2, 5], unchecking 5 leaves [2], and then checking 7 gives [2, 7].
     */
    public void select(CheckedTextView c, int position){
        for (int i=0;i<selectImgIndex.size();i++){
            if (position==selectImgIndex.get(i)){
                selectImgIndex.remove(i);
                break;
            }
        }
        if (c.isChecked()) {
            selectImgIndex.add(position);
        }
    }

}
