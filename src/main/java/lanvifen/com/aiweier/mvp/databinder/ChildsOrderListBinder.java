/*
 * Ties BaseDataBind to a BaseActivityPullDelegate and adds no requests, so all its behaviour is
 * inherited.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;

import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

public class ChildsOrderListBinder extends BaseDataBind<BaseActivityPullDelegate> {
    public ChildsOrderListBinder(BaseActivityPullDelegate viewDelegate) {
        super(viewDelegate);
    }
}
