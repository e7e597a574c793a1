/*
 * Holds the two startup requests for the main screen: a version check and a token check. Both are
 * sent with CacheMode.ONLY_REQUEST_NETWORK, so NoHttp fetches them from the network rather than
 * its cache. Each returns the Disposable from RxSendRequest and reports through the caller's
 * callback.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.MainDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MainBinder extends BaseDataBind<MainDelegate> {

    public MainBinder(MainDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * Builds its map with getBaseMap() rather than getBaseMapWithUid(). It then tags the request
     * with model "1" and type "android" and sends it under code 291.
     */
    public Disposable getversion(RequestCallback requestCallback) {
        getBaseMap();
        baseMap.put("model", "1");
        baseMap.put("type", "android");
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getversion)
                .setRequestName("版本更新")
                .setRequestObj(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends only the uid base map with no extra fields. It uses code 292, so a shared callback can
     * tell its reply apart from the version reply's 291.
     */
    public Disposable getToken( RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getToken)
                .setRequestName("验证token")
                .setRequestObj(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
