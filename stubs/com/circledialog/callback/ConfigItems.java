// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): lets the
// caller change the ItemsParams before the dialog is built.
package com.circledialog.callback;

import com.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
