/*
 * Binds activity_web and exposes the WebView through viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.webkit.WebView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * One WebView filling the screen.
 */
public class WebDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * Settings such as JavaScript and the page to load are applied by the caller, and this
         * class leaves the WebView at its defaults.
         */
        public WebView webView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.webView = rootView.findViewById(R.id.webView);
        }
    }
}
