// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): lets the
// caller change the TitleParams before the dialog is built.
package com.circledialog.callback;

import com.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
