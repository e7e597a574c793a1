/*
 * Sends the store picker's three lookups: gp by city and key, iwiller by store, and, for an order,
 * the store's staff who can take it. Each method prepares the inherited baseMap with
 * getBaseMapWithUid and adds its keys before building the request. Codes 291, 292 and 295 keep the
 * replies apart in a shared callback.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.SelectHomeDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class SelectHomeBinder extends BaseDataBind<SelectHomeDelegate> {
    public SelectHomeBinder(SelectHomeDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable getgp(String cityid, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("key", key);
        // key is sent alongside cityid unchanged, so any filtering it implies is not applied in
        // this method.
        return new HttpRequest.Builder().setRequestCode(291).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).setRequestUrl(HttpUrl.getIntance().getgp)
                .setRequestName("获取gp").setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }

    public Disposable getiwiller(String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        // No dialog is set here, so this lookup runs under the builder's defaults while the other
        // two show the delegate's dialog.
        return new HttpRequest.Builder().setRequestCode(292).setRequestUrl(HttpUrl.getIntance().getiwiller)
                .setRequestName("获取iwiller").setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * Sends iwillerid, orderid and storeid together to the gp_ico_getcolle endpoint.
     */
    public Disposable gp_ico_getcolle(String iwillerid, String orderid, String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder().setRequestCode(295).setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestUrl(HttpUrl.getIntance().gp_ico_getcolle)
                .setRequestName("获取门店可接单的人员").setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
