/*
 * Binds a pull-to-refresh list screen into a ViewHolder during initView. The screen has a
 * select-all row, a month label and two bottom buttons. It extends BaseMyPullDelegate like the
 * other refreshable screens here, yet sets no spinner colors in this class.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.BaseMyPullDelegate;

public class ICOBudgetDelegate extends BaseMyPullDelegate {
    /**
     * Null until initView has run.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_icobudget;
    }

    public static class ViewHolder {
        public View rootView;
        public CheckedTextView cb_select_all;
        public TextView tv_select_month;
        public LinearLayout lin_select_all;
        /**
         * pull_recycleview, swipeRefreshLayout and no_data use the same ids as in the other
         * BaseMyPullDelegate subclasses shown, so each pull layout names these three views alike.
         */
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;
        public TextView tv_bottom_left;
        public TextView tv_bottom_right;
        public LinearLayout lin_bottom_btn;

        /**
         * Views are resolved once. A missing id leaves a null field, and a view of another class
         * throws ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.cb_select_all = rootView.findViewById(R.id.cb_select_all);
            this.tv_select_month = rootView.findViewById(R.id.tv_select_month);
            this.lin_select_all = rootView.findViewById(R.id.lin_select_all);
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
            this.tv_bottom_left = rootView.findViewById(R.id.tv_bottom_left);
            this.tv_bottom_right = rootView.findViewById(R.id.tv_bottom_right);
            this.lin_bottom_btn = rootView.findViewById(R.id.lin_bottom_btn);
        }
    }
}
