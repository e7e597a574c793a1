package com.lanvifen.mybaselibrary.utils;

import android.content.Context;

/**
 * The application context that the static utils (SaveUtil, ToastUtil, CommonUtils) work with;
 * init it first thing in Application.onCreate.
 */
public class GlobleContext {

    private static Context context;

    public static void init(Context context) {
        GlobleContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
