/*
 * Binds activity_icopersonnel_management and exposes the search box et_search and the list rv_home
 * through viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * The stores of a city with a search box above them.
 */
public class ICOPersonnelManagementDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icopersonnel_management;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * No text watcher or action listener is attached here, so filtering the list on input is
         * the caller's job.
         */
        public EditText et_search;
        /**
         * rv_home gets its adapter and layout manager from the caller.
         */
        public RecyclerView rv_home;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_search = rootView.findViewById(R.id.et_search);
            this.rv_home = rootView.findViewById(R.id.rv_home);
        }
    }
}
