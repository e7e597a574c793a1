/*
 * Builds and sends the network requests behind an order's detail screen: detail lookups for
 * tutoring and cleaning orders, sign-in and sign-out of a sub-order, sub-order lists, accepting or
 * rejecting an order, listing and assigning staff, and changing payments and the share proportion.
 * Every method follows one path: it calls getBaseMapWithUid, puts its own keys into the inherited
 * baseMap, fills an HttpRequest.Builder with a request code, URL, that map and the caller's
 * callback, and returns the Disposable from RxSendRequest. baseMap is one field shared by all
 * methods, so each request's parameters are put into it just before that request is built.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.OrderDetailDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * Holds no state of its own beyond what BaseDataBind gives it; the view delegate passed in here
 * supplies the net dialog that most requests below show while they run.
 */
public class OrderDetailBinder extends BaseDataBind<OrderDetailDelegate> {
    public OrderDetailBinder(OrderDetailDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Tutoring order details.
     *
     * @param iwillerid user id
     * @param orderid   order id
     */
    public Disposable orderdetails_tutor_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        // Comes before the puts in every method here, so the entries it provides and this
        // request's own keys are all in baseMap when setRequestObj takes the map.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Code 291 is used by all four detail lookups in this class (tutoring and cleaning,
        // iwiller and gp), so the code alone does not tell a response from one of them apart from
        // the others.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderdetails_tutor_iwiller)
                .setRequestName("家教订单详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Cleaning order details.
     *
     * @param iwillerid user id
     * @param orderid   order id
     */
    public Disposable orderdetails_clean_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        // Sends the same keys as the tutoring lookup above; only the URL and the request name
        // differ.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderdetails_clean_iwiller)
                .setRequestName("家洁订单详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Signs in to a sub-order (time slot).
     *
     * @param iwillerid user id
     * @param orderid   order id
     * @param sorderid  sub-order id
     */
    public Disposable orderlist_sign_iwiller(String iwillerid, String orderid, String sorderid, RequestCallback requestCallback) {
        // Sign-in sends sorderid on top of the order id, which is what narrows the request from
        // the whole order to one sub-order.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("sorderid", sorderid);
        // Sign-in and sign-out share code 294, distinct from the detail lookups' 291.
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_sign_iwiller)
                .setRequestName("签到")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Signs out of a sub-order (time slot).
     *
     * @param iwillerid user id
     * @param orderid   order id
     * @param sorderid  sub-order id
     */
    public Disposable orderlist_signed_iwiller(String iwillerid, String orderid, String sorderid, RequestCallback requestCallback) {
        // Builds exactly the same map as sign-in; the orderlist_signed_iwiller URL is the only
        // thing separating the two requests.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("sorderid", sorderid);
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_signed_iwiller)
                .setRequestName("签出")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Sub-order list of a tutoring order (first page of five).
     *
     * @param iwillerid user id
     * @param orderid   parent order id
     */
    public Disposable sorderlist_tutor_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Paging is fixed here rather than taken from the caller: page "1" and pagesize "5" are
        // put as strings, so this request only ever asks for the first page of five and there is
        // no argument for fetching later pages.
        baseMap.put("page", "1");
        baseMap.put("pagesize", "5");
        // Code 292 is shared with the cleaning sub-order list below.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().sorderlist_tutor_iwiller)
                .setRequestName("家教子订单")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Sub-order list of a cleaning order (first page of five).
     *
     * @param iwillerid user id
     * @param orderid   parent order id
     */
    public Disposable sorderlist_clean_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // Same fixed first page of five as the tutoring sub-order list.
        baseMap.put("page", "1");
        baseMap.put("pagesize", "5");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().sorderlist_clean_iwiller)
                .setRequestName("家洁子订单")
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
        // status and reason are put exactly as given, with no check in this method on their
        // values.
        baseMap.put("status", status);
        baseMap.put("reason", reason);
        // This request uses 293, while the method of the same name and parameters in
        // OrderListBinder sends 292.
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_send_iwiller)
                .setRequestName("同意或拒绝订单")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Tutoring order details in order management.
     *
     * @param iwillerid user id
     * @param orderid   tutoring order id
     */
    public Disposable orderdetails_tutor_gp(String iwillerid, String orderid,  RequestCallback requestCallback) {
        // Sends the same two ids as the iwiller detail lookups; only the gp URL differs.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderdetails_tutor_gp)
                .setRequestName("订单管理家洁订单详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Cleaning order details in order management.
     *
     * @param iwillerid user id
     * @param orderid   cleaning order id
     */
    public Disposable orderdetails_clean_gp(String iwillerid, String orderid, RequestCallback requestCallback) {
        // Mirrors the tutoring gp lookup above with the cleaning gp URL.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderdetails_clean_gp)
                .setRequestName("订单管理家洁订单详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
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
        // storeid is sent by this request and by addorder_send_ico, and by no other method in this
        // class.
        baseMap.put("storeid", storeid);
        // Code 295 here, while the same-named request in OrderListBinder uses 293.
        return new HttpRequest.Builder()
                .setRequestCode(295)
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
        // Both assignment requests share code 296; this gp version sends no storeid.
        return new HttpRequest.Builder()
                .setRequestCode(296)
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
        // The ico assignment adds storeid to the same two ids sent by the gp version.
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(296)
                .setRequestUrl(HttpUrl.getIntance().addorder_send_ico)
                .setRequestName("ico分配订单")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Changes the payment of an order.
     */
    public Disposable upordermoney(String iwillerid, String orderid,String money,String comment, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        // The comment argument goes out under the key "message", not "comment".
        baseMap.put("money", money);
        baseMap.put("message", comment);
        // Code 297 is used by this request alone in this class.
        return new HttpRequest.Builder()
                .setRequestCode(297)
                .setRequestUrl(HttpUrl.getIntance().upordermoney)
                .setRequestName("订单修改付款")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * Supplementary payment for a sub-order.
     */
    public Disposable order_pay_supplement(String iwillerid, String orderid,String sorderid,String money,String comment, RequestCallback requestCallback) {
        // Sends the same money and "message" keys as upordermoney, plus sorderid to target one
        // sub-order.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("sorderid", sorderid);
        baseMap.put("money", money);
        baseMap.put("message", comment);
        // Has its own code 304 though it reuses upordermoney's request name.
        return new HttpRequest.Builder()
                .setRequestCode(304)
                .setRequestUrl(HttpUrl.getIntance().order_pay_supplement)
                .setRequestName("订单修改付款")
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Public so callers can match the share-proportion response against it; every other code in
     * this class is a literal inside its method.
     */
    public static final int NET_CODE_FENPEI_BILI = 369;

    /**
     * Sets the share proportion of an order.
     */
    public Disposable fenpeiBili(String item_id,String iwillerid, String orderid, String proportion, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // item_id is sent by this request only.
        baseMap.put("item_id", item_id);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("proportion", proportion);
        // Unlike the other requests in this class, this builder calls neither setShowDialog,
        // setDialog nor setRequestName.
        return new HttpRequest.Builder()
                .setRequestCode(NET_CODE_FENPEI_BILI)
                .setRequestUrl(HttpUrl.getIntance().uporderproportion)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


}
