package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.OrderTimeChooseDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class OrderTimeChooseBinder extends BaseDataBind<OrderTimeChooseDelegate> {
    public OrderTimeChooseBinder(OrderTimeChooseDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Changes the time of a sub-order.
     *
     * @param iwillerid user id
     * @param orderid   parent order id
     * @param sorderid  sub-order id
     * @param dates     weekly time slots
     * @param updates   week interval
     * @param mark_time total order time
     */
    public Disposable update_time_iwiller(String iwillerid, String orderid, String sorderid, String dates, String updates, String mark_time, RequestCallback requestCallback) {
        // dates, updates and mark_time are passed through as given. Their format is up to the
        // caller, and nothing here checks them.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("sorderid", sorderid);
        baseMap.put("dates", dates);
        baseMap.put("updates", updates);
        baseMap.put("mark_time", mark_time);
        // Sets both a dialog and a request name; 291 is the only code this binder uses.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().update_time_iwiller)
                .setRequestName("子订单修改时间")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
