// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): lets the
// caller change the ButtonParams before the dialog is built.
package com.circledialog.callback;

import com.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
