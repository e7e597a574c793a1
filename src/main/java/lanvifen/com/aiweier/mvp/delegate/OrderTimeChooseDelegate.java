/*
 * Inflates activity_order_time_choose, and its holder keeps only the root view.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Service time screen of one child order. No view of its own is looked up.
 */
public class OrderTimeChooseDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Built so that viewHolder is non-null after initView, as in the other delegates.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_time_choose;
    }

    /**
     * No child views are held, so the screen must find its own views from rootView.
     */
    public static class ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
