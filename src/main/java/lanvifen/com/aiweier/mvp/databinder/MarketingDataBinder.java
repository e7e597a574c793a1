/*
 * Gives the marketing screen a single request, getIndex. It sends model "1" and type "android" to
 * the getversion URL under the version-update request name and code 291. The map comes from
 * getBaseMap(), not the uid variant.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.MarketingDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MarketingDataBinder extends BaseDataBind<MarketingDelegate> {
    public MarketingDataBinder(MarketingDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Unlike MainBinder.getversion, this sets no cache mode, so the builder's default applies.
     */
    public Disposable getIndex(RequestCallback requestCallback) {
        getBaseMap();
        baseMap.put("model", "1");
        baseMap.put("type", "android");
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getversion)
                .setRequestName("版本更新")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
