/*
 * Binds activity_choose_year_and_month and exposes only the year pager, vp_years, through
 * viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * One page per year; the pages come from ChooseYearVPAdapter.
 */
public class ChooseYearAndMonthDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Built after the root view is inflated, so reading viewHolder earlier gives null.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_year_and_month;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The pager shows no pages until an adapter is set on it from outside this class.
         */
        public ViewPager vp_years;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.vp_years = rootView.findViewById(R.id.vp_years);
        }
    }
}
