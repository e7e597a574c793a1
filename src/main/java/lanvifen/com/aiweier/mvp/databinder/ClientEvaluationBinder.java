/*
 * Fetches an iwiller's review labels and the paged list of that iwiller's reviews. Both calls run
 * getBaseMapWithUid, add iwillerid to the inherited baseMap and send without a loading dialog.
 * Only the list call adds page and pagesize from the delegate, and it uses request code 292 where
 * the label call uses 291.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.ClientEvaluationDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ClientEvaluationBinder extends BaseDataBind<ClientEvaluationDelegate> {


    public ClientEvaluationBinder(ClientEvaluationDelegate viewDelegate) {
        super(viewDelegate);
    }

    //    获取我的评价标签
    public Disposable get_comment_labels( String iwillerid, RequestCallback requestCallback) {
        // Labels are not paged; iwillerid is the only key added.
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().get_comment_labels)
                .setRequestName("获取我的评价标签")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }

    public Disposable get_comment(String iwillerid, RequestCallback requestCallback) {
        // The review list is paged by the delegate's values, turned into strings: page 1 with
        // pagesize 20 is sent as "1" and "20".
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("page", viewDelegate.page + "");
        baseMap.put("pagesize", viewDelegate.pagesize + "");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().get_comment)
                .setRequestName("获取我的评价列表")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }


}
