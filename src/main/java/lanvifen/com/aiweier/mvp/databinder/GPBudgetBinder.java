/*
 * Handles a store's yearly budget. getyear fetches data for a store. addbudget sends a type, a
 * year and one money value per input field. Both use getBaseMapWithUid(), show the delegate's
 * connection dialog and return the request's Disposable.
 */
package lanvifen.com.aiweier.mvp.databinder;

import android.widget.EditText;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.GPBudgetDelegate;
import lanvifen.com.aiweier.network.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GPBudgetBinder extends BaseDataBind<GPBudgetDelegate> {
    public GPBudgetBinder(GPBudgetDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * The order of the list fixes which money key each field fills. Any text left in a field is
     * sent as it stands, including an empty entry.
     */
    public Disposable addbudget(String storeid, String type, String year, List<EditText> list, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        baseMap.put("type", type);
        baseMap.put("year", year);
        // Keys are numbered from 1, not 0. For example, three fields send money_1, money_2 and
        // money_3 with each field's current text. An empty list sends no money keys, and a null
        // list throws here before any request is built.
        for (int i = 0; i < list.size(); i++) {
            baseMap.put("money_" + (i + 1), list.get(i).getText().toString());
        }
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().addbudget)
                .setRequestName("GP提交预算")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * This sends only storeid on top of the uid-based map, under code 292.
     */
    public Disposable getyear(String storeid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("storeid", storeid);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestUrl(HttpUrl.getIntance().getyear)
                .setRequestName("获取预算添加年份")
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
