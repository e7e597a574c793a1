/*
 * Inflates fragment_client_evaluation and exposes its list, refresh layout and empty view through
 * viewHolder. It has the same shape as BaseFragentPullDelegate but its own layout.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

/**
 * Client evaluations, a pull-to-refresh list whose header the fragment adds. pull_recycleview,
 * swipeRefreshLayout and no_data are the ids the other BaseMyPullDelegate screens use.
 */
public class ClientEvaluationDelegate extends BaseMyPullDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // viewHolder is null until this call, so the fragment must not touch the list before it.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_evaluation;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            // The field type is RelativeLayout, so any other view type under no_data makes the
            // typed lookup fail with a cast error.
            this.no_data = rootView.findViewById(R.id.no_data);
        }
    }
}
