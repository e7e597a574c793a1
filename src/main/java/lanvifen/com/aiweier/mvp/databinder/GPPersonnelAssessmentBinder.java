/*
 * Handles staff assessment for a store through three calls. gettest_gp and starttest send only
 * storeid. gettestrank also sends a testingsnum string chosen by the caller. Each starts from
 * getBaseMapWithUid(), shows the delegate's connection dialog and returns the request's
 * Disposable. The codes are 291, 294 and 292.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.GPPersonnelAssessmentDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class GPPersonnelAssessmentBinder extends BaseDataBind<GPPersonnelAssessmentDelegate> {
    public GPPersonnelAssessmentBinder(GPPersonnelAssessmentDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Registered under code 291. It sends nothing beyond the uid-based map and the store id.
     */
    public Disposable gettest_gp(String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().gettest_gp)
                .setRequestName("获取最新测评期数")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends the same body as gettest_gp, just the store id, but to the starttest URL under code
     * 294. Only the URL and code make these two requests different.
     */
    public Disposable starttest(String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().starttest)
                .setRequestName("发起测评")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * testingsnum is passed as a string with no check, so the caller must supply a value the
     * server accepts for this store.
     */
    public Disposable gettestrank(String storeid, String testingsnum, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("testingsnum", testingsnum);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().gettestrank)
                .setRequestName("获取人事测评排名")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
