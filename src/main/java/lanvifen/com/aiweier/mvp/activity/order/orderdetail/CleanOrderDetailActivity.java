/*
 * Shows the detail screen of a clean-service order and lets the user accept or reject it, add a
 * supplement, and sign in or out of its child orders. bindEvenListener reads the ids from the
 * launching Intent and starts a load chain. The response handled as code 292 stores the
 * child-order list and then requests the detail. The response handled as code 291 parses that
 * detail and calls initOrder to fill the views. Every action that changes the order answers
 * through onServiceSuccess, which shows the server message and re-runs part of that chain, while
 * screens opened for result come back through onActivityResult and restart it.
 */
package lanvifen.com.aiweier.mvp.activity.order.orderdetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ChildOrderAdapter;
import lanvifen.com.aiweier.adapter.CircleHeaderAdapter;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.ChildOrderItem;
import lanvifen.com.aiweier.entity.OrderDetail;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.order.ChildOrderActivity;
import lanvifen.com.aiweier.mvp.activity.order.TimeChooseActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.databinder.OrderDetailBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderDetailDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

/**
 * Holds the loaded order and its child list as fields shared by the view setup and the button
 * handlers; both stay null until their responses arrive, so the customer and evaluate clicks check
 * orderDetail first.
 */
public class CleanOrderDetailActivity extends BaseDataBindActivity<OrderDetailDelegate, OrderDetailBinder> {
    String cityid;//城市id
    String storeid;//门店id
    String iwillerid;//巧匠id
    String orderid;//订单id
    OrderDetail orderDetail;//订单详情
    /**
     * Set by the code 292 response; initOrder reads its first item for the area row, so it must be
     * filled before the detail response is handled.
     */
    List<ChildOrderItem> childOrderItems;//子订单项
    ChildOrderAdapter childOrderAdapter;//子订单适配器
    CircleHeaderAdapter circleHeaderAdapter;//头像适配器
    /**
     * Built in initOrder, so it is null until the first detail response; it is handed to the
     * delegate when the accept or reject button is pressed.
     */
    View.OnClickListener onClickListener;//接单按钮事件
    InputDialog.OnViewClickLinsener onViewClickLinsener;//拒单对话框按钮事件
    /**
     * Records whether the last send request was accept "1" or reject "2", so the code 293 response
     * knows whether to reload the detail or leave the screen.
     */
    String rejectOrConsent;//接单或拒绝
    OrderListBtnClickLinsener orderListBtnClickLinsener;//订单按扭监听

