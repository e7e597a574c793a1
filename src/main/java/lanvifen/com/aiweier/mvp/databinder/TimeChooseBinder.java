/*
 * Builds and sends four scheduling requests for the user given as iwillerid, each as an
 * HttpRequest sent with RxSendRequest. Every method first calls getBaseMapWithUid, then puts its
 * own parameters into the inherited baseMap, and then passes that map to setRequestObj, so that
 * call has to come before the puts. The view delegate supplies the connect dialog each request
 * shows, and the caller's RequestCallback receives the outcome. The returned Disposable lets the
 * caller dispose the running request. Each method passes a different request code: 291, 292, 293
 * and NET_CODE_CANCEL_BUSY.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.TimeChooseDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class TimeChooseBinder extends BaseDataBind<TimeChooseDelegate> {


    /**
     * Request code of cancelBusy. It is public, so code outside this class can compare against the
     * same value that cancelBusy passes to setRequestCode.
     */
    public static final int NET_CODE_CANCEL_BUSY = 0x302;
    public TimeChooseBinder(TimeChooseDelegate viewDelegate) {

        super(viewDelegate);
    }


    /**
     * 子订单修改时间
     */
    public Disposable update_time_iwiller(String iwillerid, String orderid, String sorderid, String dates, String updates, String mark_time, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("orderid",orderid);
        baseMap.put("sorderid",sorderid);
        baseMap.put("dates",dates);
        baseMap.put("updates",updates);
        baseMap.put("mark_time",mark_time);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().update_time_iwiller)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("子订单修改时间")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends iwillerid and timestamp to calendar_days under request code 292. It differs from
     * get_days only in URL, request code and request name.
     */
    public Disposable calendar_days(String iwillerid, String timestamp, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("timestamp",timestamp);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().calendar_days)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("子订单修改时间")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 获取iwiller某天时间
     */
    public Disposable get_days(String iwillerid, String timestamp, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("timestamp",timestamp);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().get_days)
                .setRequestName("获取iwiller某天时间")
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 取消忙碌
     */
    public Disposable cancelBusy(String iwillerid, String date,String hours, RequestCallback callback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("dates",date);
        // Strips every square bracket from hours, so a list-style string such as "[9, 10]" is sent
        // as "9, 10". A null hours throws a NullPointerException here, before any request is
        // built.
        baseMap.put("mark_time", hours.replace("[","").replace("]",""));
        baseMap.put("type","2");
        return new HttpRequest.Builder()
                .setRequestCode(NET_CODE_CANCEL_BUSY)
                .setRequestUrl(HttpUrl.getIntance().busy)
                .setRequestName("取消忙碌")
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build()
                .RxSendRequest();
    }



}
