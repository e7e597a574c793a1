/*
 * Binds fragment_order and exposes the tab strip tl_2 and the pager vp_market through viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.SlidingTabLayout;

/**
 * Order lists, one ViewPager page per service, titled by the tabs above it.
 */
public class OrderDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // viewHolder is null before this call.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    public static class ViewHolder {
        public View rootView;
        public SlidingTabLayout tl_2;
        /**
         * The page count follows whatever adapter the caller sets, and the tabs mirror it only
         * once the caller links tl_2 to this pager.
         */
        public ViewPager vp_market;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = rootView.findViewById(R.id.tl_2);
            this.vp_market = rootView.findViewById(R.id.vp_market);
        }
    }
}
