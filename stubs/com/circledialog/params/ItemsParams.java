// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): the
// look of the dialog's items, set in configItems. textSize is in pixels; 0 keeps the default.
package com.circledialog.params;

public class ItemsParams {
    public int textColor = 0xFF333333;
    public int textSize;
    public int backgroundColor;
}
