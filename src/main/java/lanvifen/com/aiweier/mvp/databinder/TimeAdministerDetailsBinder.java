/*
 * Reads one day's time slots for an iwiller and asks to mark hours on a date as busy. Both methods
 * prepare the inherited baseMap with getBaseMapWithUid, add their keys, and send the map through
 * HttpRequest.Builder. Their distinct codes (291 and NET_CODE_BUSY) let a shared callback separate
 * the replies.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.TimeMangerDetailsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TimeAdministerDetailsBinder extends BaseDataBind<TimeMangerDetailsDelegate> {

    /**
     * Public so callers can match the busy request's reply in RequestCallback against this code.
     */
    public static final int NET_CODE_BUSY = 712;

    public TimeAdministerDetailsBinder(TimeMangerDetailsDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable get_days(boolean isDialog, String iwillerid, String timestamp, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("timestamp", timestamp);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().get_days).setRequestName("获取iwiller某天时间")
                .setShowDialog(isDialog).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }


    /**
     * hours must not be null, since toString is called on it directly.
     */
    public Disposable requestBusy(String iwillerid, String date, List<String> hours, RequestCallback callback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("dates", date);
        // For a standard list, toString gives "[09, 10]", and stripping the brackets sends "09,
        // 10", which is comma-and-space separated. An empty list sends "".
        baseMap.put("mark_time", hours.toString().replace("[", "").replace("]", ""));
        return new HttpRequest.Builder().setRequestCode(NET_CODE_BUSY).setRequestUrl(HttpUrl.getIntance().busy)
                .setRequestName("申请忙碌")
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build()
                .RxSendRequest();
    }
}
