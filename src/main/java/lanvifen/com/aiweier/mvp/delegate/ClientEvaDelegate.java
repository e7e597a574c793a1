/*
 * Inflates activity_client_eva and looks up no views, so it has no viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * One fragment container, fl_root, filling the screen.
 */
public class ClientEvaDelegate extends BaseDelegate {

    /**
     * Left empty because nothing is bound.
     */
    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_eva;
    }
}
