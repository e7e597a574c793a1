/*
 * Loads two pieces of home-screen data. getbanner shows the delegate's connection dialog, while
 * newsnum sends without one. Both send only the map from getBaseMapWithUid() and return the
 * request's Disposable.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.HomeDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class HomeBinder extends BaseDataBind<HomeDelegate> {
    public HomeBinder(HomeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * No arguments are added, so the body is whatever getBaseMapWithUid() puts in. The dialog is
     * shown while it runs.
     */
    public Disposable getbanner(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getbanner)
                .setRequestName("获取首页banner")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .build()
                .RxSendRequest();
    }
    /**
     * Sets no dialog, unlike getbanner, and is told apart from it by code 292.
     */
    public Disposable newsnum(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().newsnum)
                .setRequestName("获取首页提醒消息个数")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
