/*
 * Shows a grid of people, each cell with a picture and a selection mark. The cell size is worked
 * out from a total width, which is the screen width unless setTotalwith replaces it. The mark is
 * shown for items found in chooseList. setTotalwith recomputes the size and rebinds every cell.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TaskDetailEntity;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class SelectPeopleGridAdapter extends CommonAdapter<TaskDetailEntity.RusernameBean> {
    private ImageView iv_pic;
    private ImageView iv_select;
    private FrameLayout fl_head;
    /**
     * Field initializers run after the super call in the constructor, so this reads the mContext
     * the base constructor has already stored.
     */
    int totalwith = AndroidUtil.getScreenW(mContext, false);
    /**
     * Index 0 is used as the cell width and index 1 as the cell height in convert.
     */
    int[] widAndHei = UiHeplUtils.cacularWidAndHei(totalwith, R.dimen.trans_120px, 5, 1, 1, mContext);
    private List<TaskDetailEntity.RusernameBean> chooseList;

    public List<TaskDetailEntity.RusernameBean> getChooseList() {
        return chooseList;
    }

    public void setChooseList(List<TaskDetailEntity.RusernameBean> chooseList) {
        this.chooseList = chooseList;
    }

    public void setTotalwith(int totalwith) {
        this.totalwith = totalwith;
        // The size is recomputed from the new width, and every visible cell is rebound so the size
        // is applied at once.
        widAndHei = UiHeplUtils.cacularWidAndHei(totalwith, R.dimen.trans_120px, 5, 1, 1, mContext);
        notifyDataSetChanged();
    }

    public SelectPeopleGridAdapter(Context context, List<TaskDetailEntity.RusernameBean> datas) {
        super(context, R.layout.adapter_select_people, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TaskDetailEntity.RusernameBean item, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        iv_select = holder.getView(R.id.iv_select);
        fl_head = holder.getView(R.id.fl_head);
        // The size is applied on each bind, so recycled cells also pick up a size changed through
        // setTotalwith.
        fl_head.getLayoutParams().width = widAndHei[0];
        fl_head.getLayoutParams().height = widAndHei[1];
        fl_head.requestLayout();
        GlideUtils.loadImage(item.getPath(),iv_pic);
        // When chooseList is null no mark is shown. Matching uses contains, so it depends on how
        // RusernameBean defines equals.
        if (chooseList != null && chooseList.contains(item)) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
    }
}
