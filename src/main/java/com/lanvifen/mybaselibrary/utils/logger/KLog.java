package com.lanvifen.mybaselibrary.utils.logger;

import android.util.Log;

public class KLog {

    public static void i(String msg) {
        Log.i("KLog", msg);
    }
}
