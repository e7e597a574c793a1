/*
 * Shows a web page in a WebView whose address comes from one of two launch forms. The Activity
 * form of startAct passes id, idname and type extras and starts for a result, and getIntentData
 * then joins them onto baseUrl by string concatenation. The varargs form builds a Uri under
 * baseUrl with path files/files/<path> plus the name/value pairs and passes it under KEY_URI.
 * bindEvenListener resolves the URL, registers the WebView, installs a chrome client that retitles
 * the toolbar from the page title, and loads the page. Back walks the WebView's history before
 * leaving, and onDestroy tears the view down.
 */
package lanvifen.com.aiweier.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.SaveUtil;

import lanvifen.com.aiweier.mvp.databinder.WebBinder;
import lanvifen.com.aiweier.mvp.delegate.WebDelegate;
import lanvifen.com.aiweier.network.HttpUrl;
import lanvifen.com.aiweier.utils.UiHeplUtils;

public class WebActivity extends BaseDataBindActivity<WebDelegate, WebBinder> {

    String url;

    public static void startAct(Activity activity, String id, String idname,
                                String type, int requestCode) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("idname", idname);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAct(Context context, String path, String... nameValuePair) {
        Intent intent = new Intent(context, WebActivity.class);
        String[] split = HttpUrl.getIntance().baseUrl.split("://");
        String scheme = split[0];
        String authority = split[1];
        Uri.Builder b = new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(authority)
                .path("files/files/" + path);
        // Pairs are checked before anything is launched; ("uid","7","token","t") yields
        // ?uid=7&token=t, and an odd count throws.
        if (nameValuePair.length % 2 != 0) {
            throw new IllegalArgumentException("可变参数nameValuePair需要成对出现");
        }
        for (int i = 0; i < nameValuePair.length; i += 2) {
            b.appendQueryParameter(nameValuePair[i], nameValuePair[i + 1]);
        }
        Uri uri = b.build();
        intent.putExtra(KEY_URI, uri);
        context.startActivity(intent);
    }

    private static final String KEY_URI = "URI";

    private void getIntentData() {
        Intent intent = getIntent();
        Parcelable parcelable = intent.getParcelableExtra(KEY_URI);
        // No Uri extra means the Activity form was used. Its values are joined raw: type "index",
        // idname "userid" and id "5" give baseUrl/files/files/index?uid=<saved uid>&userid=5.
        if (parcelable == null) {
            String id = intent.getStringExtra("id");
            String idname = intent.getStringExtra("idname");
            String type = intent.getStringExtra("type");
            url = HttpUrl.getIntance().baseUrl + "/" + "files/files/" + type
                    + "?uid=" + SaveUtil.getInstance().getString("uid") + "&" + idname + "=" + id;
        } else {
            Uri uri = intent.getParcelableExtra(KEY_URI);
            url = uri.toString();
        }
        // query parameters may carry the token, so only the base address is logged
        Log.i("WebActivity", "url : " + Uri.parse(url).buildUpon().clearQuery().build());
    }

    @Override
    protected Class<WebDelegate> getDelegateClass() {
        return WebDelegate.class;
    }

    @Override
    public WebBinder getDataBinder(WebDelegate viewDelegate) {
        return new WebBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("详情"));
        // The URL must be resolved before loadUrl below reads the field.
        getIntentData();
        UiHeplUtils.webviewRegister(viewDelegate.viewHolder.webView);
        viewDelegate.viewHolder.webView.setWebChromeClient(wvcc);
        viewDelegate.viewHolder.webView.loadUrl(url);
    }

    /**
     * Replaces the fixed "详情" toolbar title with the page's own title once the WebView reports it.
     */
    WebChromeClient wvcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            initToolbar(new ToolbarBuilder().setTitle(title));
        }
    };


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
    }

    @Override
    public void onBackPressed() {
        if (viewDelegate.viewHolder.webView.canGoBack()) {
            viewDelegate.viewHolder.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before the base class finishes
        // destroying the activity.
        viewDelegate.viewHolder.webView.removeAllViews();
        viewDelegate.viewHolder.webView.destroy();
        super.onDestroy();
    }
}
