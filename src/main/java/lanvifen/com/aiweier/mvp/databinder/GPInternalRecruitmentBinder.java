/*
 * Handles people who have joined a recruitment at a store. getaddrecruit fetches them for a city,
 * store and recruitid. recruitstatus sends a status and a reason for one participant, identified
 * by addrecruitid. Each builds baseMap from getBaseMapWithUid(), shows the delegate's connection
 * dialog and returns the request's Disposable. The two use request codes 291 and 292.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.GPInternalRecruitmentDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class GPInternalRecruitmentBinder extends BaseDataBind<GPInternalRecruitmentDelegate> {
    public GPInternalRecruitmentBinder(GPInternalRecruitmentDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * All three ids are sent as strings exactly as passed, with nothing checked on the client
     * side.
     */
    public Disposable getaddrecruit(String cityid, String storeid, String recruitid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("recruitid", recruitid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().getaddrecruit)
                .setRequestName("获取招聘参与人员")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * The id here is addrecruitid, the participant's entry, not the recruitid used by
     * getaddrecruit. Passing the wrong one targets a different record on the server.
     */
    public Disposable recruitstatus(String storeid, String addrecruitid, String status, String reason, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("addrecruitid", addrecruitid);
        baseMap.put("status", status);
        baseMap.put("reason", reason);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().recruitstatus)
                .setRequestName("招聘参与人员审核")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
