/*
 * Runs three requests for the current user's data. Each sends only the map from
 * getBaseMapWithUid(), sets no dialog and returns the request's Disposable. Codes 291, 292 and 293
 * keep them apart, and their URLs are getfinance_iwiller, getcoin_iwiller and get_userreg.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.IwillerFinancialManagementDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class IwillerFinancialManagementBinder extends BaseDataBind<IwillerFinancialManagementDelegate> {
    public IwillerFinancialManagementBinder(IwillerFinancialManagementDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * This request carries no extra keys, only the uid-based map.
     */
    public Disposable getfinance_iwiller(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getfinance_iwiller)
                .setRequestName("获取财务统计iwiller")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
    /**
     * Built the same way as getfinance_iwiller, but it uses its own URL and code 292.
     */
    public Disposable getcoin_iwiller(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getcoin_iwiller)
                .setRequestName("获取心币收支")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
    /**
     * The URL comes from get_userreg even though the method is named getInvite. Code 293 is the
     * only one of its kind in this binder.
     */
    public Disposable getInvite(RequestCallback callback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().get_userreg)
                .setRequestName("邀请用户")
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build()
                .RxSendRequest();
    }
}
