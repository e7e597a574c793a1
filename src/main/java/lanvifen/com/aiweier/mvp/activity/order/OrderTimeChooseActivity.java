/*
 * Sets up the service time screen, reading the order id and sub-order id from the intent under the
 * same keys that ChildOrderActivity uses. Service responses are ignored.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.mvp.databinder.OrderTimeChooseBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderTimeChooseDelegate;

public class OrderTimeChooseActivity extends BaseDataBindActivity<OrderTimeChooseDelegate,OrderTimeChooseBinder> {
    String orderid;
    /**
     * Comes from the "intent_order_sid" extra, and stays null when it is absent.
     */
    String sorderid;

    @Override
    protected Class<OrderTimeChooseDelegate> getDelegateClass() {
        return OrderTimeChooseDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Read on every bind, with no saved-state fallback.
        orderid=getIntent().getStringExtra("intent_order_orderid");
        sorderid=getIntent().getStringExtra("intent_order_sid");
        initToolbar(new ToolbarBuilder().setTitle("服务时间"));
    }
    @Override
    public OrderTimeChooseBinder getDataBinder(OrderTimeChooseDelegate viewDelegate) {
        return new OrderTimeChooseBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
