/*
 * Shows a pull-to-refresh list of orders for the signed-in user, either cleaning or lesson orders
 * depending on the type passed to newInstance, filtered by a status chosen from a drop-down and by
 * the text typed in the search box. refreshData builds the list request from type, status and
 * searchKey, and onServiceSuccess merges the returned page into stringList, which the adapter
 * shows. Buttons inside each row are dispatched by their label in orderBtnDeal, and their accept,
 * reject and payment requests lead to a reload through onServiceSuccess. Tapping a row opens the
 * detail screen that matches the order type.
 */
package lanvifen.com.aiweier.mvp.fragment;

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
import lanvifen.com.aiweier.entity.OrderItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.CleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.TutorOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.databinder.OrderListBinder;
import lanvifen.com.aiweier.mvp.delegate.OrderListDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.popu.InputPopup;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description:订单
 */
public class OrderListFragment extends BasePullFragment<OrderListDelegate, OrderListBinder> {

    /**
     * Order type from the fragment arguments; it picks the request in refreshData, the detail
     * screen on item click, and is passed to the adapter.
     */
    int type;
    OrderListAdapter adapter;
    /**
     * Backing list handed to the adapter and filled by getDataBack, so the adapter's getDatas()
     * returns the same rows that positions index into.
     */
    List<OrderItem> stringList;
    OrderListBtnClickLinsener orderListBtnClickLinsener;
    UserLogin userLogin;
    /**
     * Status labels in insertion order, mapped to the status codes sent to the server; the popup
     * shows the keys in this order and setStatus maps the chosen position back through the same
     * order, which is why a LinkedHashMap is used.
     */
    private Map<String, Integer> statusMap = new LinkedHashMap<>();

    /**
     * Null until the user types, and sent as is in the list request.
     */
    String searchKey = null;
    /**
     * Starts at 10, the code of the first drop-down entry, so the first load asks for all
     * statuses.
     */
    int status = 10;

    /**
     * Walks the keys to the p-th one and refreshes with its code, e.g. p = 2 reaches "待接单" and
     * sets status to 1; a p outside the map, or a call before the map is filled, changes nothing
     * and sends no request.
     */
    public void setStatus(int p) {
        Set<String> keys = statusMap.keySet();
        int i = 0;
        for (String k : keys) {
            if (p == i) {
                status = statusMap.get(k);
                onRefresh();
                break;
            }
            i++;
        }
    }

