/*
 * Handles leave entries for a store. getleave fetches the entries for a city and store.
 * leavestatus sends a status and a reason for one entry, identified by leaveid. Both start from
 * getBaseMapWithUid(), put their string arguments into baseMap and return the request's
 * Disposable. leavestatus always shows the delegate's connection dialog, while getleave lets the
 * caller decide.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.GPAskForLeaveDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class GPAskForLeaveBinder extends BaseDataBind<GPAskForLeaveDelegate> {
    public GPAskForLeaveBinder(GPAskForLeaveDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Sent under code 291 so its callback can be told apart from the list fetch at 292. The reason
     * string is sent as given.
     */
    public Disposable leavestatus(String storeid, String leaveid, String status, String reason, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("leaveid", leaveid);
        baseMap.put("status", status);
        baseMap.put("reason", reason);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().leavestatus)
                .setRequestName("请假人员审核")
                .setRequestObj(baseMap)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * isShow only switches the dialog on or off; the delegate's dialog is passed in either way.
     * For example, calling with false sends the same request without showing it.
     */
    public Disposable getleave(boolean isShow, String cityid, String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("cityid", cityid);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getleave)
                .setRequestName("获取请假人员列表")
                .setRequestObj(baseMap)
                .setShowDialog(isShow)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
