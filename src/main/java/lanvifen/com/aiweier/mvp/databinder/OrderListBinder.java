/*
 * Sends the requests behind the order list screen: paged lists of tutoring, cleaning and all
 * orders, plus actions started from the list such as accepting, cancelling, assigning, listing
 * store staff and confirming payment. Each method calls getBaseMapWithUid, puts its keys into the
 * inherited baseMap and builds an HttpRequest whose RxSendRequest returns a Disposable for the
 * caller. The list requests read page and pagesize from the view delegate at call time, so the
 * delegate's paging fields must be set before each call. The list requests and orderCancel set no
 * dialog, while the other actions show the delegate's net dialog.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.OrderListDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * Request codes are chosen inside this class; several methods repeated from OrderDetailBinder
 * carry different numbers here, so a code's meaning depends on which binder sent it.
 */
public class OrderListBinder extends BaseDataBind<OrderListDelegate> {
    public OrderListBinder(OrderListDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Tutoring order list (personal center), paged by the delegate.
     *
     * @param iwillerid user id
     * @param status    order status
     * @param key       list type
     */
    public Disposable orderlist_tutor_iwiller(String iwillerid, String status, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("status", status);
        baseMap.put("key", key);
        // Both values are turned into strings with + "", so page 3 and pagesize 10 on the delegate
        // become "3" and "10"; the strings are made at call time, so changing the delegate
        // afterwards does not alter this request.
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        // The four status-filtered lists share code 291 and show no dialog.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().orderlist_tutor_iwiller)
                .setRequestName("家教订单列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Cleaning order list (personal center), paged by the delegate.
     *
     * @param iwillerid user id
     * @param status    order status
     * @param key       list type
     */
    public Disposable orderlist_clean_iwiller(String iwillerid, String status, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("status", status);
        baseMap.put("key", key);
        // Paging comes from the same delegate fields as the tutoring list.
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().orderlist_clean_iwiller)
                .setRequestName("家洁订单列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Accepts or rejects an order.
     *
     * @param iwillerid id of the person taking the order
     * @param orderid   order id
     * @param status    acceptance status
     * @param reason    reason for rejection
     */
    public Disposable orderlist_send_iwiller(String iwillerid, String orderid, String status, String reason, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("status", status);
        baseMap.put("reason", reason);
        // Code 292 keeps this action's response apart from the lists' 291 in this class.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_send_iwiller)
                .setRequestName("同意或拒绝订单")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Cleaning order list in order management, paged by the delegate.
     *
     * @param iwillerid user id
     * @param status    order status
     * @param key       list type
     */
    public Disposable orderlist_clean_gp(String iwillerid, String status, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("status", status);
        baseMap.put("key", key);
        baseMap.put("page", viewDelegate.page + "");
        // The gp lists page exactly like the personal-center lists, from the delegate's page and
        // pagesize.
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().orderlist_clean_gp)
                .setRequestName("订单管理家洁订单列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Tutoring order list in order management, paged by the delegate.
     *
     * @param iwillerid user id
     * @param status    order status
     * @param key       list type
     */
    public Disposable orderlist_tutor_gp(String iwillerid, String status, String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("status", status);
        baseMap.put("key", key);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().orderlist_tutor_gp)
                .setRequestName("订单管理家教订单列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Public so callers can recognise the all-orders response, whose 705 differs from the 291 used
     * by the other lists.
     */
    public static final int NET_CODE_ORDER_LIST_ALL = 705;

    /**
     * All orders in order management, paged by the delegate.
     *
     * @param iwillerid user id
     * @param key       list type
     */
    public Disposable orderlist_all_gp(String iwillerid, String key, RequestCallback callback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("key", key);
        // status is not a parameter here; it is fixed at the int 100, put as a number while every
        // other value in this file is put as a string.
        baseMap.put("status", 100);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(NET_CODE_ORDER_LIST_ALL)
                .setRequestUrl(HttpUrl.getIntance().orderlist_all_gp)
                .setRequestName("全部订单")
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }



    /**
     * Public so callers can match the cancel response against it.
     */
    public static final int NET_CODE_ORDER_CANCEL = 2934;

    /**
     * Cancels an order.
     */
    public Disposable orderCancel(String iwillerid, String orderid, RequestCallback callback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Cancelling sets no dialog, unlike the other order actions in this class.
        return new HttpRequest.Builder()
                .setRequestCode(NET_CODE_ORDER_CANCEL)
                .setRequestUrl(HttpUrl.getIntance().order_cancel)
                .setRequestName("取消订单")
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /**
     * Staff of a store who can take the order (used by both gp and ico).
     *
     * @param iwillerid user id
     * @param orderid   order id
     * @param storeid   store id
     */
    public Disposable gp_ico_getcolle(String iwillerid, String orderid, String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("storeid", storeid);
        // Code 293 here, while the same-named request in OrderDetailBinder uses 295.
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestUrl(HttpUrl.getIntance().gp_ico_getcolle)
                .setRequestName("获取门店可接单的人员")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Assigns an order as gp.
     */
    public Disposable addorder_send_gp(String iwillerid, String orderid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Both assignment requests share code 294; the ico version below adds storeid.
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setRequestUrl(HttpUrl.getIntance().addorder_send_gp)
                .setRequestName("gp分配订单")
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Assigns an order as ico to a store.
     */
    public Disposable addorder_send_ico(String iwillerid, String orderid, String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setRequestUrl(HttpUrl.getIntance().addorder_send_ico)
                .setRequestName("ico分配订单")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Confirms that an order has been paid.
     */
    public Disposable order_pay_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Both order_pay_iwiller overloads use code 295 and the same URL; this one sends only the
        // two ids.
        return new HttpRequest.Builder()
                .setRequestCode(295)
                .setRequestUrl(HttpUrl.getIntance().order_pay_iwiller)
                .setRequestName("确认已付款")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }



    /**
     * Confirms that an order has been paid, with amount and message.
     */
    public Disposable order_pay_iwiller(String iwillerid, String orderid, String money, String msg, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // The longer overload adds money, and puts msg under the key "message".
        baseMap.put("money", money);
        baseMap.put("message", msg);
        return new HttpRequest.Builder()
                .setRequestCode(295)
                .setRequestUrl(HttpUrl.getIntance().order_pay_iwiller)
                .setRequestName("确认已付款")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


}
