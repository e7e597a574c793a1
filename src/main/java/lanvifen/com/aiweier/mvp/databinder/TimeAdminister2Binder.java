/*
 * Fetches one month's time data for an iwiller. get_month puts iwillerid, year and month into the
 * baseMap prepared by getBaseMapWithUid and sends it to the get_month endpoint with the dialog
 * shown.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.StartBannerDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class TimeAdminister2Binder extends BaseDataBind<StartBannerDelegate> {
    public TimeAdminister2Binder(StartBannerDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable get_month(String iwillerid, String year, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("year", year);
        baseMap.put("month", month);
        // year and month are passed through as strings without range checks. A value like month
        // "13" reaches the server unchanged.
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().get_month).setRequestName("获取iwiller月时间")
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
