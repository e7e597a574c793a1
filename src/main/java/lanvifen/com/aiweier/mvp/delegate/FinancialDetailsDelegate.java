/*
 * Inflates activity_financial_details through BaseMyPullDelegate and, in initView, binds the views
 * of that screen into the public viewHolder. The holder groups the classification and time filter
 * rows, the toast row, and the list itself: pull_recycleview inside swipeRefreshLayout, with a
 * no_data layout. It also holds a classification panel of left and right RecyclerViews, a time
 * panel with start and end times and confirm and cancel buttons, and view_dimess. viewHolder is
 * null until initView runs, so callers may touch these views only after it.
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
import lanvifen.com.aiweier.widget.SingleLineZoomTextView;

public class FinancialDetailsDelegate extends BaseMyPullDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_details;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * tv_classification and tv_time are SingleLineZoomTextView, not plain TextView, so the
         * layout must declare that widget type at those ids or the assignment throws a
         * ClassCastException.
         */
        public SingleLineZoomTextView tv_classification;
        public LinearLayout lin_classification;
        public SingleLineZoomTextView tv_time;
        public LinearLayout lin_time;
        public TextView tv_toast;
        public LinearLayout lin_toast;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;
        public RecyclerView rv_classification_left;
        public RecyclerView rv_classification_right;
        public LinearLayout lin_classification_select;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_confirm;
        public TextView tv_cancel;
        public View view_dimess;
        public LinearLayout lin_time_select;

        /**
         * The constructor only looks views up and sets no listeners or visibility on any of them.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            tv_classification = rootView.findViewById(R.id.tv_classification);
            lin_classification = rootView.findViewById(R.id.lin_classification);
            tv_time = rootView.findViewById(R.id.tv_time);
            lin_time = rootView.findViewById(R.id.lin_time);
            tv_toast = rootView.findViewById(R.id.tv_toast);
            lin_toast = rootView.findViewById(R.id.lin_toast);
            pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            no_data = rootView.findViewById(R.id.no_data);
            rv_classification_left = rootView.findViewById(R.id.rv_classification_left);
            rv_classification_right = rootView.findViewById(R.id.rv_classification_right);
            lin_classification_select = rootView.findViewById(R.id.lin_classification_select);
            tv_start_time = rootView.findViewById(R.id.tv_start_time);
            tv_end_time = rootView.findViewById(R.id.tv_end_time);
            tv_confirm = rootView.findViewById(R.id.tv_confirm);
            tv_cancel = rootView.findViewById(R.id.tv_cancel);
            view_dimess = rootView.findViewById(R.id.view_dimess);
            lin_time_select = rootView.findViewById(R.id.lin_time_select);
        }

    }
}
