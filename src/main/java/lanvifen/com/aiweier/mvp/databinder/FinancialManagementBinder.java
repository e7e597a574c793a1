/*
 * Ties BaseDataBind to a FinancialManagementDelegate without adding any requests, so it has only
 * inherited behaviour.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;

import lanvifen.com.aiweier.mvp.delegate.FinancialManagementDelegate;

public class FinancialManagementBinder extends BaseDataBind<FinancialManagementDelegate> {
    public FinancialManagementBinder(FinancialManagementDelegate viewDelegate) {
        super(viewDelegate);
    }


}
