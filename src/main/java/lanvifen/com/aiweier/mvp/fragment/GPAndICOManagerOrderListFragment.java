/*
 * Lists orders for a manager account and lets the user act on each order through the label of its
 * bottom button. The list type from the arguments, a status chosen in a popup and the search text
 * together pick and parameterise the request sent in refreshData. Responses arrive in
 * onServiceSuccess, which switches on the request code to fill the adapter, open the people picker
 * or refresh after an action. The allotment fields carry one pending assignment: they are set when
 * 分配 or 重新分配 is pressed, read when the picker returns to onActivityResult under code 291, and
 * cleared on a 294 response or when the pick is backed out of.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.OrderListAdapter;
import lanvifen.com.aiweier.callback.OrderListBtnClickLinsener;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.OrderItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.SelectHomeActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.CleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.GPAndICOCleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.GPAndICOTutorOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.TutorOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;
import lanvifen.com.aiweier.mvp.databinder.OrderListBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderListDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.popu.InputPopup;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GPAndICOManagerOrderListFragment extends BasePullFragment<OrderListDelegate, OrderListBinder> {
    List<OrderItem> stringList;
    OrderListAdapter adapter;
    /**
     * List type taken from the arguments; StaticFinal.ORDER_TYPE_CLEAN,
     * StaticFinal.ORDER_TYPE_LESSON and 3 each select a request in refreshData, and any other
     * value sends none.
     */
    int type;

    /**
     * Maps the popup labels to status codes; insertion order is kept, so a popup position and
     * setStatus's index walk land on the same entry.
     */
    private Map<String, Integer> statusMap = new LinkedHashMap<>();
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    UserLogin userLogin;
    /**
     * -1 means no filter has been chosen; refreshData sends it as the string "-1", and item clicks
     * then use each order's own ordertype.
     */
    int status = -1;
    /**
     * Stays null until the search box changes, and becomes an empty string once the text is
     * cleared.
     */
    String searchKey = null;


    /**
     * Walks the keys in insertion order to the position-th entry, e.g. position 1 reaches 待支付 and
     * sets status 6. A position past the last key leaves status as it was and does not refresh.
     */
    public void setStatus(int position) {
        int i = 0;

        for (String key : statusMap.keySet()) {
            if (position == i++) {
                status = statusMap.get(key);
                onRefresh();
                break;
            }
        }
    }

    /**
     * Updated by setUserVisibleHint; it gates the refresh in onResume and whether the spinner
     * shows on first load.
     */
    boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Also called from the text watcher on every edit, so each keystroke sends a new list request.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        onRefresh();
    }

    public static GPAndICOManagerOrderListFragment newInstance(int type) {
        GPAndICOManagerOrderListFragment newFragment = new GPAndICOManagerOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Restores type after recreation, though bindEvenListener reads it from the arguments again
     * anyway.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                type = savedInstanceState.getInt("type");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Relies on the arguments bundle set by newInstance; getArguments returns null for an
        // instance made any other way.
        type = getArguments().getInt("type");
        userLogin = SingSettingDBUtil.getUserLogin();
        initList();
        initView();
        onRefresh();
        // The spinner shows only if this page is visible at the moment of binding.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(isVisibleToUser);
        // statusMap is filled after the first onRefresh, so that first request goes out with
        // status -1.
        statusMap.put("全部", 10);
        statusMap.put("待支付", 6);
        statusMap.put("验收完成", 7);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads only when the list already has items, no allotment is pending in
        // allotmentOrderid, and this page is visible.
        if (adapter.getDatas().size() > 0 && TextUtils.isEmpty(allotmentOrderid)) {
            if (isVisibleToUser) {
                onRefresh();
            }
        }
    }

    private void initView() {
        viewDelegate.setOnClickListener(this, R.id.iv_search_select);
        viewDelegate.viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSearchKey(editable.toString());
            }
        });

    }

    private void initList() {
        stringList = new ArrayList<>();
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View view, final int position, int type) {
                // The button's visible text picks the action, so adapter labels must match the
                // strings tested in orderBtnDeal exactly; the callback's type argument is not
                // used.
                orderBtnDeal(position, ((TextView) view).getText().toString());

            }
        };
        // The adapter shares stringList, which getDataBack fills from each list response.
        adapter = new OrderListAdapter(getActivity(), stringList, type, orderListBtnClickLinsener);

        adapter.setManager(true);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                OrderItem orderItem = adapter.getDatas().get(position);
                Class actClass = null;
                // Once a status filter has been chosen, the list type picks the detail screen.
                // Without a filter, or on the 全部 list (type 3), each item's own ordertype decides.
                if (status != -1 && type != 3) {
                    // With a filter chosen, only the clean and lesson types open a detail screen,
                    // and those intents carry no user type.
                    if (type == StaticFinal.ORDER_TYPE_CLEAN) {
                        startActivity(new Intent(getActivity(), CleanOrderDetailActivity.class)
                                .putExtra("intent_order_cityid", userLogin.getCityid())
                                .putExtra("intent_order_storeid", userLogin.getStoreid())
                                .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                                .putExtra("intent_order_orderid", orderItem.getOrderid()));
                    } else if (type == StaticFinal.ORDER_TYPE_LESSON) {
                        startActivity(new Intent(getActivity(), TutorOrderDetailActivity.class)
                                .putExtra("intent_order_cityid", userLogin.getCityid())
                                .putExtra("intent_order_storeid", userLogin.getStoreid())
                                .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                                .putExtra("intent_order_orderid", orderItem.getOrderid()));
                    }
                } else {
                    // Ordertypes 1, 3, 4 and 5 open the tutor detail and 2 opens the clean detail;
                    // any other value leaves actClass null, so nothing opens.
                    switch (orderItem.getOrdertype()) {
                        case "1":
                        case "3":
                        case "4":
                        case "5":
                            actClass = GPAndICOTutorOrderDetailActivity.class;
                            break;
                        case "2":
                            actClass = GPAndICOCleanOrderDetailActivity.class;
                            break;
                    }
                    if (actClass != null) {
                        // Unlike the filtered branch, this intent also passes the user type.
                        startActivity(new Intent(getContext(), actClass)
                                .putExtra("intent_order_cityid", userLogin.getCityid())
                                .putExtra("intent_order_storeid", userLogin.getStoreid())
                                .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                                .putExtra("intent_order_usertype", userLogin.getType())
                                .putExtra("intent_order_orderid", orderItem.getOrderid()));

                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    /**
     * Pending-assignment state for one order at a time. Both counts must parse as ints, because
     * their difference caps how many people may be picked, e.g. "5" and "2" allow 3.
     */
    String allotmentNum;
    String allotmentNeedNum;
    String allotmentStoreid;
    String allotmentOrderid;

    /**
     * 订单按钮处理
     */
    private void orderBtnDeal(final int position, String name) {
        if ("拒绝".equals(name)) {
            showRejectDialog(position);
        }
        //接单
        else if ("接单".equals(name)) {

            UiHeplUtils.initDefaultDialog(getActivity(), "确认接单?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepting sends "1" with a null reason; showRejectDialog sends "2" together
                    // with the typed reason.
                    addRequest(binder.orderlist_send_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), "1", null, GPAndICOManagerOrderListFragment.this));
                }
            }).show();
        } else if ("评价".equals(name) || "服务记录".equals(name)) {

            // Started with request code 291, so its result also reaches onActivityResult, which
            // acts on it only while an allotment is pending.
            ChooseAppraiseTypeActivity.startAct(getActivity(), adapter.getDatas().get(position).getUid(), adapter.getDatas().get(position).getSid(), adapter.getDatas().get(position).getOrderid(),
                    291);
        } else if ("分配".equals(name) || "重新分配".equals(name)) {
            allotmentOrderid = adapter.getDatas().get(position).getOrderid();
            allotmentNum = adapter.getDatas().get(position).getIwiller_number();
            allotmentNeedNum = adapter.getDatas().get(position).getIwiller_number_y();
            // A gp user first requests colleagues for their own store; an ico user goes straight
            // to SelectHomeActivity with the remaining count as the limit.
            if ("gp".equals(userLogin.getType())) {
                allotmentStoreid = userLogin.getStoreid();
                addRequest(binder.gp_ico_getcolle(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), allotmentStoreid, GPAndICOManagerOrderListFragment.this));
            } else if ("ico".equals(userLogin.getType())) {
                // The limit is allotmentNum minus allotmentNeedNum, e.g. "4" and "1" give 3.
                SelectHomeActivity.startAct(GPAndICOManagerOrderListFragment.this, allotmentOrderid, Integer.parseInt(allotmentNum) - Integer.parseInt(allotmentNeedNum), 291);
            }

        } else if ("付款".equals(name)) {
            UiHeplUtils.initDefaultDialog(getActivity(), "确认已付款?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addRequest(binder.order_pay_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), GPAndICOManagerOrderListFragment.this));
                }
            }).show();
        } else if (TextUtils.equals("取消", name)) {
            UiHeplUtils.initDefaultDialog(getActivity(), "确认取消订单?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addRequest(binder.orderCancel(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), GPAndICOManagerOrderListFragment.this));
                }
            }).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 291 is handled, and only while allotmentOrderid holds a pending order.
        switch (requestCode) {
            case 291:
                if (!TextUtils.isEmpty(allotmentOrderid)) {
                    if (resultCode == Activity.RESULT_OK) {
                        List<Colleague> colleagueList = (List<Colleague>) data.getSerializableExtra("list");
                        // Joins the picked ids with commas, e.g. ids 12 and 15 give "12,15";
                        // allotmentStoreid ends up as the store of the last person in the list.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < colleagueList.size(); i++) {
                            if (i != 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(colleagueList.get(i).getIwillerid());
                            allotmentStoreid = colleagueList.get(i).getStoreid();//所选人员的门店
                        }
                        // gp sends the ids and the order; ico also sends the store taken from the
                        // selection.
                        if ("gp".equals(userLogin.getType())) {
                            addRequest(binder.addorder_send_gp(stringBuffer.toString(), allotmentOrderid, GPAndICOManagerOrderListFragment.this));
                        } else if ("ico".equals(userLogin.getType())) {
                            addRequest(binder.addorder_send_ico(stringBuffer.toString(), allotmentOrderid, "" + allotmentStoreid, GPAndICOManagerOrderListFragment.this));
                        }
                    } else if (resultCode == 291) {
                        onRefresh();
                    } else {
                        // backed out without assigning: the allotment is no longer pending
                        allotmentOrderid = "";
                    }
                }
                break;
        }
    }

    //拒绝Dialog
    public void showRejectDialog(final int position) {
        // The money argument is ignored. A rejection is sent only for an order whose status is "0"
        // and only with a non-empty reason; for any other status, committing does nothing.
        new InputDialog(getActivity(), 1, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                if ("0".equals(adapter.getDatas().get(position).getStatus())) {
                    if (!TextUtils.isEmpty(content)) {
                        addRequest(binder.orderlist_send_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), "2", content, GPAndICOManagerOrderListFragment.this));
                    } else {
                        ToastUtils.showShort("请输入拒绝理由!");
                    }
                }
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Beyond what super handles, only the status-filter icon is acted on here.
        switch (view.getId()) {
            case R.id.iv_search_select:
                setPopu();
                break;
        }
    }

    private void setPopu() {
        // The popup lists the statusMap labels in map order, and the chosen position goes to
        // setStatus, which sets the filter and refreshes.
        new InputPopup(viewDelegate.viewHolder.rootView.getContext(), new InputPopup.GetDataBack<InputPopup.InputPopupPOJO>() {
            @Override
            public void onBack(InputPopup.InputPopupPOJO data) {
                data.inputPopup.dismiss();
                setStatus(data.position);
            }
        }).setSelectItem(statusMap.keySet().toArray(new String[]{}))
                .showAsDropDown(viewDelegate.viewHolder.iv_search_select);

    }

    @Override
    public OrderListBinder getDataBinder(OrderListDelegate viewDelegate) {
        return new OrderListBinder(viewDelegate);
    }

    @Override
    protected Class<OrderListDelegate> getDelegateClass() {
        return OrderListDelegate.class;
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Code 292 only reloads. Code 291 and the all-list code share parsing: the array under
        // "list" goes to getDataBack together with stringList and the adapter.
        switch (requestCode) {
            case 292:
                onRefresh();
                break;
            case 291:
            case OrderListBinder.NET_CODE_ORDER_LIST_ALL:
                List<OrderItem> list = GsonUtil.getInstance().toList(data, "list", OrderItem.class);
                getDataBack(stringList, list, adapter);
                break;
            case 293:
                List<Colleague> colleagues = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                // The colleagues go to SelectPeopleActivity with the same remaining-count cap as
                // the ico path, and its result comes back to onActivityResult under 291.
                gotoActivity(SelectPeopleActivity.class).setIntent(new Intent().putExtra("data", (Serializable) colleagues)
                        .putExtra("intent_maxselectnum", Integer.parseInt(allotmentNum) - Integer.parseInt(allotmentNeedNum))).FragStartActResult(GPAndICOManagerOrderListFragment.this, 291);
                break;
            case 294:
                // Clearing allotmentOrderid ends the pending assignment, so onResume may refresh
                // again and onActivityResult ignores later 291 results.
                allotmentStoreid = "";
                allotmentOrderid = "";
                allotmentNum = "";
                allotmentNeedNum = "";

                UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                }).show();


                break;
            case 295:
                // Shows the server's info text, and the dialog's listener reloads the list, just
                // as for code 294 but without clearing the allotment fields.
                UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                }).show();
                break;
            // A cancel response shows its info text at once and reloads the list.
            case OrderListBinder.NET_CODE_ORDER_CANCEL:
                ToastUtil.show(info);
                onRefresh();

                break;
        }
    }

    @Override
    protected void refreshData() {
        // The clean and lesson lists send the status as a string, e.g. "6" for 待支付, together with
        // the search key; the type-3 list sends only the search key, so the status filter has no
        // effect there.
        switch (type) {
            case StaticFinal.ORDER_TYPE_CLEAN:
                addRequest(binder.orderlist_clean_gp(userLogin.getIwillerid(), status + "", searchKey, GPAndICOManagerOrderListFragment.this));
                break;
            case StaticFinal.ORDER_TYPE_LESSON:
                addRequest(binder.orderlist_tutor_gp(userLogin.getIwillerid(), status + "", searchKey, GPAndICOManagerOrderListFragment.this));
                break;
            case 3:
                addRequest(binder.orderlist_all_gp(userLogin.getIwillerid(), searchKey, GPAndICOManagerOrderListFragment.this));
                break;
        }
    }
}
