/*
 * Binds UserInfoDelegate to the base data binder and adds no requests or state of its own.
 */
package lanvifen.com.aiweier.mvp.databinder;

import com.lanvifen.mybaselibrary.base.BaseDataBind;

import lanvifen.com.aiweier.mvp.delegate.UserInfoDelegate;

public class UserInfoBinder extends BaseDataBind<UserInfoDelegate> {

    public UserInfoBinder(UserInfoDelegate viewDelegate) {

        super(viewDelegate);
    }
}
