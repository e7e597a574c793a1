/*
 * Binds activity_iwiller_score and exposes the tab strip tl_2 and the pager vp_score through
 * viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.SlidingTabLayout;

/**
 * One iwiller's scores: my scores and others' scores as tabbed pages.
 */
public class IwillerScoreDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Created once in initView, and viewHolder is null until then.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iwiller_score;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The strip and the pager are separate views, and linking them so that a tab selects its
         * page is done outside this class.
         */
        public SlidingTabLayout tl_2;
        public ViewPager vp_score;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = rootView.findViewById(R.id.tl_2);
            this.vp_score = rootView.findViewById(R.id.vp_score);
        }
    }
}
