/*
 * Handles a recruitment entry. recruitdetl fetches it by recruitid, and addrecruit sends a joining
 * form for it. Both start from getBaseMapWithUid(), show the delegate's connection dialog and
 * return the request's Disposable. Their codes are 291 and 292.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.InternalRecruitmentDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class InternalRecruitmentBinder extends BaseDataBind<InternalRecruitmentDelegate> {
    public InternalRecruitmentBinder(InternalRecruitmentDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Only recruitid is added to the uid-based map.
     */
    public Disposable recruitdetl(String recruitid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("recruitid", recruitid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().recruitdetl)
                .setRequestName("招聘详情")
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * The nine string arguments map one-to-one onto keys of the same names. Their order matters
     * because they are all strings: swapping two arguments at a call site compiles but sends the
     * text under the wrong key.
     */
    public Disposable addrecruit(String cityid, String storeid, String iwillerid, String recruitid, String reason, String advantages, String cause, String understand, String work, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("recruitid", recruitid);
        baseMap.put("reason", reason);
        baseMap.put("advantages", advantages);
        baseMap.put("cause", cause);
        baseMap.put("understand", understand);
        baseMap.put("work", work);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().addrecruit)
                .setRequestName("招聘参加")
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(true)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
