/*
 * Runs the two network calls of a password-reset screen. getcode asks the server for a code for a
 * mobile number, and forgetpwd sends the mobile number, a code string and a new password. Each
 * method first calls getBaseMap() and then adds its own keys to the inherited baseMap, which
 * becomes the request body. Both build an HttpRequest that goes only to the network, not the
 * cache, and shows the delegate's connection dialog. Each returns the RxJava Disposable so the
 * caller can dispose of the request.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.ForgetPassWordDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ForgetPassWordBinder extends BaseDataBind<ForgetPassWordDelegate> {
    public ForgetPassWordBinder(ForgetPassWordDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * The three arguments are put into baseMap as they are, after getBaseMap() has prepared it.
     * The callback is registered under request code 291.
     */
    public Disposable forgetpwd(String mobile, String codes, String passwd, RequestCallback requestCallback) {
        getBaseMap();
        baseMap.put("mobile", mobile);
        baseMap.put("codes", codes);
        baseMap.put("passwd", passwd);

        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().forgetpwd)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户忘记密码")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    public Disposable getcode(String mobile, RequestCallback requestCallback) {
        getBaseMap();
        baseMap.put("mobile", mobile);
        // The fixed type value forgetpwd goes with the mobile number. This request has the same
        // request name as forgetpwd, so only its code, 292, tells the two apart.
        baseMap.put("type", "forgetpwd");

        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getcode)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户忘记密码")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
