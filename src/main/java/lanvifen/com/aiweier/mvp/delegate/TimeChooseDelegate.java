/*
 * Inflates activity_time_choose and binds two RecyclerViews, one for days and one for hours, plus
 * a commit text into viewHolder in initView. Adapters and the commit listener are set elsewhere
 * through the holder's public fields.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class TimeChooseDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_choose;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView rv_day;
        public RecyclerView rv_hour;
        public TextView tv_commit;

        /**
         * Resolves all three views once, so later access is a field read and not a repeated
         * lookup.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_day = rootView.findViewById(R.id.rv_day);
            this.rv_hour = rootView.findViewById(R.id.rv_hour);
            this.tv_commit = rootView.findViewById(R.id.tv_commit);

        }
    }

    /**
     * Null until initView assigns it.
     */
    public TimeChooseDelegate.ViewHolder viewHolder;
}
