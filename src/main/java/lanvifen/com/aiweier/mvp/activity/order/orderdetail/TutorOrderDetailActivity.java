/*
 * Shows one tutoring order to the serving staff member and lets them accept, reject, prepare
 * lessons, add a supplement charge, and sign in, sign out or reschedule child sessions. Startup
 * reads the order ids from the intent and requests the child-session list. The response under code
 * 292 stores that list and then requests the order details. The response under code 291 fills the
 * page through initOrder. Later actions, and results from the screens started with request code
 * 291, trigger fresh list or detail requests so the page redraws from server data.
 */
package lanvifen.com.aiweier.mvp.activity.order.orderdetail;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ChildOrderAdapter;
import lanvifen.com.aiweier.adapter.LessonContentAdapter;
import lanvifen.com.aiweier.adapter.MarketImgsAdapter;
import lanvifen.com.aiweier.adapter.StudentsAdapter;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.ChildOrderItem;
import lanvifen.com.aiweier.entity.OrderDetail;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.order.ChildOrderActivity;
import lanvifen.com.aiweier.mvp.activity.order.PrepareLessonsActivity;
import lanvifen.com.aiweier.mvp.activity.order.StudentDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.order.TimeChooseActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.databinder.OrderDetailBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderDetailDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TutorOrderDetailActivity extends BaseDataBindActivity<OrderDetailDelegate, OrderDetailBinder> {

    /**
     * Ids copied from the launching intent in bindEvenListener; every request and every screen
     * started from here reuses them.
     */
    String iwillerid;
    String orderid;
    String storeid;
    String cityid;
    /**
     * Null until the details response arrives, which is why click handlers that read it check for
     * null first.
     */
    OrderDetail orderDetail;
    /**
     * Filled by the child-list response before the details are requested; initOrder reads it and
     * would fail if it were still null.
     */
    List<ChildOrderItem> childOrderItems;

    @Override
    protected Class<OrderDetailDelegate> getDelegateClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        cityid = getIntent().getStringExtra("intent_order_cityid");
        storeid = getIntent().getStringExtra("intent_order_storeid");
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        orderid = getIntent().getStringExtra("intent_order_orderid");

        viewDelegate.viewHolder.lin_order.setVisibility(View.GONE);
        // Asks for the child-session list first; its handler then requests the details, so both
        // lists are ready when initOrder runs.
        addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, this));
        initToolbar(new ToolbarBuilder().setTitle("示例学堂详情"));

        viewDelegate.setOnClickListener(this, R.id.customer_layout, R.id.tv_childorder_more, R.id.tv_bottom_commit, R.id.tv_childorder_more, R.id.tv_lessen_more, R.id.iv_evaluate, R.id.iv_call, R.id.tv_bottom_left, R.id.tv_bottom_right);

    }

    /**
     * Called each time a details response is parsed, so every view set here is rebuilt from the
     * latest OrderDetail. It also recreates the accept and reject listeners that the bottom
     * buttons pass to the delegate.
     */
    public void initOrder() {
        viewDelegate.viewHolder.lin_order_tutor.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_childrens.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.tv_bottom_commit.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.ll_order_wage.setVisibility(View.GONE);

        viewDelegate.viewHolder.tv_order_type.setText(orderDetail.getC_name());
        viewDelegate.viewHolder.tv_order_tutor_grade.setText(orderDetail.getC_severlevelid_name() + orderDetail.getC_seversubid_name() + orderDetail.getC_severlevelid_name());

        viewDelegate.viewHolder.tv_order_tutor_address.setText(orderDetail.getAddress());
        viewDelegate.viewHolder.tv_order_tutor_clintphone.setText(orderDetail.getD_mobile());
        viewDelegate.viewHolder.tv_order_tutor_studentnum.setText(orderDetail.getUser_sonnumber() + "人");
        viewDelegate.viewHolder.tv_order_num.setText(orderDetail.getNumber());
        // Total hours are the session count times the first child session's duration, formatted
        // with at most two decimals. For example "10" × 1.5 gives "15小时" and "3" × 1.25 gives
        // "3.75小时". With no child sessions the product is 0. A non-numeric count or duration
        // throws.
        viewDelegate.viewHolder.tv_order_tutor_alltime.setText(new DecimalFormat("0.##").format(Integer.parseInt(orderDetail.getNumber()) * (childOrderItems.isEmpty() ? 0 : Float.parseFloat(childOrderItems.get(0).getS_time()))) + "小时");
        viewDelegate.viewHolder.tv_order_remark.setText("备注 : ".concat(orderDetail.getMessage()));
        GlideUtils.loadImage(orderDetail.getD_path(), viewDelegate.viewHolder.iv_header);

        // Each child-session button reports its own label, and showToastDialog uses that label to
        // choose the action.
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View view, int position, int type) {
                showToastDialog(type, position, ((TextView) view).getText().toString());
            }
        };

        childOrderAdapter = viewDelegate.initChildOrder(childOrderAdapter, childOrderItems, orderListBtnClickLinsener);

        // initOrder first marks the lesson-preparation block visible, and the steps below may hide
        // it again when the order has no preparation data.
        viewDelegate.initOrderStatus(orderDetail);
        initLessonContents();
        initLessonImgs();
        initStudents();

        // Accept handler: sends status "1" with no reason and records "1" so the 293 response
        // reloads the details instead of leaving the page.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addRequest(binder.orderlist_send_iwiller(iwillerid,
                        orderid,
                        "1", null,
                        TutorOrderDetailActivity.this));
                rejectOrConsent = "1";
            }
        };
        // Reject handler: a reason is required. An empty one only shows a toast. Otherwise the
        // handler sends status "2" and records "2" so the 293 response closes the page.
        onViewClickLinsener = new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                if (!TextUtils.isEmpty(content)) {
                    addRequest(binder.orderlist_send_iwiller(iwillerid,
                            orderid,
                            "2", content,
                            TutorOrderDetailActivity.this));
                    rejectOrConsent = "2";
                } else
                    ToastUtils.showShort("请输入拒绝理由!");

            }

            @Override
            public void showInstruction() {

            }
        };


    }

    /**
     * 子订单的按钮点击处理
     *
     * @param position
     * @param btnText
     */
    private void orderChildItemBtnDeal(int position, String btnText) {
        // The child session is identified by the adapter's current data at the tapped position,
        // together with the parent order id.
        if ("签到".equals(btnText))
            binder.orderlist_sign_iwiller(iwillerid,
                    orderDetail.getOrderid(),
                    childOrderAdapter.getDatas().get(position).getSorderid(),
                    this);
        else if ("签出".equals(btnText))
            addRequest(binder.orderlist_signed_iwiller(iwillerid,
                    orderDetail.getOrderid(),
                    childOrderAdapter.getDatas().get(position).getSorderid(),
                    this));
        else if ("修改".equals(btnText))
            startActivityForResult(new Intent(this, TimeChooseActivity.class).putExtra("intent_order_orderid", orderid).
                    putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid()).
                    putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);
    }

    /**
     * 初始化学生
     */
    private void initStudents() {

        // Sets the student count again, then builds the list of children on the order. Tapping a
        // student opens their details under the signed-in user's id from SingSettingDBUtil.
        viewDelegate.viewHolder.tv_order_tutor_studentnum.setText(orderDetail.getUser_sonnumber() + "人");


        studentsAdapter = new StudentsAdapter(this, orderDetail.getUser_sons());
        studentsAdapter.setOnChangeLinsenter(new StudentsAdapter.OnChangeLinsenter() {
            @Override
            public void onClickDetail(int position) {
                startActivity(new Intent(TutorOrderDetailActivity.this, StudentDetailsActivity.class)
                        .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                        .putExtra("intent_order_orderid", orderDetail.getOrderid())
                        .putExtra("intent_order_sonid", studentsAdapter.getDatas().get(position).getId()));
            }
        });
        // Turning off vertical scrolling keeps the student list from scrolling by itself, so its
        // rows show as part of the page.
        viewDelegate.viewHolder.rv_childdetail.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_childdetail.setAdapter(studentsAdapter);
    }

    /**
     * Lists up to three labelled plan lines (day, week, month), skipping any that are empty. With
     * no preparation data at all the whole section is hidden.
     */
    private void initLessonContents() {
        if (orderDetail.getOrder_ready() != null) {
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.VISIBLE);
            List<String> lessonContents = new ArrayList<>();
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getDetailed()))
                lessonContents.add("日计划:" + orderDetail.getOrder_ready().getDetailed());
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getWeek()))
                lessonContents.add("周计划:" + orderDetail.getOrder_ready().getWeek());
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getMonth()))
                lessonContents.add("月计划:" + orderDetail.getOrder_ready().getMonth());

            LessonContentAdapter lessonContentAdapter = new LessonContentAdapter(this, lessonContents);
            viewDelegate.viewHolder.rv_prepare_lessons.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_prepare_lessons.setAdapter(lessonContentAdapter);
        } else
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.GONE);


    }

    /**
     * Shows the preparation task images in a four-column grid, hiding the image block when the
     * album is missing or empty. The adapter is set even then, with an empty list.
     */
    private void initLessonImgs() {
        List<String> taskImgs = new ArrayList<>();
        if (orderDetail.getOrder_ready() != null) {
            if (orderDetail.getOrder_ready().getTask_album() != null) {
                // The grid shows the small-image paths, while a tap opens the full-size path list
                // at the same position in a viewer that allows no selection.
                taskImgs = UiHeplUtils.pathEntityToSmallPathList(orderDetail.getOrder_ready().getTask_album());
                if (orderDetail.getOrder_ready().getTask_album().size() == 0)
                    viewDelegate.viewHolder.lin_lessen_imgs.setVisibility(View.GONE);

            } else
                viewDelegate.viewHolder.lin_lessen_imgs.setVisibility(View.GONE);
        } else
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.GONE);
        MarketImgsAdapter marketImgsAdapter = new MarketImgsAdapter(this, taskImgs, R.dimen.trans_1px, 10, 4);
        marketImgsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BigImageviewActivity.toBigImage(TutorOrderDetailActivity.this).
                        checkedList(UiHeplUtils.pathEntityToPathList(orderDetail.getOrder_ready().getTask_album())).
                        currentPosition(position).
                        checkable(false).
                        start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_lessen_imgs.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // initOrder can run many times on one page, so the spacing decoration is added only once.
        // Adding it again would stack the gaps.
        if (viewDelegate.viewHolder.rv_lessen_imgs.getItemDecorationCount() == 0)
            viewDelegate.viewHolder.rv_lessen_imgs.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.trans_5px), false));
        viewDelegate.viewHolder.rv_lessen_imgs.setAdapter(marketImgsAdapter);
    }


    /**
     * Every child-session action except "修改" first asks for confirmation with "确定" plus the button
     * label. "修改" goes straight to the time picker with the session id and its current time.
     */
    private void showToastDialog(final int type, final int position, final String txt) {

        if (!"修改".equals(txt)) {

            String toast = "确定" + txt;
            UiHeplUtils.initDefaultDialog(this, toast, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderChildItemBtnDeal(position, txt);
                }
            }).show();

        } else
            startActivityForResult(new Intent(this, TimeChooseActivity.class).putExtra("intent_order_orderid", orderid).
                    putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid()).
                    putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.customer_layout:
                // The details load asynchronously, so the customer and review screens open only
                // after orderDetail is set.
                if (orderDetail != null)
                    startActivity(new Intent(this, ClientDetailsActivity.class).putExtra("id", orderDetail.getUid()));
                break;
            case R.id.tv_childorder_more:
                // Started with request code 291; a result code of 291 or 292 from it reloads the
                // details or the child list in onActivityResult.
                startActivityForResult(new Intent(this, ChildOrderActivity.class).putExtra("intent_order_iwillerid", iwillerid)
                        .putExtra("intent_order_orderid", orderid)
                        .putExtra("intent_order_storeid", storeid).putExtra("intent_order_type", StaticFinal.ORDER_TYPE_LESSON), 291);
                break;
            case R.id.tv_bottom_commit://课前准备按钮
                orderBtnDeal(((TextView) v).getText().toString());
                break;
            case R.id.iv_call:
                // The name and phone for the call dialog are read from what the page currently
                // shows, not from orderDetail.
                viewDelegate.callDialog(this, viewDelegate.viewHolder.tv_uxer_name.getText().toString(), viewDelegate.viewHolder.tv_phone_num.getText().toString());
                break;
            case R.id.iv_evaluate://评价



                if (orderDetail != null)
                    ChooseAppraiseTypeActivity.startAct(this, orderDetail.getUid(), orderDetail.getSid(), orderDetail.getOrderid(), 291);

                break;
            case R.id.tv_bottom_left:
            case R.id.tv_bottom_right:
                orderBtnDeal(((TextView) v).getText().toString());
                break;

        }
    }

    /**
     * 订单按钮点击操作
     *
     * @param btnText
     */
    private void orderBtnDeal(String btnText) {
        if ("课前准备".equals(btnText))
            startActivityForResult(new Intent(this, PrepareLessonsActivity.class).putExtra("intent_order_orderid", orderid), 291);

        // Both reject and accept go to the delegate with both handlers. The handlers are only
        // created in initOrder, so they are still null if this runs before the details arrive.
        if ("拒绝".equals(btnText))
            viewDelegate.orderBtnDeal(this, btnText, onClickListener, onViewClickLinsener);

        if ("接单".equals(btnText))
            viewDelegate.orderBtnDeal(this, btnText, onClickListener, onViewClickLinsener);
        // Opens the input dialog in mode 3 and sends the entered amount and note as a
        // supplementary charge for this order.
        if ("补单".equals(btnText))
            new InputDialog(this, 3, new InputDialog.OnViewClickLinsener() {
                @Override
                public void onCommit(String money, String content) {
                    addRequest(binder.order_pay_supplement(iwillerid
                            , orderid, null, money, content, TutorOrderDetailActivity.this));
                }

                @Override
                public void showInstruction() {

                }
            }).show();


    }

    /**
     * Holds "1" or "2" from the last accept or reject so the 293 response knows whether to reload
     * or close the page.
     */
    String rejectOrConsent;
    /**
     * Adapters and listeners built in initOrder and its helpers; child-session clicks read their
     * current data by position.
     */
    ChildOrderAdapter childOrderAdapter;
    StudentsAdapter studentsAdapter;
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    View.OnClickListener onClickListener;
    InputDialog.OnViewClickLinsener onViewClickLinsener;


    /**
     * 业务请求
     *
     * @param data
     * @param info
     * @param status
     * @param requestCode
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

        // Routes responses by request code. 292 stores the child list and then asks for the
        // details. 291 parses the details and redraws the page. 294 reloads the child list. 304
        // reloads the details. 293 either reloads the details or closes the page, depending on
        // rejectOrConsent.
        switch (requestCode) {
            case 291:
                orderDetail = GsonUtil.getInstance().toObj(data, OrderDetail.class);
                initOrder();
                break;
            case 292://获取子订单
                childOrderItems = GsonUtil.getInstance().toList(data, "list", ChildOrderItem.class);
                // Fetching the details only after the child list is stored ensures initOrder can
                // read childOrderItems.
                addRequest(binder.orderdetails_tutor_iwiller(iwillerid, orderid, this));

                break;
            case 293://拒绝或同意订单
                if ("1".equals(rejectOrConsent))
                    addRequest(binder.orderdetails_tutor_iwiller(iwillerid, orderid, this));
                else
                    onBackPressed();
                break;
            case 294:
                addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, this));
                break;
            case 304:
                addRequest(binder.orderdetails_tutor_iwiller(iwillerid, orderid, this));
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen opened from here uses request code 291. The returned result code tells
        // whether the whole order (291) or only the child sessions (292) need fetching again; any
        // other result leaves the page as is.
        if (291 == requestCode) {

            if (291 == resultCode) {//返回刷新订单数据
                addRequest(binder.orderdetails_tutor_iwiller(iwillerid, orderid, this));
            } else if (292 == resultCode) {//返回刷新子订单
                addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, this));
            }
        }
    }

    @Override
    public OrderDetailBinder getDataBinder(OrderDetailDelegate viewDelegate) {
        return new OrderDetailBinder(viewDelegate);
    }


}
