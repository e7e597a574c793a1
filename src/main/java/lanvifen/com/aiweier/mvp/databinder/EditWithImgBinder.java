/*
 * Submits a customer review with attached files, either keyed by userid and sid or by sonid. Both
 * methods call getBaseMapWithUid and put the text fields into the inherited baseMap. The caller's
 * fileMap goes to setFileMap, so files are sent alongside the form map rather than inside it. Both
 * show the delegate's network dialog and share request code 291 and the same request name, so they
 * differ only in the id keys and URL.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.EditWithImgDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EditWithImgBinder extends BaseDataBind<EditWithImgDelegate> {
    public EditWithImgBinder(EditWithImgDelegate viewDelegate) {
        super(viewDelegate);
    }
//提交用户评价
    public Disposable adduser_comment(  String iwillerid,String userid,String sid,String orderid,String content,Map<String, Object> fileMap, RequestCallback requestCallback) {
        // This variant sends userid and sid; addson_comment sends a single sonid in their place.
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("userid",userid);
        baseMap.put("sid",sid);
        baseMap.put("orderid",orderid);
        baseMap.put("content",content);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().adduser_comment)
                .setRequestName("用户评价")
                .setRequestObj(baseMap).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setFileMap(fileMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
//提交用户评价（sonid）
    public Disposable addson_comment(  String iwillerid,String sonid,String orderid,String content,Map<String, Object> fileMap, RequestCallback requestCallback) {
        // Same steps as adduser_comment, except that sonid replaces userid and sid and the URL is
        // addson_comment.
        getBaseMapWithUid();
        baseMap.put("iwillerid",iwillerid);
        baseMap.put("sonid",sonid);
        baseMap.put("orderid",orderid);
        baseMap.put("content",content);
        // fileMap is passed to the builder separately from baseMap, so file entries never enter
        // the form map.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().addson_comment)
                .setRequestName("用户评价").setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setFileMap(fileMap)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }







}
