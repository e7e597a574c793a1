package com.lanvifen.mybaselibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvifen.mybaselibrary.R;

/**
 * A dialog whose constructor sets the content view getLayout() and then calls startInit(), so
 * the views are bound by the time a subclass constructor goes on.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(getLayout());
        startInit();
    }

    protected abstract int getLayout();

    /**
     * Binds the views; runs inside the constructor, before the subclass's own fields are set.
     */
    protected abstract void startInit();

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * The window takes the whole screen width, with no padding around the content.
     */
    protected void setWindowNoPadding() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
    }
}
