/*
 * Loads paged marketing lists for a pull-to-refresh fragment: the material list and the task list.
 * Both methods build the same filter map of store, type, keyword and date range. They add paging
 * taken from the BaseFragentPullDelegate. They differ in one filter field, the URL and the request
 * code.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * Extends BaseFragmentPullBinder, whose viewDelegate supplies page and pagesize for each call.
 */
public class MarkerAdministerListDatabinder extends BaseFragmentPullBinder {
    public MarkerAdministerListDatabinder(BaseFragentPullDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * The callback comes first in this parameter list, unlike the evaluation binder. The remaining
     * filter strings are put into the map exactly as given.
     */
    public Disposable getMaterial(RequestCallback requestCallback, String storeid, String iwillertype, String isopen, String key, String startdate, String enddate) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("iwillertype", iwillertype);
        baseMap.put("isopen", isopen);
        baseMap.put("key", key);
        // Paging is read when the method is called, so raising the delegate's page first loads the
        // next page. For example, page 3 with pagesize 10 sends "3" and "10".
        baseMap.put("page", ""+viewDelegate.page);
        baseMap.put("pagesize", ""+viewDelegate.pagesize);
        baseMap.put("startdate", startdate);
        baseMap.put("enddate", enddate);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().marker_matter)
                .setRequestName("获取素材列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Takes the same filters as getMaterial, except that status replaces isopen. Code 564 lets a
     * shared callback separate this reply from the material list's 291.
     */
    public Disposable getTaskList(RequestCallback requestCallback, String storeid, String iwillertype, String status, String key, String startdate, String enddate) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("iwillertype", iwillertype);
        baseMap.put("status", status);
        baseMap.put("key", key);
        baseMap.put("page", ""+viewDelegate.page);
        baseMap.put("pagesize", ""+viewDelegate.pagesize);
        baseMap.put("startdate", startdate);
        baseMap.put("enddate", enddate);
        return new HttpRequest.Builder().setRequestCode(564)
                .setRequestUrl(HttpUrl.getIntance().marker_gettasklist)
                .setRequestName("获取营销列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
