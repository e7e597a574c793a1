/*
 * Loads the department and type options for feedback, and submits a feedback or suggestion form.
 * get_department sends only what getBaseMapWithUid puts in baseMap; suggestion adds ten form
 * fields on top of that. Both calls show the delegate's network dialog while loading and return
 * the Disposable from RxSendRequest.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.FeedbacksDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class FeedbacksBinder extends BaseDataBind<FeedbacksDelegate> {
    public FeedbacksBinder(FeedbacksDelegate viewDelegate) {
        super(viewDelegate);
    }
//获取部门 ，反馈建议类型
    public Disposable get_department(RequestCallback requestCallback) {
        // No keys are added, so the request carries only what getBaseMapWithUid leaves in baseMap.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().get_department)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取部门,类型")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();

    }
//反馈建议提交
    public Disposable suggestion( String iwillerid, String department,String types, String email,
                                 String mobile, String nickname, String storename,String title,String date,
                                  String descr,RequestCallback requestCallback) {
        // All ten fields are put as given, with no checks. date is the caller's string and is not
        // formatted here.
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("department",department);
        baseMap.put("types",types);
        baseMap.put("email",email);
        baseMap.put("mobile",mobile);
        baseMap.put("nickname",nickname);
        baseMap.put("storename",storename);
        baseMap.put("title",title);
        baseMap.put("date",date);
        baseMap.put("descr",descr);
        // Uses request code 292, which sets it apart from get_department's 291.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().suggestion)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("反馈建议提交")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
