/*
 * Shows one tutoring order's detail page and lets the current user act on it: accept or reject it,
 * run sign-in and sign-out on its child orders, prepare lessons, and assign people to it.
 * bindEvenListener reads the ids from the launching Intent and requests the child order list.
 * onServiceSuccess then handles every reply by request code: the child list arrives first and
 * triggers the order detail request, and the detail triggers initOrder, which fills the page from
 * both. Every screen opened for a result uses request code 291, and onActivityResult turns a
 * returned colleague selection into an assignment request. Action replies reload the data or close
 * the page.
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
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.OrderDetail;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.order.ChildOrderActivity;
import lanvifen.com.aiweier.mvp.activity.order.PrepareLessonsActivity;
import lanvifen.com.aiweier.mvp.activity.order.StudentDetailsActivity;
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
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 订单详情
 */

public class GPAndICOTutorOrderDetailActivity extends BaseDataBindActivity<OrderDetailDelegate, OrderDetailBinder> {
    /**
     * 城市id
     */
    String cityid;

    /**
     * Store id of the people chosen for assignment. onActivityResult fills it from the returned
     * selection, and case 296 clears it to an empty string.
     */
    String allotmentStoreid;
    /**
     * 机构id
     */
    String storeid;
    /**
     * ico子订单列表适配器
     */
    ChildOrderAdapter childOrderAdapter;
    /**
     * 学生列表适配器
     */
    StudentsAdapter studentsAdapter;
    /**
     * 订单id
     */
    String orderid;
    /**
     * ico个人id
     */
    String iwillerid;
    /**
     * 列表点击回调
     */
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    /**
     * 订单详情实体类
     */
    OrderDetail orderDetail;
    /**
     * 子订单列表
     */
    List<ChildOrderItem> childOrderItems;
    /**
     * 订单按钮点击回调
     */
    View.OnClickListener onClickListener;
    /**
     * 拒绝时的回调
     */
    InputDialog.OnViewClickLinsener onViewClickLinsener;
    /**
     * 用户实体类
     */
    UserLogin userLogin;

    /**
     * 1同意2拒绝
     */
    String rejectOrConsent;

