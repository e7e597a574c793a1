// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): the
// look of the dialog's text, set in configText. padding is {left, top, right, bottom} in pixels.
package com.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public int textColor = 0xFF333333;
    public int gravity = Gravity.CENTER;
    public int[] padding;
}
