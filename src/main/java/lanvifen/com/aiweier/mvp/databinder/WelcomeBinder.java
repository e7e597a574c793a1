/*
 * Sends the three start-up requests: login with mobile and passwd, the start image fetch, and
 * token verification. login and getstart build on baseMap after getBaseMap, and getToken after
 * getBaseMapWithUid. All three send through HttpRequest with CacheMode.ONLY_REQUEST_NETWORK, so
 * NoHttp answers from the network and not from its cache. Only login shows the delegate's connect
 * dialog; the other two set neither setShowDialog nor a dialog.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.WelcomeDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class WelcomeBinder extends BaseDataBind<WelcomeDelegate> {


    public WelcomeBinder(WelcomeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 登陆
     */
    public Disposable login(String mobile, String passwd, RequestCallback requestCallback) {
        // getBaseMap runs before the two puts, so the credentials land in the map that
        // setRequestObj sends.
        getBaseMap();
        baseMap.put("mobile", mobile);
        baseMap.put("passwd", passwd);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().login)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户登录")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 获取启动页
     */
    public Disposable getstart(RequestCallback requestCallback) {
        // getstart adds no parameters of its own, so the request body is whatever getBaseMap
        // leaves in baseMap.
        getBaseMap();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getstart)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setRequestName("启动图片")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }


    /**
     * 验证token
     */
    public Disposable getToken(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().getToken)
                .setRequestName("验证token")
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }






}
