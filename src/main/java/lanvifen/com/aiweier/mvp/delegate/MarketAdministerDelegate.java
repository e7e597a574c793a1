/*
 * Supplies the layout for the market administration screen and caches its views: a sliding tab
 * strip, a search field with its icon, a view pager and a time-range row with start and end
 * labels. getLayoutId names the layout, and initView wraps the root view in a ViewHolder whose
 * public fields callers then use directly.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.lanvifen.mybaselibrary.view.SearchEdittext;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.SlidingTabLayout;

public class MarketAdministerDelegate extends BaseDelegate {
    /**
     * Stays null until initView runs, so any access to these views must come after that call.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_administer;
    }
    public static class ViewHolder {
        public View rootView;
        public SlidingTabLayout tl_2;
        public ImageView iv_search;
        public SearchEdittext et_search;
        public LinearLayout ll_search1;
        public ViewPager vp_market;
        public  LinearLayout selectTimeLayout;
        public TextView tv_start_time;
        public TextView tv_end_time;

        /**
         * Looks each view up once by id from the given root; the time-range row is found under the
         * id lin_time_select and kept as selectTimeLayout.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            tl_2 = rootView.findViewById(R.id.tl_2);
            iv_search = rootView.findViewById(R.id.iv_search);
            et_search = rootView.findViewById(R.id.et_search);
            ll_search1 = rootView.findViewById(R.id.ll_search1);
            vp_market = rootView.findViewById(R.id.vp_market);
            selectTimeLayout=rootView.findViewById(R.id.lin_time_select);
            tv_start_time=rootView.findViewById(R.id.tv_start_time);
            tv_end_time=rootView.findViewById(R.id.tv_end_time);
        }
    }
}
