/*
 * Runs a single search request against the getgp URL, filtered by city and a key string. It
 * returns the request's Disposable.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.ICOPersonnelManagementDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ICOPersonnelManagementBinder extends BaseDataBind<ICOPersonnelManagementDelegate> {
    public ICOPersonnelManagementBinder(ICOPersonnelManagementDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * isDialog decides whether the delegate's connection dialog is shown. key is sent as given, so
     * an empty key sends an empty filter rather than omitting it.
     */
    public Disposable getgp(boolean isDialog, String cityid, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("key", key);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getgp)
                .setRequestName("获取gp")
                .setShowDialog(isDialog)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
