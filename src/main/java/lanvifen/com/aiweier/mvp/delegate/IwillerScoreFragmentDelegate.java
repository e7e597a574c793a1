/*
 * Binds a pull-to-refresh list screen with an empty-state view and a bottom button row into a
 * ViewHolder during initView.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

public class IwillerScoreFragmentDelegate extends BaseMyPullDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Passes the inherited rootView field directly, where the other delegates call
        // getRootView(). It must already hold the inflated layout here, since a null value fails
        // on the first findViewById in the constructor.
        viewHolder = new ViewHolder(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iwiller_score;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;
        public LinearLayout lin_bottom_btn;

        /**
         * Four lookups. An absent id leaves its field null, and a view of another class throws
         * ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
            this.lin_bottom_btn = rootView.findViewById(R.id.lin_bottom_btn);
        }
    }
}
