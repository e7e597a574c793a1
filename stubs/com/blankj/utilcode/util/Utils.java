// Stand-in for AndroidUtilCode (the one served com.blankj:utilcode needs AndroidX beside the
// support library): keeps the application that the other utils work with.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    /**
     * Package-private here and gives null before init, while AndroidUtilCode's getApp is public.
     */
    static Application getApp() {
        return sApplication;
    }
}
