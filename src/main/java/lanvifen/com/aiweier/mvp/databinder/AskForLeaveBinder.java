/*
 * Drives the leave screen's two network calls: getleavetype fetches the available leave types, and
 * addleave submits a leave request built from city, store, type, reason and time fields. Both
 * start from the uid-based map, show the delegate's network dialog and hand the reply to the
 * caller's callback.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.AskForLeaveDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class AskForLeaveBinder extends BaseDataBind<AskForLeaveDelegate> {
    public AskForLeaveBinder(AskForLeaveDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable getleavetype(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Uses request code 291 while addleave uses 292, so one callback handling both calls can
        // tell the replies apart by code.
        return new HttpRequest.Builder().setRequestCode(291).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().getleavetype).
                        setRequestName("获取请假类型").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    public Disposable addleave(String cityid, String storeid, String iwillerid, String type,
                               String reason, String createtime, String expiretime, RequestCallback requestCallback) {
        // All seven arguments are put under keys with the same names as the parameters, after
        // getBaseMapWithUid so they land in the map it prepares; createtime and expiretime are
        // passed through unchanged, with no check that one comes before the other.
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("type", type);
        baseMap.put("reason", reason);
        baseMap.put("createtime", createtime);
        baseMap.put("expiretime", expiretime);
        return new HttpRequest.Builder().setRequestCode(292).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().addleave).
                        setRequestName("添加请假").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }
}
