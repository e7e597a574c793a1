/*
 * Loads one customer's details and sets a customer-service or client-source iwiller for that
 * customer. Both calls fill the inherited baseMap after getBaseMapWithUid and send it with the
 * delegate's network dialog shown. The detail fetch uses request code 291; the update uses its own
 * public code, 293.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.ClientDetailsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ClientDetailsBinder extends BaseDataBind<ClientDetailsDelegate> {
    public ClientDetailsBinder(ClientDetailsDelegate viewDelegate) {
        super(viewDelegate);
    }

//    获取我的客户详情
    public Disposable get_userdetail(String userid, RequestCallback requestCallback) {
        // Only userid is added, so the request covers that single customer.
        getBaseMapWithUid();
        baseMap.put("userid",userid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().get_userdetail)
                .setRequestName("获取我的客户详情")
                .setDialog(viewDelegate.getNetConnectDialog()).setShowDialog(true)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

    /**
     * Public request code for updateiwiller, so code outside this class can refer to it.
     */
    public static final int ClientDetailsBinder_UPDATE=293;
//    设置客服/客源经理
    public Disposable updateiwiller( RequestCallback requestCallback,int type,String userId,String iwillerId) {
        getBaseMapWithUid();
        // type goes into the map as an int, while userId and iwillerId go in as strings under the
        // lower-case keys userid and iwillerid.
        baseMap.put("type",type);
        baseMap.put("userid",userId);
        baseMap.put("iwillerid",iwillerId);
        return new HttpRequest.Builder()
                .setRequestCode(ClientDetailsBinder_UPDATE)
                .setRequestUrl(HttpUrl.getIntance().updateiwiller)
                .setRequestName("设置客服/客源经理")
                .setRequestObj(baseMap).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

}
