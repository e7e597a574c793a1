/*
 * Loads a paged customer list for one iwiller, filtered by a search key, and returns the
 * Disposable from RxSendRequest so the screen can cancel the load.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.MyClientDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MyClientBinder extends BaseDataBind<MyClientDelegate> {
    public MyClientBinder(MyClientDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * page and pagesize are taken from the delegate when the method is called. For example, page 1
     * with pagesize 20 sends "1" and "20". No dialog is passed to the builder for this request.
     */
    public Disposable get_user(String iwillerid,String key, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("key", key);
        baseMap.put("page", ""+viewDelegate.page);
        baseMap.put("pagesize", ""+viewDelegate.pagesize);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().get_user)
                .setRequestName("获取我的客户列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }


}
