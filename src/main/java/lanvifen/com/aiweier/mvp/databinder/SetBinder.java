/*
 * Logs the user out. loginout sends the map prepared by getBaseMapWithUid to the loginout endpoint
 * while the delegate's dialog is shown.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.SetDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class SetBinder extends BaseDataBind<SetDelegate> {

    public SetBinder(SetDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable loginout(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // CacheMode.ONLY_REQUEST_NETWORK tells NoHttp to go to the network only and not answer
        // from its cache, so a cached earlier reply cannot stand in for the logout call.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().loginout)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("退出登录")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

}
