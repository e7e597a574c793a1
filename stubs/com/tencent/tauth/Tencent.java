// Stand-in for the Tencent QQ open SDK (not served by any registry). QQ itself is a service this
// machine does not have: shareToQQ hands nothing on and reports nothing back, as the real SDK only
// answers through onActivityResultData, which the app never calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Empty here; the real SDK opens QQ to share.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }
}
