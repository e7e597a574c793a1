/*
 * Binds activity_main and exposes only the bottom tab bar through viewHolder. No field here holds
 * the fragment container.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.CommonTabLayout;

/**
 * The app shell: the four main fragments go into fl_root and the bottom tabs in tl_2 switch them.
 */
public class MainDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * CommonTabLayout is the app's own widget class, and the tab entries and switch listener
         * are set by the caller.
         */
        public CommonTabLayout tl_2;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = rootView.findViewById(R.id.tl_2);
        }
    }
}
