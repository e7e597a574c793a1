/*
 * Sends the account requests for changing the password, changing the bound mobile and fetching a
 * verification code. Each method calls getBaseMapWithUid, adds its form fields to the inherited
 * baseMap and sends it through HttpRequest.Builder. The delegate's network dialog is shown while
 * each request runs. The caller's RequestCallback gets the result, and the returned Disposable
 * comes from RxSendRequest.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.ChangePasswordDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ChangePasswordBinder extends BaseDataBind<ChangePasswordDelegate> {
    public ChangePasswordBinder(ChangePasswordDelegate viewDelegate) {
        super(viewDelegate);
    }
//修改密码
    public Disposable editpasswd(String mobile, String codes, String passwd, String re_passwd, RequestCallback requestCallback) {
        // passwd and re_passwd are both sent as given; nothing in this method compares them or
        // checks the codes value.
        getBaseMapWithUid();
        baseMap.put("mobile", mobile);
        baseMap.put("codes", codes);
        baseMap.put("passwd", passwd);
        baseMap.put("re_passwd", re_passwd);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().editpasswd)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改密码")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
//修改手机号
    public Disposable editmobile( String newmobile, String newcodes, RequestCallback requestCallback) {
        // Only the new number and its code are added to the map here.
        getBaseMapWithUid();
        baseMap.put("newmobile", newmobile);
        baseMap.put("newcodes", newcodes);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().editmobile)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改绑定手机")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
//获取验证码
    public Disposable getcode(String mobile, String type, RequestCallback requestCallback) {
        // Uses request code 292, unlike the two edit calls above, which use 291.
        getBaseMapWithUid();
        baseMap.put("mobile", mobile);
        baseMap.put("type", type);
        // CacheMode.ONLY_REQUEST_NETWORK tells NoHttp to go to the network and not use a cached
        // response, so every call asks the server again. The two edit calls leave the cache mode
        // unset.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getcode)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取验证码")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

}
