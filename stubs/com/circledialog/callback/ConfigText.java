// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): lets the
// caller change the TextParams before the dialog is built.
package com.circledialog.callback;

import com.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
