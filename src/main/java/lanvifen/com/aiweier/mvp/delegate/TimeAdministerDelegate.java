/*
 * Inflates activity_time_administer and binds a ViewPager, a counter text and a busy view into
 * viewHolder during initView. The pager's adapter and page logic are attached elsewhere through
 * these public fields.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class TimeAdministerDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_administer;
    }

    public static class ViewHolder {
        public View rootView;
        public ViewPager vp_time;
        public TextView tv_radiu_num;
        /**
         * busy is held as a plain View, so any view type under that id fits.
         */
        public View busy;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.vp_time = rootView.findViewById(R.id.vp_time);
            this.tv_radiu_num = rootView.findViewById(R.id.tv_radiu_num);
            this.busy = rootView.findViewById(R.id.busy);
        }
    }

    /**
     * Null until initView assigns it.
     */
    public TimeAdministerDelegate.ViewHolder viewHolder;
}
