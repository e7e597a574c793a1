/*
 * Binds activity_show_big_img and exposes the image pager vp_imgs through viewHolder once initView
 * has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Big image screen: the pictures, one a page.
 */
public class ShowBigImgDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The caller sets which picture opens first, for example with setCurrentItem after
         * attaching the adapter.
         */
        public ViewPager vp_imgs;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.vp_imgs = rootView.findViewById(R.id.vp_imgs);
        }
    }
}
