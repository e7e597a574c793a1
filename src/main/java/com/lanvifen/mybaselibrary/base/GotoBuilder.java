package com.lanvifen.mybaselibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the screen cls, with the extras of the intent given to setIntent.
 */
public class GotoBuilder {

    private Activity activity;
    private Class<?> cls;
    private Intent intent;

    GotoBuilder(Activity activity, Class<?> cls) {
        this.activity = activity;
        this.cls = cls;
        this.intent = new Intent(activity, cls);
    }

    public GotoBuilder setIntent(Intent intent) {
        this.intent = intent.setClass(activity, cls);
        return this;
    }

    public void startAct() {
        activity.startActivity(intent);
    }

    public void startActResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The result goes to the fragment's onActivityResult. */
    public void FragStartActResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
