/*
 * Backs a task detail screen with three requests: material detail, task detail and the review
 * decision. All three pass the delegate's network dialog with setShowDialog(true) and add their
 * ids to the map from getBaseMapWithUid(). They use distinct request codes (291, 564 and 837), so
 * one callback can route each reply by code.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.MarketTaskDetailDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MarketTaskDetailBinder extends BaseDataBind<MarketTaskDetailDelegate> {
    public MarketTaskDetailBinder(MarketTaskDetailDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Loads one material by store and matterid under code 291.
     */
    public Disposable getMaterialDetail(RequestCallback requestCallback, String storeid, String matterid) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("matterid", matterid);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().marker_matterdetail)
                .setRequestName("获取素材详情")
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Loads one task by store and taskid under code 564. The order of the puts does not matter
     * because each key is distinct.
     */
    public Disposable getTaskDetail(RequestCallback requestCallback, String storeid, String taskid) {
        getBaseMapWithUid();
        baseMap.put("taskid", taskid);
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder().setRequestCode(564)
                .setRequestUrl(HttpUrl.getIntance().marker_gettaskdetails)
                .setRequestName("获取营销任务详情")
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends isopen and reason for a task to the marker_editmatter URL, under the review request
     * name and code 837.
     */
    public Disposable checkPass(RequestCallback requestCallback, String storeid, String taskid, String isopen, String reason) {
        getBaseMapWithUid();
        baseMap.put("isopen", isopen);
        baseMap.put("storeid", storeid);
        baseMap.put("taskid", taskid);
        baseMap.put("reason", reason);
        return new HttpRequest.Builder().setRequestCode(837)
                .setRequestUrl(HttpUrl.getIntance().marker_editmatter)
                .setRequestName("审核")
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

}
