// Stand-in for Freeline (com.antfortune.freeline is not served by any registry). Freeline only
// reloads code while developing, so there is nothing to set up.
package com.antfortune.freeline;

import android.app.Application;

public class FreelineCore {

    /**
     * Does nothing here, while Freeline's init sets up the runtime that loads changed code into
     * the running app.
     */
    public static void init(Application app, Application realApplication) {
    }
}
