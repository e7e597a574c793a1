/*
 * Shows a list of titles in which one position, the first by default, gets a white background and
 * the others a transparent one. setSelectItem moves the highlight and rebinds every row.
 */
package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

public class ClassificationLeftAdapter extends CommonAdapter<String> {
    private TextView tv_title;
    /**
     * A value outside the list highlights no row.
     */
    private int selectItem=0;
    public ClassificationLeftAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_classification_left, datas);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // A full redraw also resets the row that was highlighted before.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_title=holder.getView(R.id.tv_title);
        tv_title.setText(s);
        tv_title.setBackgroundColor(selectItem!=position?mContext.getResources().getColor(R.color.transparent):mContext.getResources().getColor(R.color.white));
    }
}
