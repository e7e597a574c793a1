// Stand-in for AndroidUtilCode (the one served com.blankj:utilcode needs AndroidX beside the
// support library): the screen's size.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * @return the whole screen's height in pixels, status and navigation bars included
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
