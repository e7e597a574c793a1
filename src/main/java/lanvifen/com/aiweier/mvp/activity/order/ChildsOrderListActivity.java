/*
 * Shows a sub-order screen for an integer order id taken from the launching intent, with its view
 * from the pull delegate and its binder. The id is written to saved state on save. Service
 * responses are ignored.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.mvp.databinder.ChildsOrderListBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

public class ChildsOrderListActivity extends BaseDataBindActivity<BaseActivityPullDelegate, ChildsOrderListBinder> {
    /**
     * Falls back to 0 when the "intent_order_id" extra is absent.
     */
    int orderId;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("intent_order_id")) {
                // This runs only when saved state holds the key, and the value is read from the
                // intent.
                orderId = getIntent().getIntExtra("intent_order_id", 0);
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Runs on every bind, so the intent value replaces whatever onCreate set.
        orderId = getIntent().getIntExtra("intent_order_id", 0);
        initToolbar(new ToolbarBuilder().setTitle("子订单"));
    }

    @Override
    public ChildsOrderListBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new ChildsOrderListBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate looks for.
        outState.putInt("intent_order_id", orderId);
    }
}
