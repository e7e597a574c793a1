package com.lanvifen.mybaselibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast; an empty text shows nothing.
     */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(GlobleContext.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
