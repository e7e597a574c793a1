/*
 * Inflates activity_user_info, and its holder keeps only the root view.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Profile screen delegate for UserInfoBinder. No view of its own is looked up.
 */
public class UserInfoDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Made here so that viewHolder is set after initView.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    public static class ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            // No child view is looked up, so code that fills in the profile must search rootView
            // itself.
            this.rootView = rootView;
        }
    }
}
