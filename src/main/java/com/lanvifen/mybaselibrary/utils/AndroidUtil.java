package com.lanvifen.mybaselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AndroidUtil {

    /**
     * Screen width in px, or in dp when isDp.
     */
    public static int getScreenW(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }

    /**
     * Lets the page run its scripts and keep its storage, and opens its links in the same view.
     */
    public static void webviewRegister(WebView webView, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
