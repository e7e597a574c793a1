/*
 * Runs the task-release screen's requests: two submit material or a task with an optional file
 * map, and two fetch the details of one material or one task by id. Every method prepares the
 * inherited baseMap with getBaseMapWithUid, puts its fields, and sends the map through
 * HttpRequest.Builder with the delegate's dialog shown. Each request uses its own code (291, 564,
 * 837, 1110), so one RequestCallback can route all four replies.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.ReleaseTaskDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ReleaseTaskBinder extends BaseDataBind<ReleaseTaskDelegate> {
    public ReleaseTaskBinder(ReleaseTaskDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * The request name covers both adding and editing. This method puts matterid and pathsid as
     * given and does not choose between the two cases itself.
     */
    public Disposable editMaterial(RequestCallback requestCallback, String storeid,
                                   String type, String title, String link,
                                   String descr, String matterid, String pathsid,
                                   Map<String, Object> fileMap) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("type", type);
        baseMap.put("title", title);
        baseMap.put("link", link);
        baseMap.put("descr", descr);
        baseMap.put("matterid", matterid);
        baseMap.put("pathsid", pathsid);
        // Text fields travel in baseMap and attachments through setFileMap, so both reach the same
        // request.
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().marker_addmatter).setRequestName("添加、编辑素材")
                .setRequestObj(baseMap).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).setFileMap(fileMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


    public Disposable editTask(RequestCallback requestCallback, String storeid,
                               String ruid,
                               String type, String title, String descr, String lasting, String taskid,
                               String link, String pathsid, String matterid, String matterpathsid,
                               Map<String, Object> fileMap) {
        // Besides the task's own fields and pathsid, the request also carries the linked
        // material's matterid and matterpathsid, so one call submits both.
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("ruid", ruid);
        baseMap.put("type", type);
        baseMap.put("title", title);
        baseMap.put("descr", descr);
        baseMap.put("lasting", lasting);
        baseMap.put("link", link);
        baseMap.put("taskid", taskid);
        baseMap.put("pathsid", pathsid);
        baseMap.put("matterid", matterid);
        baseMap.put("matterpathsid", matterpathsid);
        return new HttpRequest.Builder().setRequestCode(564).setRequestUrl(HttpUrl.getIntance().marker_addtask).setRequestName("添加、编辑任务")
                .setRequestObj(baseMap).setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).setFileMap(fileMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * Only storeid and matterid are added, and no file map is sent, unlike the two edit calls.
     */
    public Disposable getMaterialDetail(RequestCallback requestCallback, String storeid, String matterid) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("matterid", matterid);
        return new HttpRequest.Builder().setRequestCode(837).setRequestUrl(HttpUrl.getIntance().marker_matterdetail)
                .setRequestName("获取素材详情")
                .setShowDialog(true)
                .setRequestObj(baseMap).setDialog(viewDelegate.getNetConnectDialog()).setRequestCallback(requestCallback).build().RxSendRequest();
    }

    public Disposable getTaskDetail(RequestCallback requestCallback, String storeid, String taskid) {
        getBaseMapWithUid();
        baseMap.put("taskid", taskid);
        baseMap.put("storeid", storeid);
        // Code 1110 lets a callback shared with the other three methods pick out this reply.
        return new HttpRequest.Builder().setRequestCode(1110).setRequestUrl(HttpUrl.getIntance().marker_gettaskdetails)
                .setRequestName("获取营销任务详情")
                .setShowDialog(true)
                .setRequestObj(baseMap).setDialog(viewDelegate.getNetConnectDialog()).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
