// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): lets the
// caller change the InputParams before the dialog is built.
package com.circledialog.callback;

import com.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}
