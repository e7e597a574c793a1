/*
 * Binds a home screen made of a BGABanner carousel and four FrameLayout containers into a
 * ViewHolder during initView. Only lookups happen here: no banner data, adapters or child views
 * are set.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class HomeDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public static class ViewHolder {
        public View rootView;
        public BGABanner banner_guide_content;
        /**
         * Four containers numbered 01 to 04. This class only finds them and adds nothing to them.
         */
        public FrameLayout fl_con01;
        public FrameLayout fl_con02;
        public FrameLayout fl_con03;
        public FrameLayout fl_con04;

        /**
         * banner_guide_content has to be a BGABanner in the layout, or the assignment throws
         * ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.banner_guide_content = rootView.findViewById(R.id.banner_guide_content);
            this.fl_con01 = rootView.findViewById(R.id.fl_con01);
            this.fl_con02 = rootView.findViewById(R.id.fl_con02);
            this.fl_con03 = rootView.findViewById(R.id.fl_con03);
            this.fl_con04 = rootView.findViewById(R.id.fl_con04);
        }
    }
}
