/*
 * Binds activity_set and exposes the settings list rv_set and the button tv_set_commit through
 * viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Settings rows and the logout button.
 */
public class SetDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The rows come from the caller's adapter.
         */
        public RecyclerView rv_set;
        /**
         * A TextView used as the button, with its click listener attached by the caller.
         */
        public TextView tv_set_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_set = rootView.findViewById(R.id.rv_set);
            this.tv_set_commit = rootView.findViewById(R.id.tv_set_commit);
        }
    }
}
