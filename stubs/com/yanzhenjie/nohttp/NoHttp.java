// Stand-in for NoHttp (com.yanzhenjie.nohttp is not served by any registry). The app's own
// HttpRequest does the HTTP work; initialize only keeps the application context.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {

    private static Context context;

    public static void initialize(Context context) {
        NoHttp.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
