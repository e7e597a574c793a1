/*
 * Sends the two share requests for a marketing task: one records a share and one fetches the
 * content to share. Each adds its fields to the map from getBaseMapWithUid() and returns the
 * Disposable from RxSendRequest. Neither request sends paging fields or passes a dialog, even
 * though the class extends the pull-refresh base.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MarkerDataBinder extends BaseFragmentPullBinder {
    public MarkerDataBinder(BaseFragentPullDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * Records a share of a task, with the shared url and its target, under code 564.
     */
    public Disposable addShare(RequestCallback requestCallback, String taskid, String url, String target) {
        getBaseMapWithUid();
        baseMap.put("taskid", taskid);
        baseMap.put("url", url);
        baseMap.put("target", target);
        return new HttpRequest.Builder().setRequestCode(564)
                .setRequestUrl(HttpUrl.getIntance().marker_task_share)
                .setRequestName("分享")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Fetches share content of the given type for a task. Code 837 keeps this reply distinct from
     * addShare's 564.
     */
    public Disposable getShare(RequestCallback requestCallback, String taskid, String type) {
        getBaseMapWithUid();
        baseMap.put("taskid", taskid);
        baseMap.put("type", type);
        return new HttpRequest.Builder().setRequestCode(837)
                .setRequestUrl(HttpUrl.getIntance().marker_get_shares)
                .setRequestName("获取分享内容")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
