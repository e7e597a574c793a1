/*
 * Shows people who asked for leave, each with avatar, name, leave type, time range, reason and a
 * check box. Selection is a list of row positions: select toggles one position and reports the new
 * count to OnSelectChange, selectAll fills or empties the list, and setDatas replaces the rows and
 * starts an empty selection. convert checks the box on each bind when its position is in that
 * list.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.AskForLeavePeople;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假人员
 */

public class AskLeavePeopleAdapter extends CommonAdapter<AskForLeavePeople> {

    private TextView tv_name;
    private TextView tv_remark;
    private TextView tv_time;
    private TextView tv_justification;
    private CircleImageView ic_pic;
    private LinearLayout lin_select;
    /**
     * Holds row positions, not items, so an entry means a place in mDatas and only matches while
     * the rows keep their order.
     */
    private List<Integer> selectDatas = new ArrayList<>();
    private CheckedTextView cb_select;
    OnSelectChange onSelectChange;

    public List<Integer> getSelectDatas() {
        return selectDatas;
    }

    /**
     * Example: with 3 rows, selectAll(true) leaves [0, 1, 2] and selectAll(false) leaves [].
     * Unlike select, this does not call onSelectChange.
     */
    public void selectAll(boolean isSelectAll) {
        selectDatas.clear();
        if (isSelectAll) {
            for (int i = 0; i < mDatas.size(); i++) {
                selectDatas.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void select(int position) {
        boolean isHave = false;
        // get(i) is unboxed to int for the comparison with position, so values are compared, not
        // Integer objects.
        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i) == position) {
                // Removes by the loop index i, the slot that holds the match, not by the position
                // value.
                selectDatas.remove(i);
                isHave = true;
                break;
            }
        }
        // Example: with selection [2, 5], select(5) leaves [2] and select(7) leaves [2, 7]. In
        // both cases the listener gets the new size.
        if (!isHave) {
            selectDatas.add(position);
        }
        if (onSelectChange != null)
            onSelectChange.onSelectChange(selectDatas.size());
        notifyDataSetChanged();
    }


    public void setDatas(List<AskForLeavePeople> askForLeavePeoples) {
        mDatas.clear();
        mDatas.addAll(askForLeavePeoples);
        // A new list instead of clear(), so a list already returned by getSelectDatas keeps its
        // old contents.
        selectDatas = new ArrayList<>();
        notifyDataSetChanged();
    }


    public AskLeavePeopleAdapter(Context context, List<AskForLeavePeople> datas) {
        super(context, R.layout.adapter_ask_leave_people, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AskForLeavePeople s, final int position) {

        ic_pic = holder.getView(R.id.ic_pic);
        cb_select = holder.getView(R.id.cb_select);
        tv_name = holder.getView(R.id.tv_name);
        tv_time = holder.getView(R.id.tv_time);
        tv_justification = holder.getView(R.id.tv_justification);
        tv_remark = holder.getView(R.id.tv_remark);

        GlideUtils.loadImage(s.getPath(), ic_pic);
        tv_name.setText(s.getNickname());
        tv_justification.setText("请假类型:" + s.getSKF457());
        tv_time.setText("请假时间" + s.getCreatetime() + "~" + s.getExpiretime());
        // A null or empty reason shows "无".
        tv_remark.setText("请假理由:" + (TextUtils.isEmpty(s.getReason()) ? "无" : s.getReason()));

        // Unchecked first because the view may be recycled from another row; the loop then checks
        // it only if this position is selected.
        cb_select.setChecked(false);
        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i) == position) {
                cb_select.setChecked(true);
            }
        }
    }

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    public interface OnSelectChange {
        void onSelectChange(int selectCount);
    }
}
