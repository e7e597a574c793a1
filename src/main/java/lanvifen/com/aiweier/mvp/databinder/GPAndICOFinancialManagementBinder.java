/*
 * Fetches finance data in two scopes. The _gp methods filter by city, store and month, and the
 * _ico methods filter by city and month only. In each pair, the statistics call (code 291) sends
 * just the filters. The detail call (code 292) also sends paging, read from the delegate's page
 * and pagesize fields at the moment it is called, so the delegate must set those fields before it
 * asks for another page. Every method starts from getBaseMapWithUid(), sets no dialog, and returns
 * the request's Disposable.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.GPAndICOFinancialManagementDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class GPAndICOFinancialManagementBinder extends BaseDataBind<GPAndICOFinancialManagementDelegate> {
    public GPAndICOFinancialManagementBinder(GPAndICOFinancialManagementDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * page and pagesize are turned into strings by concatenation, so a page of 3 and a pagesize of
     * 10 go out as "3" and "10". Because they are read now, a later change on the delegate does
     * not affect this request.
     */
    public Disposable getfinancedetali_gp(String cityid, String storeid, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("month", month);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getfinancedetali_gp)
                .setRequestName("获取财务详细gp")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Uses the same three filters as getfinancedetali_gp but sends no paging keys, so it stays the
     * same whatever page the delegate is on.
     */
    public Disposable getfinance_gp(String cityid, String storeid, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("month", month);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getfinance_gp)
                .setRequestName("获取财务统计gp")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Like the gp detail call without storeid. Paging again comes from the delegate's current page
     * and pagesize, e.g. page 1 with pagesize 20 sends "1" and "20".
     */
    public Disposable getfinancedetali_ico(String cityid, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("month", month);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getfinancedetali_ico)
                .setRequestName("获取财务详细ico")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * This is the statistics call for the ico scope. It uses code 291, the same code as
     * getfinance_gp, because the two are built in different methods with their own callbacks.
     */
    public Disposable getfinance_ico(String cityid, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("month", month);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getfinance_ico)
                .setRequestName("获取财务统计ico")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