    @Override
    protected Class<OrderDetailDelegate> getDelegateClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Each id comes from the launching Intent; a missing extra yields null, which is passed on
        // to the requests as it is.
        cityid = getIntent().getStringExtra("intent_order_cityid");
        storeid = getIntent().getStringExtra("intent_order_storeid");
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        orderid = getIntent().getStringExtra("intent_order_orderid");
        // The generic order block stays hidden; initOrder shows the clean-specific block once the
        // detail arrives.
        viewDelegate.viewHolder.lin_order.setVisibility(View.GONE);
        // Starts loading; the detail request itself is issued from onServiceSuccess after the
        // child list has been parsed.
        addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));//订单详情
        initToolbar(new ToolbarBuilder().setTitle("精致清洁详情"));
        // All these clicks land in onClick below; the three bottom buttons share one path that
        // dispatches on their current label.
        viewDelegate.setOnClickListener(this, R.id.customer_layout, R.id.tv_childorder_more,
                R.id.tv_bottom_commit, R.id.tv_childorder_more, R.id.tv_lessen_more,
                R.id.iv_call, R.id.tv_bottom_left, R.id.tv_bottom_right);
    }

    public void initOrder() {
        viewDelegate.viewHolder.lin_order_clean.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.ll_order_wage.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_childrens.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_order_type.setText(orderDetail.getC_name());//服务类型
        viewDelegate.viewHolder.tv_order_clean_address.setText(orderDetail.getAddress());//服务地址
        viewDelegate.viewHolder.tv_order_clean_level.setText(orderDetail.getServicetypename());//服务类型
        viewDelegate.viewHolder.tv_order_remark.setText("备注 : ".concat(orderDetail.getMessage()));//备注
        // The area row shows only when a first child item exists and its square is neither empty
        // nor "0"; for example, square "120" shows "120平", while "0" or an empty list hides the
        // row.
        if (!childOrderItems.isEmpty() && !TextUtils.isEmpty(childOrderItems.get(0).getSquare()) && !"0".equals(childOrderItems.get(0).getSquare())) {//服务面积
            viewDelegate.viewHolder.tv_order_clean_area.setText(childOrderItems.get(0).getSquare() + "平");
            viewDelegate.viewHolder.ll_order_clean_area.setVisibility(View.VISIBLE);
        } else {
            viewDelegate.viewHolder.ll_order_clean_area.setVisibility(View.GONE);
        }
        viewDelegate.viewHolder.tv_order_clean_num.setText(orderDetail.getNumber());//服务套组合数量
        viewDelegate.viewHolder.tv_order_clean_peoplenum.setText(orderDetail.getIwiller_number());//服务人员数量
        GlideUtils.loadImage(orderDetail.getD_path(), viewDelegate.viewHolder.iv_header);//用户头像
        // Each child row button passes its own label on as the operation name, which
        // showToastDialog then matches.
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View v, int position, int status) {
                showToastDialog(status, position, ((TextView) v).getText().toString());
            }
        };

        initServiceHeader();//头像
        // The returned adapter is stored because orderChildItemBtnDeal and showToastDialog read
        // child rows from it by position.
        childOrderAdapter = viewDelegate.initChildOrder(childOrderAdapter, childOrderItems, orderListBtnClickLinsener);//子订单
        viewDelegate.initOrderStatus(orderDetail);//订单处理状态
        // Accept sends operation "1" with no reason; the 293 response then reloads the detail.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "1", null, CleanOrderDetailActivity.this));//接单
                rejectOrConsent = "1";
            }
        };
        onViewClickLinsener = new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                // Reject needs a reason: an empty one only shows a prompt and sends nothing;
                // otherwise operation "2" is sent with the reason, and the 293 response closes the
                // screen.
                if (!TextUtils.isEmpty(content)) {
                    addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "2", content, CleanOrderDetailActivity.this));//拒单
                    rejectOrConsent = "2";
                } else {
                    ToastUtils.showShort("请输入拒绝理由!");
                }
            }

            @Override
            public void showInstruction() {

            }
        };
    }

    //初始化服务人员头像
    private void initServiceHeader() {
        viewDelegate.viewHolder.tv_order_clean_peoplenum.setText("" + orderDetail.getIwiller_number());
        // The adapter and a vertical layout that refuses vertical scrolling are set up only once;
        // later detail reloads just swap in the new list from getUser_iwiller.
        if (circleHeaderAdapter == null) {
            circleHeaderAdapter = new CircleHeaderAdapter(this, orderDetail.getUser_iwiller(), R.dimen.trans_120px);
            viewDelegate.viewHolder.rv_people_head.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_people_head.setAdapter(circleHeaderAdapter);
        } else {
            circleHeaderAdapter.setDatas(orderDetail.getUser_iwiller());
        }
    }

    /**
     * Maps a confirmed child-order label to its request, using the sorderid of the row at position
     * in the adapter's current data; labels other than the three do nothing.
     */
    private void orderChildItemBtnDeal(int position, String operate) {
        if ("签到".equals(operate)) {
            addRequest(binder.orderlist_sign_iwiller(iwillerid, orderDetail.getOrderid(), childOrderAdapter.getDatas().get(position).getSorderid(), this));//签到
        } else if ("签出".equals(operate)) {
            addRequest(binder.orderlist_signed_iwiller(iwillerid, orderDetail.getOrderid(), childOrderAdapter.getDatas().get(position).getSorderid(), this));//签出
        } else if ("修改".equals(operate)) {
            startActivityForResult(new Intent(this, TimeChooseActivity.class).putExtra("intent_order_orderid", orderid).putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid()).putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);//修改
        }
    }

    private void showToastDialog(final int status, final int position, final String operate) {
        // Every label except 修改 first asks for confirmation: for example, 签到 shows "确定签到吗?" and
        // calls orderChildItemBtnDeal only when confirmed. 修改 skips the dialog and opens the time
        // picker with the row's ids and mark time.
        if (!"修改".equals(operate)) {
            String toast = "确定" + operate + "吗?";
            UiHeplUtils.initDefaultDialog(this, toast, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderChildItemBtnDeal(position, operate);
                }
            }).show();
        } else {
            startActivityForResult(new Intent(this, TimeChooseActivity.class).putExtra("intent_order_orderid", orderid).putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid()).putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);//修改
        }
    }


    /**
     * Dispatches a bottom button by its label. 拒绝 and 接单 hand both prepared listeners to the
     * delegate, and 补单 opens an input dialog whose money and content are sent as a supplement
     * request when committed.
     */
    private void orderBtnDeal(String txt) {
        if ("拒绝".equals(txt)) {
            viewDelegate.orderBtnDeal(this, txt, onClickListener, onViewClickLinsener);
        }
        if ("接单".equals(txt)) {
            viewDelegate.orderBtnDeal(this, txt, onClickListener, onViewClickLinsener);
        }
        if ("补单".equals(txt)) {
            new InputDialog(this, 3, new InputDialog.OnViewClickLinsener() {
                @Override
                public void onCommit(String money, String content) {
                    addRequest(binder.order_pay_supplement(iwillerid, orderid, null, money, content, CleanOrderDetailActivity.this));//补单
                }

                @Override
                public void showInstruction() {

                }
            }).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.customer_layout:
                if (orderDetail != null) {
                    Intent intent = new Intent(this, ClientDetailsActivity.class);
                    intent.putExtra("id", orderDetail.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.iv_call:
                // Name and phone are read from the text the views already show, so they reflect
                // the last loaded detail.
                viewDelegate.callDialog(this, viewDelegate.viewHolder.tv_uxer_name.getText().toString(), viewDelegate.viewHolder.tv_phone_num.getText().toString());
                break;
            case R.id.tv_childorder_more://子订单
                // Uses request code 291, so a return with result 291 or 292 reloads this screen.
                startActivityForResult(new Intent(this, ChildOrderActivity.class).
                        putExtra("intent_order_iwillerid", iwillerid).
                        putExtra("intent_order_orderid", orderid).
                        putExtra("intent_order_storeid", storeid).
                        putExtra("intent_order_type", StaticFinal.ORDER_TYPE_CLEAN), 291);
                break;
            // Opens the appraisal screen with request code 291, but only once the order is loaded.
            case R.id.iv_evaluate://去评价
                if (orderDetail != null)
                    ChooseAppraiseTypeActivity.startAct(this, orderDetail.getUid(), orderDetail.getSid(), orderDetail.getOrderid(), 291);
                break;
            case R.id.tv_bottom_commit:
                orderBtnDeal(((TextView) v).getText().toString());
                break;
            case R.id.tv_bottom_left:
                orderBtnDeal(((TextView) v).getText().toString());
                break;
            case R.id.tv_bottom_right:
                orderBtnDeal(((TextView) v).getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 291 and 292 both restart the load chain from the child list; any other
        // result, including a cancel, leaves the screen as it is.
        if (291 == requestCode) {
            if (291 == resultCode) {
                addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));//订单详情
            } else if (292 == resultCode) {
                addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));//订单详情
            }
        }
    }

    @Override
    public OrderDetailBinder getDataBinder(OrderDetailDelegate viewDelegate) {
        return new OrderDetailBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String msg, int status, int requestCode) {
        // This requestCode identifies the server request and is separate from the activity request
        // code 291 used for screens started for result.
        switch (requestCode) {
            case 291:
                orderDetail = GsonUtil.getInstance().toObj(data, OrderDetail.class);
                initOrder();
                break;
            case 292:
                // Stores the child rows before requesting the detail, because initOrder reads them
                // when the detail arrives.
                childOrderItems = GsonUtil.getInstance().toList(data, "list", ChildOrderItem.class);
                addRequest(binder.orderdetails_clean_iwiller(iwillerid, orderid, this));//订单详情
                break;
            case 293://接单或拒绝
                ToastUtil.show(msg);
                // Accept ("1") refreshes only the detail and keeps the stored child list; any
                // other value leaves the screen.
                if ("1".equals(rejectOrConsent)) {
                    addRequest(binder.orderdetails_clean_iwiller(iwillerid, orderid, this));//订单详情
                } else {
                    onBackPressed();
                }
                break;
            // Reloads starting from the child list, so both the child rows and the detail are
            // refreshed.
            case 294:
                ToastUtil.show(msg);
                addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));//订单详情
                break;
            // Refreshes only the detail and reuses the child list already stored.
            case 304:
                ToastUtil.show(msg);
                addRequest(binder.orderdetails_clean_iwiller(iwillerid, orderid, this));//订单详情
                break;
        }
    }
}
