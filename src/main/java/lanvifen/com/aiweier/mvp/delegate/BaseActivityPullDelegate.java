/*
 * Inflates activity_base_pull and exposes its list, refresh layout and empty-state view through
 * viewHolder once initView has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

/**
 * A plain pull-to-refresh list for activities. pull_recycleview, swipeRefreshLayout and no_data are
 * the ids the other BaseMyPullDelegate screens use.
 */
public class BaseActivityPullDelegate extends BaseMyPullDelegate {
    /**
     * Activities reach the list through this field, as ShareDetailsActivity and MsgListActivity do
     * with swipeRefreshLayout.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        // Only the layout differs from BaseFragentPullDelegate, which inflates fragment_base_pull
        // with the same three ids.
        return R.layout.activity_base_pull;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        /**
         * The field type is RelativeLayout, so the view with id no_data must be one, or the typed
         * lookup fails with a cast error.
         */
        public RelativeLayout no_data;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
        }
    }
}
