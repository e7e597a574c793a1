// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): the
// look of the dialog's title, set in configTitle and setTitleColor. textSize is in pixels; 0
// keeps the default.
package com.circledialog.params;

public class TitleParams {
    public int textColor = 0xFF333333;
    public int textSize;
    public int backgroundColor;
}
