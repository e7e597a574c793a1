/*
 * Loads an iwiller's service categories and a filtered, paged list of that iwiller's financial
 * details. Each method calls getBaseMapWithUid before adding keys to the inherited baseMap. The
 * detail call filters by type, serviceid and a start and end date, and reads page and pagesize
 * from the delegate. Neither call shows a loading dialog.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.FinancialDetailsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class FinancialDetailsBinder extends BaseDataBind<FinancialDetailsDelegate> {
    public FinancialDetailsBinder(FinancialDetailsDelegate viewDelegate) {
        super(viewDelegate);
    }

//    获取服务类 (iwiller)
public Disposable getservice_iwiller(RequestCallback requestCallback ) {
    // No keys beyond the base map are added for the service list.
    getBaseMapWithUid();

    return new HttpRequest.Builder()
            .setRequestCode(291)
            .setRequestUrl(HttpUrl.getIntance().getservice_iwiller)
            .setRequestName("获取服务类")
            .setRequestObj(baseMap)
            .setRequestCallback(requestCallback)
            .build().RxSendRequest();
}

//    获取财务明细（iwiller)
    public Disposable getfinancedetali_iwiller(String type, String serviceid,String s_startdate,String s_enddate, RequestCallback requestCallback) {
        // s_startdate and s_enddate are sent as the caller's strings, without parsing or range
        // checks.
        getBaseMapWithUid();
        baseMap.put("type",type);
        baseMap.put("serviceid",serviceid);
        baseMap.put("s_startdate",s_startdate);
        baseMap.put("s_enddate",s_enddate);
        // Paging comes from the delegate as strings: page 3 with pagesize 15 is sent as "3" and
        // "15".
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        // Request code 292 distinguishes this call from the service list's 291.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getfinancedetali_iwiller)
                .setRequestName(" 获取财务明细（iwiller）")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
