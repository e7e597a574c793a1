/*
 * Gives an order list fragment its layout and a holder for its widgets. initView caches the search
 * field, the search icon and bar, the pull-to-refresh RecyclerView with its SwipeRefreshLayout,
 * and the no-data view, so code using this delegate can reach them without repeated lookups. It
 * extends BaseMyPullDelegate, so pull behaviour comes from that base.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

public class OrderListDelegate extends BaseMyPullDelegate {
    /**
     * Null until initView runs.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Fields are null when the layout lacks the matching id.
     */
    public static class ViewHolder {
        public View rootView;
        public EditText et_search;
        public ImageView iv_search_select;
        public LinearLayout ll_search;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_search = rootView.findViewById(R.id.et_search);
            this.iv_search_select = rootView.findViewById(R.id.iv_search_select);
            this.ll_search = rootView.findViewById(R.id.ll_search);
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
        }
    }
}