    @Override
    protected Class<OrderDetailDelegate> getDelegateClass() {
        return OrderDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        // The ids and the user record must be set before the first request below, because every
        // binder call and the gp/ico branches later read them.
        super.bindEvenListener();
        /**城市id*/
        cityid = getIntent().getStringExtra("intent_order_cityid");
        /**机构id*/
        storeid = getIntent().getStringExtra("intent_order_storeid");
        /**ico个人id*/
        iwillerid = getIntent().getStringExtra("intent_order_iwillerid");
        /**订单id*/
        orderid = getIntent().getStringExtra("intent_order_orderid");
        /**用户信息*/
        userLogin = SingSettingDBUtil.getUserLogin();
        // Hides the generic order block. initOrder shows the tutor-specific blocks once data
        // arrives. The first request is for the child order list, because initOrder needs
        // childOrderItems before the order detail is rendered.
        viewDelegate.viewHolder.lin_order.setVisibility(View.GONE);

        /**请求子订单列表*/
        addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, GPAndICOTutorOrderDetailActivity.this));
        initToolbar(new ToolbarBuilder()
                .setTitle("晨星学堂详情"));

        /**注册点击事件*/
        viewDelegate.setOnClickListener(this, R.id.customer_layout, R.id.tv_childorder_more, R.id.tv_bottom_commit
                ,R.id.tv_childorder_more,R.id.tv_lessen_more,R.id.iv_evaluate,R.id.iv_call
                ,R.id.tv_bottom_left,R.id.tv_bottom_right);

    }

    /**
     * 初始化订单
     */
    public void initOrder() {
        /**显示基础框架*/
        viewDelegate.viewHolder.lin_order_tutor.setVisibility(View.VISIBLE);
        // Runs again after each detail reload (accept, sign-in), so every view and adapter here is
        // rebuilt from the latest orderDetail and childOrderItems.
        viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.lin_childrens.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.tv_bottom_commit.setVisibility(View.VISIBLE);

        /**主订单信息*/
        viewDelegate.viewHolder.tv_order_type.setText(orderDetail.getC_name());
        viewDelegate.viewHolder.tv_order_tutor_grade.setText(orderDetail.getC_severlevelid_name()
                + orderDetail.getC_seversubid_name()  + orderDetail.getC_severlevelid_name());
        viewDelegate.viewHolder.tv_order_tutor_address.setText(orderDetail.getAddress());
        viewDelegate.viewHolder.tv_order_tutor_clintphone.setText(orderDetail.getD_mobile());
        viewDelegate.viewHolder.tv_order_tutor_studentnum.setText(orderDetail.getUser_sonnumber() + "人");
        viewDelegate.viewHolder.tv_order_num.setText(orderDetail.getNumber());
        // Total hours are the order's number times the first child order's s_time, formatted with
        // at most two decimals. For example, "4" × "1.5" gives "6小时", and "3" × "1.25" gives
        // "3.75小时". With no child orders the factor is 0, giving "0小时". A non-numeric number or
        // s_time throws NumberFormatException.
        viewDelegate.viewHolder.tv_order_tutor_alltime.setText(new DecimalFormat("0.##")
                .format(Integer.parseInt(orderDetail.getNumber()) *
                        (childOrderItems.isEmpty() ? 0 : Float.parseFloat(childOrderItems.get(0).getS_time()))) + "小时");

        viewDelegate.viewHolder.tv_order_remark.setText("备注 : ".concat(orderDetail.getMessage()));
        GlideUtils.loadImage(orderDetail.getD_path(), viewDelegate.viewHolder.iv_header);

        // Child order row buttons pass their own label text, so the label alone decides the action
        // in showToastDialog and orderChildItemBtnDeal.
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View v, int position, int type) {
                showToastDialog(type, position, ((TextView) v).getText().toString());
            }
        };
        /**childOrderItems数据列表展示*/
        childOrderAdapter = viewDelegate.initChildOrder(childOrderAdapter, childOrderItems, orderListBtnClickLinsener);
        /**初始化底部按钮*/
        viewDelegate.initOrderStatus(orderDetail);
        /**初始化文字计划*/
        initLessonContents();
        /**初始化图片计划*/
        initLessonImgs();

        initStudents();
        /**按钮点击回调*/
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**同意订单接口*/
                addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "1", null, GPAndICOTutorOrderDetailActivity.this));
                // Case 293 of onServiceSuccess reads this flag. "1" reloads the order detail, and
                // any other value leaves the page.
                rejectOrConsent = "1";
            }
        };
        /**按钮点击回调*/
        onViewClickLinsener = new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                /**输入框不为空拒绝订单接口*/
                if (!TextUtils.isEmpty(content)) {
                    // Rejection needs a non-empty reason, which is sent as the content of the "2"
                    // request. With an empty reason nothing is sent and only a toast appears.
                    addRequest(binder.orderlist_send_iwiller(iwillerid, orderid, "2", content, GPAndICOTutorOrderDetailActivity.this));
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

    /**
     * 子订单点击事件处理
     * @param position
     * @param txt
     */
    private void orderChildItemBtnDeal(int position, String txt) {
        // Labels are matched exactly as displayed. The position indexes childOrderAdapter's
        // current data, so it must refer to the list that was bound when the row was clicked.
        if ("签到".equals(txt)) {
            /**子订单签到接口请求*/
            binder.orderlist_sign_iwiller(iwillerid, orderDetail.getOrderid(), childOrderAdapter.getDatas().get(position).getSorderid(), this);
        } else if ("签出".equals(txt)) {/**子订单签出接口请求*/
            addRequest(binder.orderlist_signed_iwiller(iwillerid, orderDetail.getOrderid(), childOrderAdapter.getDatas().get(position).getSorderid(), this));
        } else if ("修改".equals(txt)) {
            // Opens the time picker for this child order with its current mark_time. Request code
            // 291 routes the result into onActivityResult.
            startActivityForResult(new Intent(this, TimeChooseActivity.class)
                    .putExtra("intent_order_orderid", orderid)
                    .putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid())
                    .putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);
        }
    }

    /**
     * 初始化学生信息列表
     */
    private void initStudents() {
        // Sets the same student count text as initOrder, so either call leaves the count in step
        // with getUser_sons.
        viewDelegate.viewHolder.tv_order_tutor_studentnum.setText(orderDetail.getUser_sonnumber() + "人");
        studentsAdapter = new StudentsAdapter(this, orderDetail.getUser_sons());
        studentsAdapter.setOnChangeLinsenter(new StudentsAdapter.OnChangeLinsenter() {
            @Override
            public void onClickDetail(int position) {
                // Student details are opened with the logged-in user's id from SingSettingDBUtil,
                // not the iwillerid extra this page was started with.
                startActivity(new Intent(GPAndICOTutorOrderDetailActivity.this, StudentDetailsActivity.class)
                        .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                        .putExtra("intent_order_orderid", orderDetail.getOrderid())
                        .putExtra("intent_order_sonid", studentsAdapter.getDatas().get(position).getId())
                );
            }

        });
        // This layout manager never scrolls vertically, so every student row is laid out in place
        // instead of scrolling inside the page.
        viewDelegate.viewHolder.rv_childdetail.setLayoutManager(new LinearLayoutManager(GPAndICOTutorOrderDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        viewDelegate.viewHolder.rv_childdetail.setAdapter(studentsAdapter);

    }

    /**
     * 初始化文字计划
     */
    private void initLessonContents() {
        // The lesson plan block is shown only when order_ready exists. Each of the day, week and
        // month plans is added only if non-empty, so the list can hold from zero to three lines.
        if (orderDetail.getOrder_ready() != null) {
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.VISIBLE);
            List<String> datas = new ArrayList<>();
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getDetailed()))
                datas.add("日计划:" + orderDetail.getOrder_ready().getDetailed());
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getWeek()))
                datas.add("周计划:" + orderDetail.getOrder_ready().getWeek());
            if (!TextUtils.isEmpty(orderDetail.getOrder_ready().getMonth()))
                datas.add("月计划:" + orderDetail.getOrder_ready().getMonth());
            LessonContentAdapter lessonContentAdapter = new LessonContentAdapter(this, datas);
            viewDelegate.viewHolder.rv_prepare_lessons.setLayoutManager(new LinearLayoutManager(GPAndICOTutorOrderDetailActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_prepare_lessons.setAdapter(lessonContentAdapter);
        } else {
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化图片计划
     */
    private void initLessonImgs() {
        // Starts empty, so the adapter below is still built with no images when order_ready or its
        // album is missing.
        List<String> dataList = new ArrayList<>();
        // With no order_ready this hides the whole lesson preparation block, which
        // initLessonContents also does.
        if (orderDetail.getOrder_ready() != null) {
            if (orderDetail.getOrder_ready().getTask_album() != null) {
                dataList = UiHeplUtils.pathEntityToSmallPathList(orderDetail.getOrder_ready().getTask_album());
                // An album that exists but is empty still yields an empty list. Only the image row
                // is hidden, and the text plans stay visible.
                if (orderDetail.getOrder_ready().getTask_album().size() == 0) {
                    viewDelegate.viewHolder.lin_lessen_imgs.setVisibility(View.GONE);
                }
            } else {
                viewDelegate.viewHolder.lin_lessen_imgs.setVisibility(View.GONE);
            }

        } else
            viewDelegate.viewHolder.lin_prepare_lessons.setVisibility(View.GONE);
        // Thumbnails use the small-path list in a 4-column grid. A tap opens the full-size path
        // list, starting at the same position.
        MarketImgsAdapter marketImgsAdapter = new MarketImgsAdapter(GPAndICOTutorOrderDetailActivity.this, dataList, R.dimen.trans_1px, 10, 4);
        marketImgsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The viewer reads task_album again at click time. The listener exists only for
                // non-empty lists, and those came from a non-null order_ready.
                BigImageviewActivity.toBigImage(GPAndICOTutorOrderDetailActivity.this)
                        .checkedList(UiHeplUtils.pathEntityToPathList(orderDetail.getOrder_ready().getTask_album()))
                        .currentPosition(position)
                        .checkable(false).start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_lessen_imgs.setLayoutManager(new GridLayoutManager(GPAndICOTutorOrderDetailActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // initLessonImgs runs on every reload. Adding the spacing decoration only when none exists
        // keeps the gaps from stacking on each call.
        if (viewDelegate.viewHolder.rv_lessen_imgs.getItemDecorationCount() == 0)
            viewDelegate.viewHolder.rv_lessen_imgs.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.trans_5px), false));
        viewDelegate.viewHolder.rv_lessen_imgs.setAdapter(marketImgsAdapter);
    }

    /**
     * toast弹窗
     *
     * @param type
     * @param txt
     */
    private void showToastDialog(int type, int position, String txt) {
        // Every label except "修改" asks first with "确定" plus the label, so "签到" shows "确定签到", and
        // confirming runs orderChildItemBtnDeal. "修改" opens the time picker directly.
        if (!"修改".equals(txt)) {
            String msg = "确定" + txt;
            UiHeplUtils.initDefaultDialog(this, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderChildItemBtnDeal(position, txt);
                }
            }).show();
        } else
            startActivityForResult(new Intent(this, TimeChooseActivity.class)
                    .putExtra("intent_order_orderid", orderid)
                    .putExtra("intent_order_sid", childOrderAdapter.getDatas().get(position).getSorderid())
                    .putExtra("intent_order_data", childOrderAdapter.getDatas().get(position).getMark_time()), 291);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that depend on the order detail check orderDetail for null, because it is set
        // only after both startup requests have returned.
        switch (v.getId()) {
            case R.id.customer_layout:/**客户信息*/
                if (orderDetail != null) {
                    Intent intent = new Intent(this, ClientDetailsActivity.class);
                    intent.putExtra("id", orderDetail.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.iv_call:/**电话联系*/
                // Uses the name and phone text currently shown on screen, not fields of
                // orderDetail.
                viewDelegate.callDialog(this, viewDelegate.viewHolder.tv_uxer_name.getText().toString(), viewDelegate.viewHolder.tv_phone_num.getText().toString());
                break;
            case R.id.iv_evaluate:/**评论*/
                if (orderDetail != null)
                    ChooseAppraiseTypeActivity.startAct(this, orderDetail.getUid(), orderDetail.getSid(), orderDetail.getOrderid(), 291);
                break;
            case R.id.tv_childorder_more:/**查看更多子订单*/
                // Opens the full child order list for this order as a lesson-type order, with
                // request code 291 like every other sub-screen.
                startActivityForResult(new Intent(this, ChildOrderActivity.class).
                        putExtra("intent_order_iwillerid", iwillerid).putExtra("intent_order_orderid", orderid)
                        .putExtra("intent_order_storeid", storeid).putExtra("intent_order_type", StaticFinal.ORDER_TYPE_LESSON), 291);
                break;
            // All three bottom buttons share one handler that acts on the button's current label,
            // so changing a label changes which branch of orderBtnDeal runs.
            case R.id.tv_bottom_commit:
            case R.id.tv_bottom_left:
            case R.id.tv_bottom_right:/**底部订单按钮*/
                orderBtnDeal(((TextView) v).getText().toString());
                break;

        }
    }

    /**
     * 底部订单按钮处理
     * @param txt
     */
    private void orderBtnDeal(String txt) {
        /**课前准备*/
        if ("课前准备".equals(txt)) {
            // Lesson preparation opens its own screen for this order with request code 291.
            startActivityForResult(new Intent(this, PrepareLessonsActivity.class)
                    .putExtra("intent_order_orderid", orderid), 291);
        }
        /**拒绝订单*/
        if ( "拒绝".equals(txt)) {
            // Both "拒绝" and "接单" go to the delegate with the accept and reject callbacks created
            // in initOrder. Before initOrder runs, both callbacks are still null.
            viewDelegate.orderBtnDeal(this, txt, onClickListener, onViewClickLinsener);
        }
        /**接单*/
        if ("接单".equals(txt)) {
            viewDelegate.orderBtnDeal(this, txt, onClickListener, onViewClickLinsener);
        }
        /**分配*/
        else if ("分配".equals(txt) || "重新分配".equals(txt)) {
            // Assignment depends on the user type. A gp user first fetches colleagues (handled in
            // case 295). An ico user opens the in-store picker, limited to getIwiller_number minus
            // getIwiller_number_y, for example 5 − 2 = 3 people. Any other type does nothing.
            if ("gp".equals(userLogin.getType())) {//GP到同事列表接口
                addRequest(binder.gp_ico_getcolle(userLogin.getIwillerid(), orderid, userLogin.getStoreid(), this));
            } else if ("ico".equals(userLogin.getType()))//ico站内分配
                SelectHomeActivity.startAct(this, orderid,
                        Integer.parseInt(orderDetail.getIwiller_number()) - Integer.parseInt(orderDetail.getIwiller_number_y()),
                        291);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 291 is handled here, and the result Intent is
        // expected to carry a Serializable list of Colleague under "list".
        if (requestCode == 291 && resultCode != 291 && resultCode == RESULT_OK) {
            List<Colleague> list = (List<Colleague>) data.getSerializableExtra("list");
            // Joins the selected ids with commas and no trailing separator, for example ids 11,
            // 12, 13 give "11,12,13". An empty list gives an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(list.get(i).getIwillerid());
                // Each pass overwrites this value, so after the loop it holds the store of the
                // last colleague in the list.
                allotmentStoreid = list.get(i).getStoreid();//所选人员的门店
            }
            // A gp user sends only the id string. An ico user also sends the store id taken from
            // the selection.
            if ("gp".equals(userLogin.getType())) {/**分配给ico*/
                addRequest(binder.addorder_send_gp(stringBuffer.toString(), orderid, GPAndICOTutorOrderDetailActivity.this));
            } else if ("ico".equals(userLogin.getType())) {/**分配给iwiller*/
                // allotmentStoreid is the store of the people picked (the last store opened).
                addRequest(binder.addorder_send_ico(stringBuffer.toString(), orderid, allotmentStoreid + "", GPAndICOTutorOrderDetailActivity.this));
            }
        }
    }


    @Override
    public OrderDetailBinder getDataBinder(OrderDetailDelegate viewDelegate) {
        return new OrderDetailBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String msg, int ServiceCode, int requestCode) {
        // Each case stands for one kind of server reply. Several cases chain a further request, so
        // pages load in the order child list → detail → initOrder.
        switch (requestCode) {
            case 291://双基订单接口完成
                // A detail reply always rebuilds the whole page, so a reload after accepting
                // refreshes every block.
                orderDetail = GsonUtil.getInstance().toObj(data, OrderDetail.class);
                initOrder();
                break;
            case 292:/*获取子订单List Json*/
                // Child orders are read from the reply's "list" field and stored before the detail
                // request, which guarantees initOrder sees them.
                childOrderItems = GsonUtil.getInstance().toList(data, "list", ChildOrderItem.class);
                //获取最新订单详情
                addRequest(binder.orderdetails_tutor_gp(iwillerid, orderid, this));
                break;
            case 293:/*gp接受或者拒绝订单*/
                // After an accept the detail is fetched again to show the new status. After a
                // reject, or if no choice was recorded, the page closes.
                if ("1".equals(rejectOrConsent))
                    addRequest(binder.orderdetails_tutor_iwiller(iwillerid, orderid, this));
                else
                    onBackPressed();
                break;
            case 294:/*子订单签到*/
                // After a child order sign-in, the chain starts again from the child list, which
                // then reloads the detail.
                addRequest(binder.sorderlist_tutor_iwiller(iwillerid, orderid, GPAndICOTutorOrderDetailActivity.this));
                break;
            case 295:/*同事列表*/
            {
                // The colleague list goes to the selection screen with type 0 and a maximum
                // selection of the remaining assignment slots. The selection comes back through
                // onActivityResult as request 291.
                List<Colleague> mColleagueList = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                gotoActivity(SelectPeopleActivity.class).setIntent(
                        new Intent().putExtra("data", (Serializable) mColleagueList).
                                putExtra("type", 0).putExtra("intent_maxselectnum"
                                , Integer.parseInt(orderDetail.getIwiller_number()) - Integer.parseInt(orderDetail.getIwiller_number_y()))).
                        startActResult(291);
            }
            break;
            case 296:/*订单分配弹窗提示*/
                // Clears the remembered store so a later assignment starts without a stale value.
                allotmentStoreid = "";
                UiHeplUtils.initDefaultToastDialog(this, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result code 294 tells the opening screen that this order was assigned,
                        // before the page closes when the dialog is confirmed.
                        setResult(294);
                        onBackPressed();
                    }
                }).show();
                break;
        }
    }
}
