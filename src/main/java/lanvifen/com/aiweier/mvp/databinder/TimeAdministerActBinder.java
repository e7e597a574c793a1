/*
 * Fetches time data for eleven months in one request. get_months builds a JSON array of year/month
 * pairs from DateUtils.initDayData and adds it to the baseMap prepared by getBaseMapWithUid under
 * the key lists, then sends it to the get_months endpoint.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import lanvifen.com.aiweier.mvp.delegate.TimeAdministerDelegate;
import lanvifen.com.aiweier.network.HttpUrl;
import lanvifen.com.aiweier.utils.DateUtils;

import io.reactivex.disposables.Disposable;

public class TimeAdministerActBinder extends BaseDataBind<TimeAdministerDelegate> {
    public TimeAdministerActBinder(TimeAdministerDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable get_months(String iwillerid, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("iwillerid", iwillerid);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        // i runs from 0 to 10, so i - 5 gives the offsets -5 through 5, eleven in all. The comma
        // goes before every entry but the first, giving "[{...},{...},...]" with no trailing
        // comma.
        for (int i = 0; i < 11; i++) {
            if (i != 0) {
                stringBuffer.append(",");
            }
            // Element 0 of the returned array goes in as year and element 1 as month. Both are
            // quoted as JSON strings.
            String[] strings = DateUtils.initDayData(i - 5);
            stringBuffer.append("{ \"year\": \"" + strings[0] + "\",\"month\": \"" + strings[1] + "\"}");
        }
        stringBuffer.append("]");
        // The array is sent as one string value, not as a nested map.
        baseMap.put("lists", stringBuffer.toString());
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().get_months)
                .setRequestName("获取iwiller月时间").setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog())
                .setRequestObj(baseMap).setRequestCallback(requestCallback).build().RxSendRequest();
    }
}
