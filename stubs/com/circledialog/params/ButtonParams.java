// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): the
// look of the dialog's buttons, set in configPositive and configNegative. textSize is in
// pixels; 0 keeps the default.
package com.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF333333;
    public int textSize;
    public int backgroundColor;
}
