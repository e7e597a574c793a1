// Stand-in for AndroidUtilCode (the one served com.blankj:utilcode needs AndroidX beside the
// support library): the status bar's height.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class BarUtils {

    /**
     * @return the status bar's height in pixels, from the system's status_bar_height dimension
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
