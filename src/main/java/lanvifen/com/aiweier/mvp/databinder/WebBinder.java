/*
 * Ties WebDelegate to the base data binder and adds no methods or state.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;

import lanvifen.com.aiweier.mvp.delegate.WebDelegate;

public class WebBinder extends BaseDataBind<WebDelegate> {
    public WebBinder(WebDelegate viewDelegate) {
        super(viewDelegate);
    }
}
