/*
 * Fetches a single help entry or message by id for a detail screen. Both methods add one id to the
 * map from getBaseMapWithUid() and pass the delegate's network dialog with setShowDialog(true).
 * Each returns the Disposable from RxSendRequest.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.MsgAndHelpDetailsDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class MsgAndHelpDetailsBinder extends BaseDataBind<MsgAndHelpDetailsDelegate> {
    public MsgAndHelpDetailsBinder(MsgAndHelpDetailsDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Loads one help entry by helpid, under code 291.
     */
    public Disposable helpdetails(String helpid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("helpid", helpid);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().helpdetails)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("帮助列表详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();

    }

    /**
     * Loads one message by newsid. It shares code 291 with helpdetails, so a callback serving both
     * must rely on which method it issued rather than on the code.
     */
    public Disposable newsdetails(String newsid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("newsid", newsid);
        return new HttpRequest.Builder().setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().newsdetails)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("消息列表详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();

    }
}
