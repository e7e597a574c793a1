/*
 * Binds a filterable pull-to-refresh list screen into a ViewHolder during initView. The screen has
 * a list with its refresh layout and an empty-state view, two classification RecyclerViews, and a
 * time section with start and end labels plus confirm and cancel texts. No listeners, adapters or
 * visibility changes are set in this class; everything is reached through the public viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

public class IwillerFinancialDetailsDelegate extends BaseMyPullDelegate {
    /**
     * Assigned in initView and null before it.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_details;
    }



    public static class ViewHolder {
        public View rootView;
        public LinearLayout lin_classification;
        public LinearLayout lin_time;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;
        /**
         * Two RecyclerViews besides pull_recycleview. Each of the three needs its own id in the
         * layout, or the lookups would bind the same view.
         */
        public RecyclerView rv_classification_left;
        public RecyclerView rv_classification_right;
        public LinearLayout lin_classification_select;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_confirm;
        public TextView tv_cancel;
        /**
         * Typed as a plain View, so any view class declared under view_dimess is accepted without
         * a cast failure.
         */
        public View view_dimess;
        public LinearLayout lin_time_select;

        /**
         * Fourteen lookups. Any id absent under rootView leaves its field null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.lin_classification = rootView.findViewById(R.id.lin_classification);
            this.lin_time = rootView.findViewById(R.id.lin_time);
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
            this.rv_classification_left = rootView.findViewById(R.id.rv_classification_left);
            this.rv_classification_right = rootView.findViewById(R.id.rv_classification_right);
            this.lin_classification_select = rootView.findViewById(R.id.lin_classification_select);
            this.tv_start_time = rootView.findViewById(R.id.tv_start_time);
            this.tv_end_time = rootView.findViewById(R.id.tv_end_time);
            this.tv_confirm = rootView.findViewById(R.id.tv_confirm);
            this.tv_cancel = rootView.findViewById(R.id.tv_cancel);
            this.view_dimess = rootView.findViewById(R.id.view_dimess);
            this.lin_time_select = rootView.findViewById(R.id.lin_time_select);
        }
    }
}
