/*
 * Submits one lesson-preparation record. order_ready_iwiller prepares the inherited baseMap with
 * getBaseMapWithUid and fills in the order's text fields, then sends them with a file map to the
 * order_ready_iwiller endpoint while the delegate's dialog is shown.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.PrepareLessonsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PrepareLessonsBinder extends BaseDataBind<PrepareLessonsDelegate> {
    public PrepareLessonsBinder(PrepareLessonsDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable order_ready_iwiller(String iwillerid, String orderid, String month, String week, String detailed, Map<String, Object> fileMap, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("orderid", orderid);
        baseMap.put("month", month);
        baseMap.put("week", week);
        baseMap.put("detailed", detailed);
        // fileMap goes to the builder through setFileMap, apart from the text fields in baseMap.
        // It is handed on without any null or empty check.
        return new HttpRequest.Builder().setRequestCode(291).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).setRequestUrl(HttpUrl.getIntance().order_ready_iwiller)
                .setRequestName("课前准备").setRequestObj(baseMap).setFileMap(fileMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
