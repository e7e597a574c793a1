/*
 * Drives a two-level expandable list of cities and their stores, with a checkbox on each row.
 * Selection lives in the data objects: each store's flag is set by its own checkbox, and a city's
 * flag is recomputed on every group bind as true only when it has stores and all of them are
 * selected. Ticking a city copies its new state to all its stores, and either kind of tick calls
 * notifyDataSetChanged so group rows rebind and pick up the derived state.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.CityEntity;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.utils.GlideUtils;

import java.util.List;

public class SelectCityAdapter extends BaseExpandableListAdapter {
    private List<CityEntity> mData;
    private Context mContext;

    public SelectCityAdapter(Context context, List<CityEntity> list){
        super();
        mContext = context;
        mData = list;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero cities; getGroup and getChild return 0 instead of an item in
        // that case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null city counts as having no children.
        return (mData == null || mData.get(groupPosition) == null) ?  0 :
                mData.get(groupPosition).getStoreinfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData == null ?  0 : mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData == null ? 0 : mData.get(groupPosition) == null ? 0 : mData.get(groupPosition).getStoreinfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids are not meant to follow
        // items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public List<CityEntity> getData() {
        return mData;
    }

    /**
     * Replaces the list without notifying the view by itself.
     */
    public void setData(List<CityEntity> mData) {
        this.mData = mData;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_city, parent, false);
        }
        final CheckedTextView cb_city = convertView.findViewById(R.id.cb_city);
        cb_city.setText(mData.get(groupPosition).getCityname());
        cb_city.setChecked(mData.get(groupPosition).isSelect());
        //根据子item是否全部被选中确定选中状态
        List<GpItem> l = mData.get(groupPosition).getStoreinfo();
        // Starts true only for a non-empty store list and turns false at the first unselected
        // store: stores [selected, unselected] leave the city unchecked, and no stores leave it
        // unchecked too.
        boolean isSelect = l != null && l.size() != 0;
        for(GpItem gpItem : mData.get(groupPosition).getStoreinfo()){
            if (!gpItem.isSelect()){
                isSelect = false;
                break;
            }
        }
        // The derived value is written back to the city so later reads of its flag match what is
        // shown.
        mData.get(groupPosition).setSelect(isSelect);
        cb_city.setChecked(isSelect);
        cb_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled by hand, then its new state is copied to the city and to
                // each of its stores.
                cb_city.toggle();
                mData.get(groupPosition).setSelect(cb_city.isChecked());
                for (GpItem gpItem : mData.get(groupPosition).getStoreinfo()) {
                    gpItem.setSelect(cb_city.isChecked());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_home,parent,false);
        }
        final CheckedTextView cb_select = convertView.findViewById(R.id.cb_select);
        RoundedImageView ir_pic = convertView.findViewById(R.id.ir_pic);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_content = convertView.findViewById(R.id.tv_content);
        // The store object itself is captured, so its click updates that store's flag even after
        // the row view is reused.
        final GpItem s = mData.get(groupPosition).getStoreinfo().get(childPosition);
        GlideUtils.loadImage(s.getPath(), ir_pic);
        tv_name.setText(s.getStorename());
        tv_content.setText(s.getMobile());
        cb_select.setChecked(s.isSelect());
        cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_select.toggle();
                s.setSelect(cb_select.isChecked());
                // Refreshes all rows so the parent city's checkbox is recomputed from its stores.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps are handled only by the checkbox listeners.
        return false;
    }
}
