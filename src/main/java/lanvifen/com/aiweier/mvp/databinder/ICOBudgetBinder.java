/*
 * Handles budgets for a city. getdatebudget fetches data for a cityid without a dialog.
 * updatebudget sends a status and a reason for one budgetid, with the delegate's connection
 * dialog. Both use the same request name, so only codes 291 and 292 separate them.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.ICOBudgetDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ICOBudgetBinder extends BaseDataBind<ICOBudgetDelegate> {
    public ICOBudgetBinder(ICOBudgetDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Only cityid is added to the uid-based map, and no dialog is set.
     */
    public Disposable getdatebudget(String cityid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getdatebudget)
                .setRequestName("预算详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Every argument goes into baseMap as is. budgetid picks the budget the status and reason
     * apply to.
     */
    public Disposable updatebudget(String cityid, String budgetid, String status, String reason, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("cityid", cityid);
        baseMap.put("budgetid", budgetid);
        baseMap.put("status", status);
        baseMap.put("reason", reason);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().updatebudget)
                .setRequestName("预算详情")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