    /**
     * Kept so onResume and the first load only show the spinner or reload while this page is the
     * one the user sees.
     */
    boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Every change reloads from the first page; it is called on each edit of the search box.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        onRefresh();
    }

    /**
     * The type goes into the arguments, which bindEvenListener reads back.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved in onSaveInstanceState when the fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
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
        // The type must be read before initList because the adapter is built with it, and
        // userLogin must be set before onRefresh, since refreshData reads its id.
        type = getArguments().getInt("type");
        userLogin = SingSettingDBUtil.getUserLogin();
        initList();
        initView();
        onRefresh();
        // The first request has already been sent; the spinner is shown only while the page is
        // visible.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(isVisibleToUser);
        // Filled after the first refresh; that request uses the default status 10.
        statusMap.put("全部", 10);
        statusMap.put("待支付", 6);
        statusMap.put("待接单", 1);
        statusMap.put("待服务", 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to the screen only once rows exist and the page is visible, so an
        // empty or hidden page is not requested again here.
        if (adapter.getDatas().size() > 0 && isVisibleToUser) {
            onRefresh();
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
                // Each keystroke starts a new search request with the full current text.
                setSearchKey(editable.toString());
            }
        });
    }

    private void initList() {
        stringList = new ArrayList<>();
        orderListBtnClickLinsener = new OrderListBtnClickLinsener() {
            @Override
            public void onBottomBtnClickLinsener(View btn, int position, int bottomBtnType) {
                // Buttons are identified by their visible text rather than by bottomBtnType.
                orderBtnDeal(position, ((TextView) btn).getText().toString());
            }
        };
        // Built with stringList so rows added by getDataBack appear in the adapter.
        adapter = new OrderListAdapter(getActivity(), stringList, type, orderListBtnClickLinsener);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both detail screens get the same extras: city and store from the login record,
                // the user id and the tapped order's id; any other type opens nothing.
                if (type == StaticFinal.ORDER_TYPE_CLEAN) {
                    startActivity(new Intent(getActivity(), CleanOrderDetailActivity.class)
                            .putExtra("intent_order_cityid", userLogin.getCityid())
                            .putExtra("intent_order_storeid", userLogin.getStoreid())
                            .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                            .putExtra("intent_order_orderid", adapter.getDatas().get(position).getOrderid()));
                } else if (type == StaticFinal.ORDER_TYPE_LESSON) {
                    startActivity(new Intent(getActivity(), TutorOrderDetailActivity.class)
                            .putExtra("intent_order_cityid", userLogin.getCityid())
                            .putExtra("intent_order_storeid", userLogin.getStoreid())
                            .putExtra("intent_order_iwillerid", SingSettingDBUtil.getId())
                            .putExtra("intent_order_orderid", adapter.getDatas().get(position).getOrderid()));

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
     * Chooses the action by button label; a label that matches none of the branches does nothing.
     */
    private void orderBtnDeal(int position, String string) {
        if ("拒绝".equals(string)) {
            showRejectDialog(position);
        } else if ("接单".equals(string)) {
            UiHeplUtils.initDefaultDialog(getActivity(), "确认接单?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "1" marks an accept, while showRejectDialog sends "2" with a reason through
                    // the same call.
                    addRequest(binder.orderlist_send_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), "1", null, OrderListFragment.this));
                }
            }).show();
        } else if ("评价".equals(string) || "服务记录".equals(string)) {
            // Both labels open the same screen with the order's uid, sid and order id, plus the
            // code 291.
            ChooseAppraiseTypeActivity.startAct(getActivity(), adapter.getDatas().get(position).getUid(),adapter.getDatas().get(position).getSid() ,adapter.getDatas().get(position).getOrderid() ,291);
        } else if ("付款".equals(string)) {
            UiHeplUtils.initDefaultDialog(getActivity(), "确认已付款?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The payment is confirmed without an amount, unlike the "收款" branch, which
                    // sends the entered money and remark.
                    addRequest(binder.order_pay_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), OrderListFragment.this));
                }
            }).show();
        } else if ("收款".equals(string)) {
            // The input dialog is opened with mode 8 and prefilled with the order's total price,
            // which the user can edit before committing.
            new InputDialog(getActivity(), 8, new InputDialog.OnViewClickLinsener() {
                @Override
                public void showInstruction() {

                }

                @Override
                public void onCommit(String money, String mark) {
                    addRequest(binder.order_pay_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), money, mark, OrderListFragment.this));
                }
            })
                    .setMoney(adapter.getDatas().get(position).getTotalprice())
                    .show();
        }
    }

    /**
     * Opens the input dialog with mode 1 so the user can give a rejection reason for the order at
     * this position.
     */
    public void showRejectDialog(final int position) {
        new InputDialog(getActivity(), 1, new InputDialog.OnViewClickLinsener() {
            @Override
            public void showInstruction() {

            }

            @Override
            public void onCommit(String money, String mark) {
                // A reject is sent only for an order whose status is "0" and only with a non-empty
                // reason; for any other status, commit does nothing.
                if ("0".equals(adapter.getDatas().get(position).getStatus())) {
                    if (!TextUtils.isEmpty(mark)) {
                        addRequest(binder.orderlist_send_iwiller(userLogin.getIwillerid(), adapter.getDatas().get(position).getOrderid(), "2", mark, OrderListFragment.this));
                    } else {
                        ToastUtils.showShort("请输入拒绝理由!");
                    }
                }
            }

        }).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_select:
                setPopu();
                break;
        }
    }

    private void setPopu() {
        // The chosen index is fed to setStatus, which maps it back to a status code through
        // statusMap's key order.
        new InputPopup(viewDelegate.viewHolder.rootView.getContext(), new InputPopup.GetDataBack<InputPopup.InputPopupPOJO>() {
            @Override
            public void onBack(InputPopup.InputPopupPOJO data) {
                data.inputPopup.dismiss();
                setStatus(data.position);
            }
        })
                .setSelectItem(statusMap.keySet().toArray(new String[]{}))
                .showAsDropDown(viewDelegate.viewHolder.iv_search_select);
    }

    @Override
    public OrderListBinder getDataBinder(OrderListDelegate viewDelegate) {
        return new OrderListBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // 291 carries a list page under "list"; 292 only reloads, and 295 also shows the
            // server message before reloading.
            case 291:
                List<OrderItem> list = GsonUtil.getInstance().toList(data, "list", OrderItem.class);
                getDataBack(stringList, list, adapter);
                break;
            case 292:
                onRefresh();
                break;
            case 295:
                ToastUtil.show(info);
                onRefresh();
                break;
        }
    }

    @Override
    protected Class<OrderListDelegate> getDelegateClass() {
        return OrderListDelegate.class;
    }

    @Override
    protected void refreshData() {
        // The status is sent as a string and searchKey may be null; types other than these two
        // send no request.
        switch (type) {
            case StaticFinal.ORDER_TYPE_CLEAN:
                addRequest(binder.orderlist_clean_iwiller(userLogin.getIwillerid(), status + "", searchKey, OrderListFragment.this));
                break;
            case StaticFinal.ORDER_TYPE_LESSON:
                addRequest(binder.orderlist_tutor_iwiller(userLogin.getIwillerid(), status + "", searchKey, OrderListFragment.this));
                break;
        }
    }
}
