/*
 * Sends the network calls for the personnel-assessment answer screen. Each method calls
 * getBaseMapWithUid to prepare the inherited baseMap, adds its own parameters, then passes the map
 * to an HttpRequest.Builder for one HttpUrl endpoint and fires it with RxSendRequest. The reply
 * goes to the caller's RequestCallback, and the returned RxJava Disposable can be disposed to drop
 * the call. A callback shared by several calls tells the replies apart by request code.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.PersonnelAssessmentAnswerDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class PersonnelAssessmentAnswerBinder extends BaseDataBind<PersonnelAssessmentAnswerDelegate> {
    public PersonnelAssessmentAnswerBinder(PersonnelAssessmentAnswerDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取同事
     */
    public Disposable getcolle(String testingsnum, String storeid, RequestCallback requestCallback) {
        // getBaseMapWithUid has to run before the puts, because the puts write into the baseMap
        // field it prepares. Every method of this binder reuses that same field.
        getBaseMapWithUid();
        baseMap.put("testingsnum", testingsnum);
        baseMap.put("storeid", storeid);
        // testdetails_iwiller also uses request code 291, so a callback shared by both calls sees
        // the same code for either reply.
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().getcolle).setRequestName("获取同事")
                .setDialog(viewDelegate.getNetConnectDialog()).setShowDialog(true).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    public Disposable addtest(String cityid, String storeid, String iwillerid, String testingsnum, String testings, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("testingsnum", testingsnum);
        // testings goes out as one string exactly as the caller built it. This method does not
        // assemble or check its contents.
        baseMap.put("testings", testings);
        return new HttpRequest.Builder().setRequestCode(292).setRequestUrl(HttpUrl.getIntance().addtest).setRequestName("提交测评")
                .setDialog(viewDelegate.getNetConnectDialog()).setShowDialog(true).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


    /**
     * Sends the same cityid, storeid, iwillerid and testingsnum keys as addtest, without the
     * testings answers.
     */
    public Disposable testdetails_iwiller(String cityid, String storeid, String iwillerid, String testingsnum, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("storeid", storeid);
        baseMap.put("iwillerid", iwillerid);
        baseMap.put("testingsnum", testingsnum);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().testdetails_iwiller).setRequestName("获取人事测评详情")
                .setDialog(viewDelegate.getNetConnectDialog()).setShowDialog(true).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * Adds no parameters of its own, so only what getBaseMapWithUid placed in baseMap is sent.
     */
    public Disposable get_evaluation(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder().setRequestCode(293).setRequestUrl(HttpUrl.getIntance().get_evaluation).setRequestName("获取测评内容")
                .setDialog(viewDelegate.getNetConnectDialog()).setShowDialog(true).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


    public Disposable getiwiller(String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        // Neither setDialog nor setShowDialog is called here, so this request runs under the
        // builder's defaults instead of the delegate's dialog that the other methods set.
        return new HttpRequest.Builder().setRequestCode(294).setRequestUrl(HttpUrl.getIntance().getiwiller).setRequestName("获取iwiller")
                .setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
