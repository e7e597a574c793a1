/*
 * Shows the sub-orders of one order and lets the user act on each row. The order type from the
 * intent decides which list request refreshData sends. Parsed rows are merged into the shared
 * stringList and adapter. A row button opens a confirm dialog, and its label picks the action:
 * sign in, sign out, or open the time screen. A return from the time screen with result 292
 * reloads the list, and a 292 service response is passed back to the caller as this screen's
 * result.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.ChildOrderAdapter;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.ChildOrderItem;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildOrderActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    /**
     * Built in initList over stringList; orderChildItemBtnDeal reads rows back through
     * adapter.getDatas() by position.
     */
    ChildOrderAdapter adapter;
    /**
     * Sent, together with orderid, in every request this screen makes.
     */
    String iwillerid;
    String orderid;
    String storeid;
    /**
     * The same list object is given to the adapter and to getDataBack, so merged rows show without
     * passing a new list.
     */
    List<ChildOrderItem> stringList;
    //    1为日常保洁 2为家教
    int type;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        type = getIntent().getIntExtra("intent_order_type", 0);
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        orderid = getIntent().getStringExtra("intent_order_orderid");
        storeid = getIntent().getStringExtra("intent_order_storeid");
        initToolbar(new ToolbarBuilder().setTitle("子订单"));
        // This call is made before initList creates stringList and adapter, which onServiceSuccess
        // later uses.
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        initList();
    }

    private void initList() {
        stringList = new ArrayList<>();
        adapter = new ChildOrderAdapter(this, stringList);
        adapter.setOrderListBtnClickLinsener(new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View v, int position, int type) {
                // The tapped view is cast to TextView, and its label travels on as the action key.
                showToastDialog(type, position, ((TextView) v).getText().toString());
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
    }

    private void showToastDialog(int type, int position, String txt) {
        // For example, a "签到" button gives the prompt "确定签到"; the label is only acted on once the
        // user confirms.
        String toast = "确定" + txt;
        UiHeplUtils.initDefaultDialog(this, toast, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderChildItemBtnDeal(position, txt);
            }
        }).show();
    }

    /**
     * The action is chosen by exact label match, and a label matching none of the three does
     * nothing. Each branch uses the row's getSorderid() to pick the sub-order.
     */
    private void orderChildItemBtnDeal(int position, String btnText) {
        if ("签到".equals(btnText)) {
            addRequest(binder.orderlist_sign_iwiller(iwillerid, orderid, adapter.getDatas().get(position).getSorderid(), this));
        } else if ("签出".equals(btnText)) {
            addRequest(binder.orderlist_signed_iwiller(iwillerid, orderid, adapter.getDatas().get(position).getSorderid(), this));
        } else if ("修改".equals(btnText)) {
            // Request code 291 is what onActivityResult checks. The row's mark time is sent so the
            // time screen can show it.
            startActivityForResult(new Intent(this, TimeChooseActivity.class).putExtra("intent_order_orderid", orderid)
                    .putExtra("intent_order_sid", adapter.getDatas().get(position).getSorderid())
                    .putExtra("intent_order_data", adapter.getDatas().get(position).getMark_time()), 291);
        }
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Service request codes and activity request codes are separate, so 291 here means the
        // list response, not the time screen.
        switch (requestCode) {
            case 291:
                // Rows are read from the "list" field of the response data.
                List<ChildOrderItem> list = GsonUtil.getInstance().toList(data, "list", ChildOrderItem.class);
                getDataBack(stringList, list, adapter);
                break;
            case 292:
                // Tells the launching screen that a change happened.
                setResult(292);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (291 == requestCode) {
            // A 292 result from the time screen reloads the list of this order's type.
            if (292 == resultCode) {
                onRefresh();
            }
        }
    }

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    protected void refreshData() {
        // Any type other than the clean constant gets the tutor list.
        if (type == StaticFinal.ORDER_TYPE_CLEAN) {
            addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));
        } else {
            addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, this));
        }
    }
}
