/*
 * Binds the widgets of a pull-to-refresh financial screen into one ViewHolder and sets the spinner
 * colors of its sf_financial refresh layout. initView builds the holder from the root view first
 * and only then styles sf_financial, because the styling step reads the holder. Other code reaches
 * the widgets through the public viewHolder field, which stays null until initView has run.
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

public class GPAndICOFinancialManagementDelegate extends BaseMyPullDelegate {
    /**
     * Null until initView runs, so any caller that touches a widget before then gets a
     * NullPointerException.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
        // Has to follow the holder construction above, since initSwipeRefreshLayout dereferences
        // viewHolder.
        initSwipeRefreshLayout();
    }


    /**
     * Gives the refresh spinner two color resources to cycle through. Only sf_financial is styled
     * here; the holder's swipeRefreshLayout field is not touched by this method.
     */
    private void initSwipeRefreshLayout() {
        viewHolder.sf_financial.setColorSchemeResources(R.color.color_primary, R.color.color_f48186);
    }
    @Override
    protected int getLayoutId() {
        // Every id that ViewHolder looks up has to exist under the root view built from this
        // layout, or the matching field ends up null.
        return R.layout.fragment_gpandico_financial_management;
    }


    /**
     * Resolves each widget once in the constructor, so callers read fields instead of repeating
     * findViewById.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;
        public TextView tv_money;
        public TextView tv_id;
        public TextView tv_details;
        public TextView tv_invite;
        public TextView tv_detail1;
        public TextView tv_money1;
        public LinearLayout lin_detail1;
        public TextView tv_detail2;
        public TextView tv_money2;
        public LinearLayout lin_detail2;
        public TextView tv_detail3;
        public TextView tv_money3;
        public LinearLayout lin_detail3;
        public TextView tv_list_title;
        public RecyclerView pull_recycleview;
        public SwipeRefreshLayout swipeRefreshLayout;
        public RelativeLayout no_data;
        public SwipeRefreshLayout sf_financial;

        /**
         * Each lookup infers its generic type from the target field, so a view of another class
         * under the same id throws ClassCastException at the assignment.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = rootView.findViewById(R.id.tv_title);
            this.tv_money = rootView.findViewById(R.id.tv_money);
            this.tv_id = rootView.findViewById(R.id.tv_id);
            this.tv_details = rootView.findViewById(R.id.tv_details);
            this.tv_invite = rootView.findViewById(R.id.tv_invite);
            this.tv_detail1 = rootView.findViewById(R.id.tv_detail1);
            this.tv_money1 = rootView.findViewById(R.id.tv_money1);
            this.lin_detail1 = rootView.findViewById(R.id.lin_detail1);
            this.tv_detail2 = rootView.findViewById(R.id.tv_detail2);
            this.tv_money2 = rootView.findViewById(R.id.tv_money2);
            this.lin_detail2 = rootView.findViewById(R.id.lin_detail2);
            this.tv_detail3 = rootView.findViewById(R.id.tv_detail3);
            this.tv_money3 = rootView.findViewById(R.id.tv_money3);
            this.lin_detail3 = rootView.findViewById(R.id.lin_detail3);
            this.tv_list_title = rootView.findViewById(R.id.tv_list_title);
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.no_data = rootView.findViewById(R.id.no_data);
            this.sf_financial = rootView.findViewById(R.id.sf_financial);
        }
    }
}
