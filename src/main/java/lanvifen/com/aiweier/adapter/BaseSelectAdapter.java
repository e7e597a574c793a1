/*
 * Base for list adapters that support single choice, multiple choice and select-all. Chosen items
 * are kept in a raw list and matched with contains and remove, next to a list of items that can't
 * be picked and an optional cap. Subclasses call isContainItem and isUnSelectItem while binding
 * rows. Click methods change the selection, then refresh one row or the whole list.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;

import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 多选加全选
 */

public abstract class BaseSelectAdapter<T> extends CommonAdapter<T> {
    /**
     * setSelectDatas can replace this with any list or with null, so each reader checks it for
     * null.
     */
    private List selectDatas = new ArrayList();
    private List unSelectDatas = new ArrayList();

    /**
     * With -1 the selection size never equals the cap, so there is no limit. With 0, an empty
     * selection already equals the cap, so every add is refused.
     */
    private int maxSelectNum = -1;

    public BaseSelectAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * 设置最大可选数
     *
     * @param maxSelectNum 0为不可选
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public List getSelectDatas() {
        return selectDatas;
    }


    /**
     * 设置已选数据
     *
     * @param selectDatas
     */
    public void setSelectDatas(List selectDatas) {
        // Keeps the caller's list object, so later clicks change that same list.
        this.selectDatas = selectDatas;
        notifyDataSetChanged();
    }

    /**
     * 设置不可选数据
     *
     * @param unSelectDatas
     */
    public void setUnSelectDatas(List unSelectDatas) {
        this.unSelectDatas = unSelectDatas;
        notifyDataSetChanged();
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        if (selectDatas != null) {
            selectDatas.clear();
        } else {
            selectDatas = new ArrayList();
        }
        // Adds every row, including any that are in unSelectDatas; that check is made only in
        // clickItemsWithMoreChoose.
        selectDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void removeAll() {
        if (selectDatas != null) {
            selectDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否全选
     *
     * @return
     */
    public boolean judgeIsAllSelect() {
        // Compares counts only: 3 chosen items with 3 rows gives true.
        return selectDatas != null && selectDatas.size() == mDatas.size();
    }

    /**
     * 选择
     *
     * @param headcount 头娄
     */
    public void clickItemsWithMoreChoose(int headcount, Object item) {
        if (selectDatas == null) {
            selectDatas = new ArrayList();
        }
        // A chosen item is toggled off before the unselectable and cap checks, so it can always be
        // removed.
        if (selectDatas.contains(item))
            selectDatas.remove(item);
        else {
            if (unSelectDatas != null && unSelectDatas.contains(item))
                return;
            // Example: with a cap of 2 and 2 items chosen, the toast is shown and the method
            // returns without adding or refreshing.
            if (maxSelectNum == selectDatas.size()) {
                ToastUtil.show(String.format(Locale.CHINA, "最多需要%d人", maxSelectNum));
                return;
            }
            selectDatas.add(item);
        }

        // headcount shifts the index past header rows: an item at index 3 with 1 header refreshes
        // adapter position 4.
        int index = mDatas.indexOf(item);
        notifyItemChanged(index + headcount);
    }

    public void clickItemsWithMoreChoose(Object item) {
        clickItemsWithMoreChoose(0, item);
    }

    public void clickItemsWithSingleChoose(Object item) {
        if (selectDatas == null) {
            selectDatas = new ArrayList();
        } else
            selectDatas.clear();
        // Replaces any earlier choice; the cap and unSelectDatas are not checked here.
        selectDatas.add(item);
        notifyDataSetChanged();
    }

    public boolean isContainItem(Object item) {
        return selectDatas != null && selectDatas.contains(item);
    }

    public boolean isUnSelectItem(Object item) {
        return unSelectDatas != null && unSelectDatas.contains(item);
    }

    public int getSelectCounts() {
        return selectDatas == null ? 0 : selectDatas.size();
    }
}
