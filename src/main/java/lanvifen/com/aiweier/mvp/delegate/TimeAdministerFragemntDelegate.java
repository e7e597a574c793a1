/*
 * Binds fragment_time_administer and exposes the month label, the left and right images, the
 * weekday row and the day grid through viewHolder. No listener or data is set here.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * One month of the time calendar. TimeAdministerAdapter inflates the same layout for its pages.
 * lin_week, the weekday labels, stays hidden until the page is shown.
 */
public class TimeAdministerFragemntDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_administer;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_time;
        /**
         * iv_left and iv_right get their click handling from the caller.
         */
        public ImageView iv_left;
        public ImageView iv_right;
        /**
         * Held so the caller can make it visible when the page is shown, since this class never
         * changes its visibility.
         */
        public LinearLayout lin_week;
        /**
         * rv_time needs an adapter and a layout manager from the caller before any day appears.
         */
        public RecyclerView rv_time;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_time = rootView.findViewById(R.id.tv_time);
            this.iv_left = rootView.findViewById(R.id.iv_left);
            this.iv_right = rootView.findViewById(R.id.iv_right);
            this.lin_week = rootView.findViewById(R.id.lin_week);
            this.rv_time = rootView.findViewById(R.id.rv_time);
        }
    }
}
