/*
 * Supplies the marketing fragment layout and caches its views: a common tab strip, a search field
 * with its icon, a frame container, a market label and a bottom row. initView wraps the root view
 * in a ViewHolder whose public fields callers use directly, and viewHolder stays null until that
 * call.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.lanvifen.mybaselibrary.view.SearchEdittext;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.widget.CommonTabLayout;

public class MarketingDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketing;
    }
    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_2;
        public ImageView iv_search;
        public SearchEdittext et_search;
        public LinearLayout ll_search1;
        public FrameLayout fl_market;
        public TextView tv_market;
        public LinearLayout lin_bottom;

        /**
         * Resolves each view by id once from the given root; instead of a pager this screen keeps
         * the fl_market frame as its content container.
         */
        public ViewHolder(View rootView) {

            this.rootView = rootView;
            tl_2 = rootView.findViewById(R.id.tl_2);
            iv_search = rootView.findViewById(R.id.iv_search);
            et_search = rootView.findViewById(R.id.et_search);
            ll_search1 = rootView.findViewById(R.id.ll_search1);
            fl_market = rootView.findViewById(R.id.fl_market);
            tv_market = rootView.findViewById(R.id.tv_market);
            lin_bottom = rootView.findViewById(R.id.lin_bottom);

        }

    }
}
