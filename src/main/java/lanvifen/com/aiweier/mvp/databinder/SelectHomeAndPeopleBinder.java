/*
 * Loads the full store list for the store-and-people picker. get sends only the map prepared by
 * getBaseMapWithUid to the getall_store endpoint, with the delegate's dialog shown.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.SelectHomeAndPeopleDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class SelectHomeAndPeopleBinder extends BaseDataBind<SelectHomeAndPeopleDelegate> {
    /**
     * Public so that callers can compare the code passed back to RequestCallback with the value
     * this class gives to setRequestCode.
     */
    public static final int GET = 111;
    public SelectHomeAndPeopleBinder(SelectHomeAndPeopleDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable get(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(GET).setRequestUrl(HttpUrl.getIntance().getall_store).setRequestName("获取所有门店")
                .setRequestObj(baseMap).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
