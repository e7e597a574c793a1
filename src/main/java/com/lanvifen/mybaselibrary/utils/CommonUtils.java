package com.lanvifen.mybaselibrary.utils;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

public class CommonUtils {

    public static Resources getResources() {
        return GlobleContext.getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GlobleContext.getContext(), colorRes);
    }
}
