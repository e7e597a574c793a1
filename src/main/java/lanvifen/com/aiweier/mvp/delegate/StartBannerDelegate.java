/*
 * Holds the views of a start screen made of two BGABanner widgets, one under each of the
 * background and foreground ids, plus a skip text and an enter button. initView binds them into
 * viewHolder, and the screen's logic configures the banners and button clicks through it.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class StartBannerDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_banner;
    }

    public static class ViewHolder {
        public View rootView;
        public BGABanner banner_guide_background;
        public BGABanner banner_guide_foreground;
        public TextView tv_guide_skip;
        public Button btn_guide_enter;

        /**
         * Each lookup is typed by its field, so both banner ids must name BGABanner views and
         * btn_guide_enter a Button, or the assignment throws ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.banner_guide_background = rootView.findViewById(R.id.banner_guide_background);
            this.banner_guide_foreground = rootView.findViewById(R.id.banner_guide_foreground);
            this.tv_guide_skip = rootView.findViewById(R.id.tv_guide_skip);
            this.btn_guide_enter = rootView.findViewById(R.id.btn_guide_enter);
        }
    }

    /**
     * Null until initView assigns it.
     */
    public StartBannerDelegate.ViewHolder viewHolder;
}
