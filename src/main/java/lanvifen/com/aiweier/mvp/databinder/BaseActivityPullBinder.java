/*
 * Gathers the network calls used by screens built on BaseActivityPullDelegate: profile read and
 * edit, avatar upload, message and help lists, token check, store service settings, customer and
 * student comments, share records, sub-order lists, and check-in and check-out. Each method starts
 * from the uid-based map via getBaseMapWithUid and adds its own fields. It then builds an
 * HttpRequest with a code, URL and name and returns the Disposable from RxSendRequest so the
 * caller can cancel it. Paged methods read page and pagesize from the delegate when they are
 * called, and none of the list reads sets a dialog.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;
import com.yanzhenjie.nohttp.rest.CacheMode;

import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.Map;

@SuppressWarnings("all")
public class BaseActivityPullBinder extends BaseDataBind<BaseActivityPullDelegate> {

    /**
     * Request code for deleteCustomerComment, public so callbacks can match the reply against it;
     * unlike the shared codes 291 to 294, only this method uses it.
     */
    public static final int DELETE_CUSTOMER_COMMENT = 375;
    /**
     * Request code for clearMessage; no other method here uses it.
     */
    public static final int CLEAR_MESSAGE = 974;

    public BaseActivityPullBinder(BaseActivityPullDelegate viewDelegate) {
        super(viewDelegate);
    }


    //获取个人资料
    public Disposable data(boolean isHaveDialog, RequestCallback requestCallback) {
        // isHaveDialog decides whether the delegate's network dialog appears, so a background
        // refresh can pass false; nothing beyond the base map is sent.
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().data).
                setShowDialog(isHaveDialog).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("个人资料").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    //消息中心
    public Disposable news(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // String concatenation turns the delegate's current page and pagesize into text, so page 2
        // with pagesize 10 sends "2" and "10". The values are read at call time, so changing page
        // on the delegate before the call is how a different page is requested.
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().news).
                setRequestName("消息中心").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    //帮助中心
    public Disposable help(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Uses the same paging as news; only the URL and request name differ.
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");

        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().help).
                setRequestName("帮助中心").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    //获取婚姻
    public Disposable get_marriage(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The request name covers marriage, computer, English and driving data, yet only the base
        // map is sent; code 292 keeps the reply apart from the 291 calls.
        return new HttpRequest.Builder().setRequestCode(292).setRequestUrl(HttpUrl.getIntance().get_marriage).
                setRequestName("获取婚姻,电脑,英语,驾驶数据").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    public Disposable modify(String marriage,
                             String computer_level,
                             String english_level,
                             String driving_level,
                             String province,
                             String city,
                             String county,
                             String address,
                             String birthday,

                             RequestCallback requestCallback) {
        // All nine profile fields are put on every call under keys matching the parameter names;
        // none is skipped when it is empty or null.
        getBaseMapWithUid();
        baseMap.put("marriage", marriage);
        baseMap.put("computer_level", computer_level);
        baseMap.put("english_level", english_level);
        baseMap.put("driving_level", driving_level);
        baseMap.put("province", province);
        baseMap.put("city", city);
        baseMap.put("county", county);
        baseMap.put("address", address);
        baseMap.put("birthday", birthday);
        return new HttpRequest.Builder().setRequestCode(293).setRequestUrl(HttpUrl.getIntance().modify).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改资料").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    public Disposable modifyImg(Map<String, Object> fileMap, RequestCallback requestCallback) {
        // Hits the same modify URL as the profile edit but with code 294, and this is the only
        // call here that attaches fileMap; no text fields are put, so only the base map travels
        // with the files.
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(294).setRequestUrl(HttpUrl.getIntance().modify).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改资料").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                ).setFileMap(fileMap)
                .build()
                .RxSendRequest();
    }

    //修改门店服务设置
    public Disposable editservice_gp(String storeid,
                                     String isclean,
                                     String istutor,
                                     RequestCallback requestCallback) {
        // Sends the store's clean and tutor flags as given; no dialog is set on this request.
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("isclean", isclean);
        baseMap.put("istutor", istutor);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().editservice_gp).
                setRequestName("修改门店服务设置").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    public Disposable getToken(RequestCallback requestCallback) {
        // Network-only cache mode makes NoHttp bypass its cache, so the token check is never
        // answered from a stored reply.
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(292).setRequestUrl(HttpUrl.getIntance().getToken).
                setRequestName("验证token").
                setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).
                        setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }


    public Disposable get_tousercomment(String iwillerid, String userid, RequestCallback requestCallback) {
        // Pages through comments left by customers, keyed by iwillerid and userid, with page and
        // pagesize taken from the delegate as in news.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("userid", userid);
        baseMap.put("page", viewDelegate.page + "");       //页码
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().get_tousercomment).
                setRequestName("获取我的客户评价").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    public Disposable getiwiller(String storeid, RequestCallback requestCallback) {
        // Looks up by storeid alone and shares code 291 with most of the reads here.
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().getiwiller).
                setRequestName("获取iwiller").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }


    //获取分享记录
    public Disposable getShareRecord(RequestCallback requestCallback, String taskid) {
        // Takes the callback first and taskid second, the reverse of the other methods' parameter
        // order; taskid is the only field added.
        getBaseMapWithUid();
        baseMap.put("taskid", taskid);//营销活动id
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().
                marker_task_sharelist).
                setRequestName("分享记录").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();

    }


    public Disposable sorderlist_tutor_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        // Lists the tutoring sub-orders of one order, adding the delegate's page and pagesize
        // after the ids.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);//订单编号

        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");

        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().
                sorderlist_tutor_iwiller).
                setRequestName("家教子订单").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();

    }

    //签到
    public Disposable orderlist_sign_iwiller(String iwillerid, String orderid, String sorderid, RequestCallback requestCallback) {
        // Check-in and check-out send the same three ids with code 292 and the delegate's dialog;
        // only the URL and name differ, so a callback serving both cannot tell them apart by code.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);//订单编号
        baseMap.put("sorderid", sorderid);//子订单编号
        return new HttpRequest.Builder().setRequestCode(292).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_sign_iwiller).
                        setRequestName("签到").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();

    }

    //签出
    public Disposable orderlist_signed_iwiller(String iwillerid, String orderid, String sorderid, RequestCallback requestCallback) {
        // Mirrors the check-in call above but targets the check-out URL.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);//订单编号
        baseMap.put("sorderid", sorderid);//子订单编号
        return new HttpRequest.Builder().setRequestCode(292).setShowDialog(true).
                setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().orderlist_signed_iwiller).
                        setRequestName("签出").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();

    }


    //精致清洁子订单
    public Disposable sorderlist_clean_iwiller(String iwillerid, String orderid, RequestCallback requestCallback) {
        // Same shape as the tutoring sub-order list but with the cleaning URL; both use code 291.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);//订单编号

        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().
                sorderlist_clean_iwiller).
                setRequestName("精致清洁子订单").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }


    public Disposable getson_comment(String iwillerid, String orderid, RequestCallback requestCallback) {
        // The orderid argument is sent under the key sonid; page and pagesize follow as in news.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("sonid", orderid);
        baseMap.put("page", viewDelegate.page + "");       //页码
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().
                getson_comment).
                setRequestName("学生评价").setRequestObj(baseMap).setRequestCallback(
                        requestCallback
                )
                .build()
                .RxSendRequest();
    }

    /**
     * 删除我的客户评价
     */
    public Disposable deleteCustomerComment(String iwillerid, String commentid, RequestCallback callback) {
        // Sends the iwillerid and commentid of the comment to delete, with no dialog; the reply
        // arrives tagged with DELETE_CUSTOMER_COMMENT.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("commentid", commentid);
        return new HttpRequest.Builder().setRequestCode(DELETE_CUSTOMER_COMMENT).setRequestUrl(HttpUrl.getIntance().
                DELETE_CUSTOMER_COMMENT).
                setRequestName("删除我的客户评价").setRequestObj(baseMap).setRequestCallback(
                        callback
                )
                .build()
                .RxSendRequest();

    }

    /**
     * 清空消息
     */
    public Disposable clearMessage(RequestCallback requestCallback) {
        // Only the base map is sent and no dialog is set; the reply carries the CLEAR_MESSAGE
        // code, so a callback shared with other calls can recognise it.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCallback(requestCallback)
                .setRequestUrl(HttpUrl.getIntance().CLEAR_MESSAGE)
                .setRequestName("清空消息")
                .setRequestObj(baseMap)
                .setRequestCode(CLEAR_MESSAGE)
                .build()
                .RxSendRequest();
    }

}
