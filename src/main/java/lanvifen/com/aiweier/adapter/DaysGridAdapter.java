package lanvifen.com.aiweier.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lanvifen.com.aiweier.R;

import java.util.List;

public class DaysGridAdapter extends CommonAdapter<String> {
    private TextView tv_day;
    int dayItemTextSize;
    int year;
    /**
     * Set on each bind from the cell's position, so visibility holds in any bind order. Cells
     * "30","1".."31","1" show only 1 to 31.
     */
    boolean isHeadone=false;
    boolean isFootone=false;
    public void setDayItemTextSize(int dayItemTextSize) {
        this.dayItemTextSize = dayItemTextSize;
    }
    public DaysGridAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_grid_day, datas);
    }

    public void setYear(int year) {
        this.year=year;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_day=holder.getView(R.id.tv_day);
        tv_day.setText(s);
        tv_day.setTextSize(TypedValue.COMPLEX_UNIT_PX,dayItemTextSize);
        // only days between the first "1" and the next "1" are shown
        isHeadone=position>=mDatas.indexOf("1");
        // the first "1" cannot also end the visible range
        isFootone=mDatas.lastIndexOf("1")>mDatas.indexOf("1")&&position>=mDatas.lastIndexOf("1");
        tv_day.setVisibility(isHeadone&&!isFootone ?View.VISIBLE:View.GONE);

    }

}
