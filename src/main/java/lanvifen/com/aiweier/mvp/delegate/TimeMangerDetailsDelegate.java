/*
 * Inflates activity_time_manger_details and binds a year-month text, a week row, a day list, a
 * FlycoTabLayout CommonTabLayout and a second list into viewHolder in initView. The tab layout and
 * both RecyclerViews receive their data and listeners elsewhere through these public fields.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.flyco.tablayout.CommonTabLayout;

import lanvifen.com.aiweier.R;

public class TimeMangerDetailsDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_manger_details;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_year_month;
        /**
         * lin_week is a LinearLayout, so any header cells built for it are added as its children.
         */
        public LinearLayout lin_week;
        public RecyclerView rv_day;
        /**
         * Must be a CommonTabLayout in the layout file, since the lookup is typed by this field.
         */
        public CommonTabLayout tl_day;
        public RecyclerView rv_time_manger;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_year_month = rootView.findViewById(R.id.tv_year_month);
            this.lin_week = rootView.findViewById(R.id.lin_week);
            this.rv_day = rootView.findViewById(R.id.rv_day);
            this.tl_day = rootView.findViewById(R.id.tl_day);
            this.rv_time_manger = rootView.findViewById(R.id.rv_time_manger);
        }
    }

    /**
     * Null until initView assigns it.
     */
    public TimeMangerDetailsDelegate.ViewHolder viewHolder;
}
