/*
 * Builds and sends three evaluation requests, each through HttpRequest.Builder and RxSendRequest.
 * Each one returns the Disposable so the caller can cancel it. Every method first calls
 * getBaseMapWithUid() and then adds its own fields to the inherited baseMap. The two list queries
 * also copy paging values from the fragment delegate. Results reach the caller only through the
 * RequestCallback it passes in.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.IwillerScoreFragmentDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class IwillerScoreDatabinder extends BaseDataBind<IwillerScoreFragmentDelegate> {
    public IwillerScoreDatabinder(IwillerScoreFragmentDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Fetches one page of evaluations for a store, batch number and iwiller. The request name
     * labels these as evaluations iwiller gave to others. page and pagesize are read from the
     * delegate when the method is called, so the delegate must be advanced before asking for the
     * next page.
     */
    public Disposable gettesttoiwiller(String storeid, String testingsnum,String iwillerid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid",storeid);
        baseMap.put("testingsnum",testingsnum);
        baseMap.put("iwillerid", iwillerid);
        // The ""+ turns the int into text, so page 2 is sent as "2".
        baseMap.put("page", ""+viewDelegate.page);
        baseMap.put("pagesize", ""+viewDelegate.pagesize);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().gettesttoiwiller)
                .setRequestName("获取iwiller对他人的测评")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    public Disposable gettestiwillerto(String storeid, String testingsnum,String iwillerid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid",storeid);
        baseMap.put("testingsnum",testingsnum);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("page", ""+viewDelegate.page);
        baseMap.put("pagesize", ""+viewDelegate.pagesize);
        // This uses request code 291, the same as gettesttoiwiller, so a shared callback cannot
        // tell the two replies apart by code. Only the URL and the request name differ.
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().gettestiwillerto)
                .setRequestName("获取他人对iwiller的测评")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Submits a decision with status and reason under its own code 293. Unlike the list queries it
     * sends no paging fields, and it passes the delegate's network dialog with
     * setShowDialog(true).
     */
    public Disposable testststus(String storeid,String iwillerid,String status,String reason,String testingsnum, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("status",status);
        baseMap.put("reason",reason);
        baseMap.put("testingsnum", testingsnum);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().testststus)
                .setRequestName("人事测评审核")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
