/*
 * Shows budget records as selectable rows, each with store name, total, year and type, a
 * collapsible detail block and a nested three-column grid of twelve monthly amounts. Selection is
 * a list of row positions shared by selectAll, the per-row toggle, getIds and binding; each change
 * repaints the affected rows and reports the new count through OnSelectChange. The position list
 * starts null, so selectAll must run before rows are bound or getIds is called, and a listener
 * must be set before any selection change.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.BudgetDetail;

import java.util.ArrayList;
import java.util.List;

public class SelectBudgetAdapter extends CommonAdapter<BudgetDetail> {
    private CheckedTextView cb_select;
    private TextView tv_title;
    private TextView tv_money;
    private ImageView iv_right;
    private TextView tv_type;
    private RecyclerView recycler_view;
    private LinearLayout lin_select;
    private LinearLayout lin_more;
    private LinearLayout lin_detail;
    /**
     * Positions into mDatas in the order they were picked; a second pick of the same row removes
     * it, so no position appears twice.
     */
    List<Integer> selectPosition;
    OnSelectChange onSelectChange;

    public List<Integer> getSelectPosition() {
        return selectPosition;
    }

    /**
     * Joins the ids of the selected records with commas in pick order: picking rows 2 then 0 gives
     * row 2's id, a comma, then row 0's id, and no selection gives an empty string.
     */
    public String getIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectPosition.size(); i++) {
            if (i > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(mDatas.get(selectPosition.get(i)).getId());
        }
        return stringBuffer.toString();
    }

    /**
     * Replaces the whole selection: true picks every position from 0 to getItemCount()-1 and false
     * clears it; either way all rows repaint and the count is reported.
     */
    public void selectAll(boolean isAll) {
        selectPosition = new ArrayList<>();
        if (isAll) {
            for (int i = 0; i < getItemCount(); i++) {
                selectPosition.add(i);
            }
        }
        notifyDataSetChanged();
        onSelectChange.onSelectChange(selectPosition.size());
    }

    private void selectPosition(int posiiton) {
        if (selectPosition.contains(posiiton)) {
            // Removes by the index found through indexOf because remove with an int argument
            // removes by index, not by value.
            selectPosition.remove(selectPosition.indexOf(posiiton));
        } else {
            selectPosition.add(posiiton);
        }
        notifyItemChanged(posiiton);
        onSelectChange.onSelectChange(selectPosition.size());
    }

    public SelectBudgetAdapter(Context context, List<BudgetDetail> datas) {
        super(context, R.layout.adapter_budget, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BudgetDetail s, final int position) {
        cb_select = holder.getView(R.id.cb_select);
        tv_title = holder.getView(R.id.tv_title);
        tv_money = holder.getView(R.id.tv_money);
        iv_right = holder.getView(R.id.iv_right);
        tv_type = holder.getView(R.id.tv_type);
        recycler_view = holder.getView(R.id.recycler_view);
        lin_select = holder.getView(R.id.lin_select);
        lin_more = holder.getView(R.id.lin_more);
        lin_detail = holder.getView(R.id.lin_detail);
        tv_title.setText(s.getStorename());
        tv_money.setText(s.getTotal_money());
        tv_type.setText(s.getYear() + "  " + s.getTypename() + " : ");
        // Months are added in order 1 to 12, so the three-column grid shows four rows of three.
        List<String> moneys = new ArrayList<>();
        moneys.add(s.getMoney_1());
        moneys.add(s.getMoney_2());
        moneys.add(s.getMoney_3());
        moneys.add(s.getMoney_4());
        moneys.add(s.getMoney_5());
        moneys.add(s.getMoney_6());
        moneys.add(s.getMoney_7());
        moneys.add(s.getMoney_8());
        moneys.add(s.getMoney_9());
        moneys.add(s.getMoney_10());
        moneys.add(s.getMoney_11());
        moneys.add(s.getMoney_12());
        cb_select.setChecked(selectPosition.contains(position));
        // A recycled row keeps its grid adapter, so only a new row builds one; an existing adapter
        // just receives this record's months and is refreshed.
        if (((RecyclerView) holder.getView(R.id.recycler_view)).getAdapter() == null) {
            BudgetMonthAdapter budgetMonthAdapter = new BudgetMonthAdapter(mContext, moneys);
            // Vertical scrolling is turned off so the grid does not scroll inside the outer list.
            recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recycler_view.setAdapter(budgetMonthAdapter);
        } else {
            ((BudgetMonthAdapter) ((RecyclerView) holder.getView(R.id.recycler_view)).getAdapter()).setDatas(moneys);
            ((RecyclerView) holder.getView(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        }
        lin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds lin_detail through the clicked view's grandparent, so it relies on
                // lin_more sitting two levels below the layout holding lin_detail; each click
                // flips the block between shown and hidden.
                LinearLayout linearLayout = ((View) v.getParent().getParent()).findViewById(R.id.lin_detail);
                linearLayout.setVisibility(linearLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        lin_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckedTextView) v.findViewById(R.id.cb_select)).toggle();
                // The check mark is flipped directly first; the notifyItemChanged that follows
                // rebinds the row from selectPosition, so both end in the same state.
                SelectBudgetAdapter.this.selectPosition(position);
            }
        });

    }

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    public interface OnSelectChange {
        public void onSelectChange(int size);
    }
}
