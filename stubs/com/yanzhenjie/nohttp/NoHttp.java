// Stand-in for NoHttp (com.yanzhenjie.nohttp is not served by any registry). The app's own
// HttpRequest does the HTTP work, so there is nothing to set up here.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {

    public static void initialize(Context context) {
    }
}
