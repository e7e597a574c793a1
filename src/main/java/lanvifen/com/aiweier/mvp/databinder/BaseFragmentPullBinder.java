/*
 * Builds and sends the list requests for fragment screens whose paging state sits in a shared
 * BaseFragentPullDelegate. Each public method calls getBaseMapWithUid and then adds its own keys
 * to the inherited baseMap. It hands that map to an HttpRequest.Builder with a request code, URL,
 * name and the caller's RequestCallback, and returns the Disposable from RxSendRequest. Most
 * methods read page and pagesize from the delegate at call time, so the delegate's current values
 * decide which slice is asked for. getiwiller is the only method in this file that shows the
 * delegate's network dialog while the request runs.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class BaseFragmentPullBinder extends BaseDataBind<BaseFragentPullDelegate> {
    public BaseFragmentPullBinder(BaseFragentPullDelegate viewDelegate) {
        super(viewDelegate);
    }


//  测试期数
    public Disposable gettest(String storeid,String iwillerid, RequestCallback requestCallback) {
        // Asks for the latest test periods for one store and iwillerid. getBaseMapWithUid is
        // called before the puts, so storeid, iwillerid and the paging keys are added to baseMap
        // after it runs.
        getBaseMapWithUid();
        baseMap.put("storeid",storeid);
        baseMap.put("iwillerid",iwillerid);
        // page and pagesize are turned into strings with + "": a delegate page of 2 and pagesize
        // of 10 are sent as "2" and "10".
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        // Request code 291 is shared by most methods here, so the code alone does not identify
        // this call. The callback passed in is what receives this particular result.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().gettest)
                .setRequestName("获取最新测评期数")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
//招聘
    public Disposable recruit(String storeid, RequestCallback requestCallback) {
        // Asks for the internal recruitment list for one store, paged the same way as gettest.
        getBaseMapWithUid();
        baseMap.put("storeid",storeid);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().recruit)
                .setRequestName("获取内部招聘")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }



  // IWILlER列表
    public Disposable getiwiller(String storeid, RequestCallback requestCallback) {
        // This call is not paged; only storeid is added, and the delegate's network dialog is
        // shown while it runs.
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getiwiller)
                .setRequestName("获取iwiller")
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

//获取财务收支详细iwiller
    public Disposable getcommission_iwiller(RequestCallback requestCallback) {
        // Asks for the finance income and expense details for iwiller; besides the base map it
        // sends only the paging keys.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getcommission_iwiller)
                .setRequestName("获取财务收支详细iwiller")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }
    /**
     * Request code for the refund income and expense call, public so other code can refer to it.
     * Every other method in this file uses a literal 291 or 292.
     */
    public static final int NET_CODE_TUI_DAN = 372;

    //获取财务退单收支iwiller
    public Disposable getTuiDanShouZhi(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // page and pagesize are put as the delegate's own values, without the + "" string
        // conversion the other paged methods here use.
        baseMap.put("page", viewDelegate.page );
        baseMap.put("pagesize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(NET_CODE_TUI_DAN)
                .setRequestUrl(HttpUrl.getIntance().tui_dan_shou_zhi)
                .setRequestName("获取财务退单收支iwiller")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

    //    获取财务管理管理其他收支详细iwiller
    public Disposable getcommission_iwiller_other(RequestCallback requestCallback) {
        // Asks for the other finance income and expense details, sent with request code 292
        // instead of 291.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getcommission_iwiller_other)
                .setRequestName("获取其他财务收支详细iwiller")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }
//  财务我的下线
    public Disposable getlower_iwiller(RequestCallback requestCallback) {
        // Asks for the finance list of the user's downline, paged from the delegate.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getlower_iwiller)
                .setRequestName("获取财务我的下线")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

//          营销首页
    public Disposable getmarker_index(RequestCallback requestCallback ,String storeid,String key,String status) {
        // Asks for the marketing home list, filtered by status, key and storeid. All three
        // arguments are put as given, with no checks.
        getBaseMapWithUid();
        baseMap.put("status", status);
        baseMap.put("key", key);
        baseMap.put("storeid", storeid);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().marker_index)
                .setRequestName("营销首页")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


//获取心币收支
    public Disposable getcoin_iwiller(RequestCallback requestCallback) {
        // Asks for the heart-coin income and expense list, paged from the delegate.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getcoin_iwiller)
                .setRequestName("获取心币收支")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

//    获取iwiller对他人的测评
public Disposable gettesttoiwiller( String storeid,  String testingsnum, String iwillerid, RequestCallback requestCallback) {
    // Asks for the tests the given iwillerid made of others for one testingsnum. It sends the same
    // keys as gettestiwillerto; only the URL and request name differ.
    getBaseMapWithUid();
    baseMap.put("storeid",storeid);
    baseMap.put("testingsnum",testingsnum);
    baseMap.put("iwillerid",iwillerid);
    baseMap.put("page", viewDelegate.page + "");
    baseMap.put("pagesize", viewDelegate.pagesize + "");
    return new HttpRequest.Builder()
            .setRequestCode(291)
            .setRequestUrl(HttpUrl.getIntance().gettesttoiwiller)
            .setRequestName("获取iwiller对他人的测评")
            .setRequestObj(baseMap)
            .setRequestCallback(requestCallback)
            .build().RxSendRequest();
}
//    获取他人对iwiller的测评
public Disposable gettestiwillerto(String storeid, String testingsnum,String iwillerid, RequestCallback requestCallback) {
    // The mirror of gettesttoiwiller: it asks for tests others made of the given iwillerid, using
    // the same storeid, testingsnum, iwillerid and paging keys.
    getBaseMapWithUid();
    baseMap.put("storeid",storeid);
    baseMap.put("testingsnum",testingsnum);
    baseMap.put("iwillerid",iwillerid);
    baseMap.put("page", viewDelegate.page + "");
    baseMap.put("pagesize", viewDelegate.pagesize + "");
    return new HttpRequest.Builder()
            .setRequestCode(291)
            .setRequestUrl(HttpUrl.getIntance().gettestiwillerto)
            .setRequestName("获取他人对iwiller的测评")
            .setRequestObj(baseMap)
            .setRequestCallback(requestCallback)
            .build().RxSendRequest();
}
}
