/*
 * Shows one cleaning order to a worker or manager and lets them accept or refuse it, assign
 * people, set shares, sign child orders in and out and change their times. Startup reads ids from
 * the launching intent and requests the child-order list. Its success case (292) stores the items
 * and then asks for the detail, whose case (291) fills the views through initOrder. Every server
 * reply arrives in onServiceSuccess and is routed by request code, and most successful actions end
 * by reloading the detail or the list. Child screens are all opened with request code 291, and
 * their results come back through onActivityResult.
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
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.OrderDetail;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.order.ChildOrderActivity;
import lanvifen.com.aiweier.mvp.activity.order.TimeChooseActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.SelectHomeActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;
import lanvifen.com.aiweier.mvp.databinder.OrderDetailBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderDetailDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.io.Serializable;
import java.util.List;

public class GPAndICOCleanOrderDetailActivity extends
        BaseDataBindActivity<OrderDetailDelegate, OrderDetailBinder> implements CircleHeaderAdapter.OnMoneyClick {

    ChildOrderAdapter childOrderAdapter;
    String orderid;
    String storeid;
    String iwillerid;
    String cityid;
    String userType;
    /**
     * Holds "1" after accepting and "2" after refusing, so that case 293 of onServiceSuccess can
     * tell which reply it is handling.
     */
    String rejectOrConsent;
    UserLogin userLogin;
    /**
     * Store of the last colleague picked in onActivityResult; it is sent only with the "ico"
     * assignment and is cleared after a successful assignment (case 296).
     */
    String allotmentStoreid;
    View.OnClickListener onClickListener;
    InputDialog.OnViewClickLinsener onViewClickLinsener;
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    /**
     * Filled only by the 292 response; initOrder reads it, so it must be set before the detail
     * reply is handled.
     */
    List<ChildOrderItem> childOrderItems;
    CircleHeaderAdapter circleHeaderAdapter;
    /**
     * Null until the 291 response is parsed, which is why the click handlers check it before use.
     */
    OrderDetail orderDetail;


    @Override
    protected Class<OrderDetailDelegate> getDelegateClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // All five ids come from the launching intent; any extra the caller leaves out stays null
        // and is passed on as-is in later requests.
        cityid = getIntent().getStringExtra("intent_order_cityid");
        storeid = getIntent().getStringExtra("intent_order_storeid");
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        orderid = getIntent().getStringExtra("intent_order_orderid");
        userType = getIntent().getStringExtra("intent_order_usertype");
        userLogin = SingSettingDBUtil.getUserLogin();
        // The generic order block stays hidden; initOrder shows the cleaning-specific blocks
        // instead.
        viewDelegate.viewHolder.lin_order.setVisibility(View.GONE);
        // First request of the load chain; the detail is requested only after the child list has
        // been stored (case 292).
        addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));
        initToolbar(new ToolbarBuilder().setTitle("精致清洁详情"));
        viewDelegate.setOnClickListener(this, R.id.customer_layout, R.id.tv_childorder_more, R.id.tv_bottom_commit
                , R.id.tv_childorder_more, R.id.tv_lessen_more, R.id.iv_call, R.id.tv_bottom_left, R.id.tv_bottom_right);

    }


    /**
     * Runs on every detail reply, so views, listeners and the order-status buttons are rebuilt
     * after each refresh, not only on first load.
     */
    public void initOrder() {
        viewDelegate.viewHolder.ll_order_wage.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_order_clean.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
        //隐藏下级单
        viewDelegate.viewHolder.lin_childrens.setVisibility(View.GONE);
        //设置客户名称
        viewDelegate.viewHolder.tv_order_type.setText(orderDetail.getC_name());
        viewDelegate.viewHolder.tv_order_clean_address.setText(orderDetail.getAddress());
        viewDelegate.viewHolder.tv_order_clean_level.setText(orderDetail.getServicetypename());
        // Area is taken from the first child order only, e.g. a square value of 80 shows as "80平";
        // with no child orders the field is left blank.
        viewDelegate.viewHolder.tv_order_clean_area.setText(childOrderItems.isEmpty() ? "" : childOrderItems.get(0).getSquare() + "平");
        viewDelegate.viewHolder.tv_order_remark.setText("备注 : ".concat(orderDetail.getMessage()));
        viewDelegate.viewHolder.tv_order_clean_num.setText(orderDetail.getNumber());
        viewDelegate.viewHolder.tv_order_clean_peoplenum.setText(orderDetail.getIwiller_number());
        GlideUtils.loadImage(orderDetail.getD_path(), viewDelegate.viewHolder.iv_header);
        //设置按钮事件
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View view, int position, int type) {
                // Each child-order button passes its own label, and that label decides the action
                // in showToastDialog.
                showToastDialog(type, position, ((TextView) view).getText().toString());
            }
        };
        initServiceHeader();
        // The adapter goes back through the delegate and is stored again, because the same field
        // is handed in on each rebuild.
        childOrderAdapter = viewDelegate.initChildOrder(childOrderAdapter, childOrderItems, orderListBtnClickLinsener);
        childOrderAdapter.setShowProportion(true);
        /**
         * 管家分配设置比例回调
         */
        childOrderAdapter.setOnModifyProportionCommitListener(new ChildOrderAdapter.OnModifyProportionCommitListener() {
            // Sends the share value a manager typed for one worker on one child item; its reply
            // (NET_CODE_FENPEI_BILI) reloads both the detail and the child list.
            @Override
            public void onCommitClick(String itemId, String iWillerId, String value) {
                //分配比例
                addRequest(binder.fenpeiBili(itemId, iWillerId, orderid, value, GPAndICOCleanOrderDetailActivity.this));

            }
        });

        //订单按钮
        viewDelegate.initOrderStatus(orderDetail);
        // Built here rather than at startup, so orderBtnDeal's accept and refuse paths hand on
        // null listeners until the first detail reply has run initOrder.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" marks acceptance and needs no reason, so null is passed as the content.
                addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "1", null, GPAndICOCleanOrderDetailActivity.this));
                rejectOrConsent = "1";
            }
        };

        onViewClickLinsener = new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                // A refusal is sent only with a non-empty reason; otherwise a toast asks for one
                // and nothing is requested.
                if (!TextUtils.isEmpty(content)) {
                    addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "2", content, GPAndICOCleanOrderDetailActivity.this));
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

    private void initServiceHeader() {
        // Prefixing with an empty string turns the value into text, so a null count shows as
        // "null" instead of reaching setText as null.
        viewDelegate.viewHolder.tv_order_clean_peoplenum.setText("" + orderDetail.getIwiller_number());
        // The adapter and layout manager are created once; later detail refreshes only swap the
        // data.
        if (circleHeaderAdapter == null) {
            circleHeaderAdapter = new CircleHeaderAdapter(this, orderDetail.getUser_iwiller(), R.dimen.trans_120px);
            circleHeaderAdapter.setShowChangeMoney(false);
            circleHeaderAdapter.setOnMoneyClick(this);
            viewDelegate.viewHolder.rv_people_head.setLayoutManager(new LinearLayoutManager(this
            ) {
                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling is turned off, so the avatar list does not scroll on its
                    // own.
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_people_head.setAdapter(circleHeaderAdapter);
        } else {
            circleHeaderAdapter.setDatas(orderDetail.getUser_iwiller());
        }
    }

    //订单按钮点击事件
    private void orderChildItemBtnDeal(int position, String btnText) {
        // Labels other than the three matched here do nothing; sign-in and sign-out use the child
        // order's id at the tapped position in the adapter's current data.
        if ("签到".equals(btnText)) {
            addRequest(binder.orderlist_sign_iwiller(iwillerid, orderDetail.getOrderid(),
                    childOrderAdapter.getDatas().get(position).getSorderid(), this));
        } else if ("签出".equals(btnText)) {
            addRequest(binder.orderlist_signed_iwiller(iwillerid, orderDetail.getOrderid()
                    , childOrderAdapter.getDatas().get(position).getSorderid(), this));
        } else if ("修改".equals(btnText)) {
            // Opens the time picker with the child order's current time under code 291, so its
            // result also lands in onActivityResult.
            startActivityForResult(new Intent(this, TimeChooseActivity.class)
                            .putExtra("intent_order_orderid", orderid)
                            .putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid())
                            .putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time())

                    , 291);

        }

    }

    //弹出对话框
    private void showToastDialog(int type, int position, String txt) {
        // Only the default branch exists, so the type argument does not change behaviour; the
        // label alone decides.
        switch (type) {
            default:
                // Any label other than "修改" asks for confirmation first, e.g. "签到" shows "确定签到吗?"
                // and only a confirm runs orderChildItemBtnDeal.
                if (!"修改".equals(txt)) {
                    String toast = "确定" + txt + "吗?";
                    UiHeplUtils.initDefaultDialog(this, toast, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderChildItemBtnDeal(position, txt);
                        }
                    }).show();
                } else {
                    startActivityForResult(new Intent(this, TimeChooseActivity.class)
                                    .putExtra("intent_order_orderid", orderid)
                                    .putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid())
                                    .putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time())

                            , 291);
                }

                break;

        }
    }

    /**
     * The bottom-bar label picks the action; refusing and accepting are handed to the delegate
     * together with both listeners from initOrder.
     */
    private void orderBtnDeal(String btnText) {
        if ("拒绝".equals(btnText)) {
            viewDelegate.orderBtnDeal(this, btnText, onClickListener, onViewClickLinsener);
        } else if ("接单".equals(btnText)) {
            viewDelegate.orderBtnDeal(this, btnText, onClickListener, onViewClickLinsener);
        } else if ("分配".equals(btnText) || "重新分配".equals(btnText)) {
            // A "gp" user first fetches colleagues (reply case 295); an "ico" user opens home
            // selection straight away.
            if ("gp".equals(userLogin.getType())) {
                addRequest(binder.gp_ico_getcolle(userLogin.getIwillerid(), orderid, userLogin.getStoreid(),
                        GPAndICOCleanOrderDetailActivity.this));
            } else if ("ico".equals(userLogin.getType())) {
                // The number still free is the required count minus the value in
                // getIwiller_number_y, e.g. 5 and 2 give 3; both must parse as integers or
                // parseInt throws.
                SelectHomeActivity.startAct(this, orderid, Integer.parseInt(orderDetail.getIwiller_number()) - Integer.parseInt(orderDetail.getIwiller_number_y()), 291);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.customer_layout:
                // Nothing opens until the detail has loaded, because the client id comes from it.
                if (orderDetail != null) {
                    Intent intent = new Intent(this, ClientDetailsActivity.class);
                    intent.putExtra("id", orderDetail.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.iv_call:
                viewDelegate.callDialog(this,
                        viewDelegate.viewHolder.tv_uxer_name.getText().toString(),
                        viewDelegate.viewHolder.tv_phone_num.getText().toString());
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

            case R.id.tv_childorder_more:
                // Opens the full child-order list under code 291; on a result, onActivityResult
                // reads a colleague "list" extra only when the code is RESULT_OK.
                startActivityForResult(
                        new Intent(this, ChildOrderActivity.class)
                                .putExtra("intent_order_iwillerid", iwillerid)
                                .putExtra("intent_order_orderid", orderid)
                                .putExtra("intent_order_storeid", storeid)
                                .putExtra("intent_order_type", StaticFinal.ORDER_TYPE_CLEAN), 291
                );
                break;
            case R.id.iv_evaluate:
                if (orderDetail != null)
                    ChooseAppraiseTypeActivity.startAct(this, orderDetail.getUid(), orderDetail.getSid(), orderDetail.getOrderid(), 291);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 291 requests are handled, a result code of 291 is skipped, and of the rest
        // only RESULT_OK is acted on.
        if (requestCode == 291 && resultCode != 291) {
            if (resultCode == RESULT_OK) {
                // Reads the selection under the "list" extra; this needs data to be non-null and
                // to carry that extra.
                List<Colleague> colleagueList = (List<Colleague>) data.getSerializableExtra("list");
                // Joins the picked ids with commas, e.g. ids a, b and c give "a,b,c"; an empty
                // list gives an empty string.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < colleagueList.size(); i++) {
                    if (i != 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(colleagueList.get(i).getIwillerid());
                    // Overwritten on each pass, so only the last colleague's store is kept and
                    // sent.
                    allotmentStoreid = colleagueList.get(i).getStoreid();//所选人员的门店
                }
                // The same joined ids go to a user-type-specific call; only the "ico" call also
                // sends the store, and any other type sends nothing.
                if ("gp".equals(userLogin.getType())) {
                    addRequest(binder.addorder_send_gp(stringBuffer.toString(), orderid, GPAndICOCleanOrderDetailActivity.this));
                } else if ("ico".equals(userLogin.getType())) {
                    addRequest(binder.addorder_send_ico(stringBuffer.toString(), orderid,"" + allotmentStoreid,
                            GPAndICOCleanOrderDetailActivity.this));
                }
            }
        }
    }

    @Override
    public OrderDetailBinder getDataBinder(OrderDetailDelegate viewDelegate) {
        return new OrderDetailBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(final String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Parsed before initOrder, which reads orderDetail throughout.
                orderDetail = GsonUtil.getInstance().toObj(data, OrderDetail.class);
                initOrder();
                break;
            case 292:
                // Items are stored before the detail is requested so that initOrder can read them
                // when the detail arrives.
                childOrderItems = GsonUtil.getInstance().toList(data, "list", ChildOrderItem.class);
                addRequest(binder.orderdetails_clean_gp(iwillerid, orderid, this));
                break;
            case 293:
                // After an accept the detail is reloaded in place; after a refusal the screen is
                // left.
                if("1".equals(rejectOrConsent)){
                    addRequest(binder.orderdetails_clean_iwiller(iwillerid, orderid, this));
                }else{
                    onBackPressed();
                }
                break;
            case 294:
                // Reloads only the child-order list, whose reply (292) then also requests a fresh
                // detail.
                addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));
                break;
            case 295:
                // The colleagues become the choices in SelectPeopleActivity; type 0 is passed
                // as-is, and the cap is the number of places still free, worked out as in
                // orderBtnDeal.
                List<Colleague> colleagues = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                gotoActivity(SelectPeopleActivity.class)
                        .setIntent(new Intent().putExtra("data", (Serializable) colleagues)
                                .putExtra("type", 0)
                                .putExtra("intent_maxselectnum",
                                        Integer.parseInt(orderDetail.getIwiller_number()) - Integer.parseInt(orderDetail.getIwiller_number_y()))
                        ).startActResult(291);
                break;
            case 296:
                // Cleared so that a store from this assignment is not sent with the next one.
                allotmentStoreid = "";
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result 294 is set before leaving; per the comment beside it, it tells
                        // the caller to refresh.
                        setResult(294);//刷新
                        onBackPressed();
                    }
                }).show();
                break;
            case 297:
                ToastUtil.show(info);
                // Reloads only the detail, not the child list.
                addRequest(binder.orderdetails_clean_gp(iwillerid, orderid, this));
                break;
            case OrderDetailBinder.NET_CODE_FENPEI_BILI:
                ToastUtil.show(info);
                addRequest(binder.orderdetails_clean_gp(iwillerid, orderid, this));
                addRequest(binder.sorderlist_clean_iwiller(iwillerid, orderid, this));
                break;
        }
    }

    @Override
    public void onMoneyClick(final String iwillerid) {
        // Dialog mode 7 is passed as-is; on commit the typed amount and note go to the server, and
        // the reply code is handled by onServiceSuccess.
        new InputDialog(this, 7, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                addRequest(binder.upordermoney(iwillerid, orderid, money, content, GPAndICOCleanOrderDetailActivity.this));
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }


}
