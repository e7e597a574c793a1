/*
 * Records income from another platform by sending one request built from the caller's values, with
 * the delegate's net dialog shown. It calls getBaseMapWithUid first, then puts seven values into
 * the inherited baseMap and returns the Disposable from RxSendRequest.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.OtherIncomeDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class OtherIncomeBinder extends BaseDataBind<OtherIncomeDelegate> {


    public OtherIncomeBinder(OtherIncomeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * iwiller_name is the first argument but is put sixth; all seven arguments are Strings, so
     * callers must follow the signature order, since a swapped argument would still compile.
     */
    public Disposable addincome(String iwiller_name,String iwillerid, String date,String type,String times,String money , String message, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("date", date);
        baseMap.put("type", type);
        baseMap.put("times", times);
        baseMap.put("money", money);
        baseMap.put("iwiller_name", iwiller_name);
        baseMap.put("message", message);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().addincome)
                .setRequestName("其他平台收入")
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
