/*
 * Fetches one month's time data for an iwiller. get_month fills the baseMap prepared by
 * getBaseMapWithUid with iwillerid, year and month and sends it to the get_month endpoint.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.TimeAdministerFragemntDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class TimeAdministerBinder extends BaseDataBind<TimeAdministerFragemntDelegate> {
    public TimeAdministerBinder(TimeAdministerFragemntDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * isDialog decides whether the delegate's dialog appears. The caller can pass false to refresh
     * quietly with the same request.
     */
    public Disposable get_month(boolean isDialog, String iwillerid, String year, String month, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("year", year);
        baseMap.put("month", month);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().get_month).setRequestName("获取iwiller月时间")
                .setShowDialog(isDialog).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
