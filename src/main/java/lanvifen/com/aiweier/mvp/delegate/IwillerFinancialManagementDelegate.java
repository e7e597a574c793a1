/*
 * Binds a financial summary screen into a ViewHolder and sets two pieces of initial state: the
 * refresh spinner colors and a hidden details label. initView builds the holder first, then styles
 * swipeRefreshLayout, then hides tv_details. Both later steps dereference viewHolder, so the order
 * must stay. It extends BaseDelegate rather than BaseMyPullDelegate, yet its layout still holds a
 * SwipeRefreshLayout, alongside a SlidingTabLayout and a ViewPager that this class does not
 * connect.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.SlidingTabLayout;

public class IwillerFinancialManagementDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
        initSwipeRefreshLayout();
        // GONE rather than INVISIBLE, so the label also gives up its space in the layout. Like the
        // styling call, it needs the holder built first.
        viewHolder.tv_details.setVisibility(View.GONE);
    }
    /**
     * Uses the same two color resources that GPAndICOFinancialManagementDelegate applies to its
     * sf_financial. Here they go on swipeRefreshLayout.
     */
    private void initSwipeRefreshLayout() {
        viewHolder.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary, R.color.color_f48186);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial_management_iwiller;
    }

    /**
     * Its first fourteen fields and their ids match
     * GPAndICOFinancialManagementDelegate.ViewHolder. It adds balance, due and surplus labels, two
     * FrameLayouts, a tab strip and a pager.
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
        public FrameLayout fl_money;
        public TextView tv_balance;
        public TextView tv_due;
        public TextView tv_surplus;
        public FrameLayout fl_aibi;
        /**
         * tl_2 and vp_money are only looked up here. Nothing in this class attaches the pager to
         * the tab strip.
         */
        public SlidingTabLayout tl_2;
        public ViewPager vp_money;
        public SwipeRefreshLayout swipeRefreshLayout;

        /**
         * A missing id leaves its field null. swipeRefreshLayout must resolve, or
         * initSwipeRefreshLayout throws NullPointerException; the same holds for tv_details in
         * initView.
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
            this.fl_money = rootView.findViewById(R.id.fl_money);
            this.tv_balance = rootView.findViewById(R.id.tv_balance);
            this.tv_due = rootView.findViewById(R.id.tv_due);
            this.tv_surplus = rootView.findViewById(R.id.tv_surplus);
            this.fl_aibi = rootView.findViewById(R.id.fl_aibi);
            this.tl_2 = rootView.findViewById(R.id.tl_2);
            this.vp_money = rootView.findViewById(R.id.vp_money);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        }
    }
}
