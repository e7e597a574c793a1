/*
 * Fetches the evaluation content for the screen driven by AnswerDetailsDelegate and shows the
 * delegate's network dialog while the request runs. Only the base map from getBaseMapWithUid is
 * sent. The reply goes to the caller's callback, and the returned Disposable lets the caller
 * cancel the request.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.AnswerDetailsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class AnswerDetailsDatabinder extends BaseDataBind<AnswerDetailsDelegate> {
    public AnswerDetailsDatabinder(AnswerDetailsDelegate viewDelegate) {
        super(viewDelegate);
    }
    //测评
    public Disposable get_evaluation(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(289).setRequestUrl(HttpUrl.getIntance().get_evaluation).
                setRequestName("获取测评内容").
                setDialog(viewDelegate.getNetConnectDialog()).
                setShowDialog(true).
                setRequestObj(baseMap).
                setRequestCallback(
                        requestCallback
                ).build()
                .RxSendRequest();
    }
}
