/*
 * Posts a follow-up visit record for a user, built from the caller's ids, content and mode, while
 * the delegate's network dialog is shown; the reply goes to the supplied callback.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.AppraiseWithVisitDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class AppraiseWithVisitBinder extends BaseDataBind<AppraiseWithVisitDelegate> {

    public AppraiseWithVisitBinder(AppraiseWithVisitDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable adduser_visit(String iwillerid, String userid, String sid, String orderid, String content, String mode, RequestCallback requestCallback) {
        // Runs before the six puts so the visit fields are added to the uid-based map it prepares;
        // every argument is put under a key with the same name as its parameter.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("userid", userid);
        baseMap.put("sid", sid);
        baseMap.put("orderid", orderid);
        baseMap.put("content", content);
        baseMap.put("mode", mode);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().adduser_visit).
                setRequestName("添加用户回访").setRequestObj(baseMap).setShowDialog(true).
                        setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestCallback(
                                requestCallback
                        ).build()
                .RxSendRequest();
    }

}
