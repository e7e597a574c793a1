/*
 * Binds activity_choose_share_imgs and exposes its one list, rv_imgs, through viewHolder after
 * initView.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * The pictures to choose from for a share.
 */
public class ChooseShareImgsDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_share_imgs;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * No adapter or layout manager is set here, and the list shows nothing until the screen
         * using this delegate sets both.
         */
        public RecyclerView rv_imgs;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_imgs = rootView.findViewById(R.id.rv_imgs);
        }
    }
}
