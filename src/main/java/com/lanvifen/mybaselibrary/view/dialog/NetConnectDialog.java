/*
 * Inflates base_dialog_net_connect through BaseDialog's getLayout hook; startInit only stops a
 * touch outside the dialog from closing it.
 */
package com.lanvifen.mybaselibrary.view.dialog;

import android.content.Context;

import com.lanvifen.mybaselibrary.R;

/**
 * The spinner shown while a request with setShowDialog(true) runs.
 */
public class NetConnectDialog extends BaseDialog {

    public NetConnectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_net_connect;
    }

    @Override
    protected void startInit() {
        setCanceledOnTouchOutside(false);
    }
}
