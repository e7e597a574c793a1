/*
 * Lets the user pick a store from a searchable list for their city, and gathers people from the
 * chosen stores. The type extra selects the mode: 0 is used with an order, and 1 is started
 * through startForClient. bindEvenListener reads the intent and requests the list;
 * onServiceSuccess turns each response into either a list refresh through initList or a launch of
 * SelectPeopleActivity. onActivityResult then merges the returned choices into selectPerson or
 * passes them straight back. selectPerson and currentPosition are shared across these callbacks.
 */
package lanvifen.com.aiweier.mvp.activity.order.orderadminister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.SelectHomeAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;
import lanvifen.com.aiweier.mvp.databinder.SelectHomeBinder;
import lanvifen.com.aiweier.mvp.delegate.SelectHomeDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectHomeActivity extends BasePullActivity<SelectHomeDelegate, SelectHomeBinder> {
     SelectHomeAdapter selectHomeAdapter;
     /**
      * Null on the first request; after that it holds the latest text from the search box.
      */
     String searchKey;
     private String orderId;
     /**
      * The mode decides whether the commit button is shown, what a row tap requests and which type
      * the adapter is given.
      */
     private int type = 0;
     /**
      * Passed to the multi-select people picker as its maximum selection count.
      */
     private int needPerson;
     UserLogin userLogin;

    @Override
    protected Class<SelectHomeDelegate> getDelegateClass() {
        return SelectHomeDelegate.class;
    }


    /**
     * Mode 0 with an order id; the result arrives in the caller's onActivityResult under
     * requestCode.
     */
    public static void startAct(Activity activity, String id, int need, int requestCode) {
        Intent intent = new Intent(activity, SelectHomeActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("type", 0);
        intent.putExtra("needPerson", need);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Mode 1 sends no order id or needPerson, so getIntentData reads them as null and 0.
     */
    public static void startForClient(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectHomeActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity version, but the result is delivered to the fragment.
     */
    public static void startAct(Fragment fragment, String id, int need, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectHomeActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("needPerson", need);
        intent.putExtra("type", 0);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Any extra that is missing falls back to 0 or null.
     */
    private void getIntentData() {
        needPerson = getIntent().getIntExtra("needPerson", 0);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);

    }

    /**
     * Reads back the three values stored by onSaveInstanceState under the same keys.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (savedInstanceState.containsKey("needPerson")) {
            needPerson = savedInstanceState.getInt("needPerson",0);
        }
        if (savedInstanceState.containsKey("orderId")) {
            orderId = savedInstanceState.getString("orderId");
        }
        if (savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type",0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("needPerson", needPerson);
        outState.putInt("type", type);
        outState.putString("orderId", orderId);
    }

    /**
     * The people chosen across all stores. Each Colleague's storeid drives the per-row counts, and
     * the whole list is returned as "list" on commit.
     */
    private List<Colleague> selectPerson=new ArrayList<>();

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        getIntentData();
        initToolbar(new ToolbarBuilder().setTitle("选择\"丰盛之家\""));

        userLogin = SingSettingDBUtil.getUserLogin();
        // The first load uses the user's city id and a null search key.
        addRequest(binder.getgp(userLogin.getCityid(),searchKey, this));


        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition leaves -1 as soon as any row is tapped in mode 0, so this checks
                // only that a store was tapped, not that anyone was selected.
                if (currentPosition == -1) {
                    ToastUtils.showShort("请选择丰盛之家");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) selectPerson);
                    setResult(RESULT_OK, intent);

                    onBackPressed();
                }
            }
        });


        viewDelegate.viewHolder.et_search.setHint("搜索");

        viewDelegate.viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every text change sends a new request, and its response refreshes the list
                // through initList.
                searchKey = s.toString();
                addRequest(binder.getgp(userLogin.getCityid(),searchKey, SelectHomeActivity.this));

            }
        });
        // The commit button is hidden in mode 1, where the result goes back through the 292 branch
        // of onActivityResult instead.
        viewDelegate.viewHolder.tv_commit.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshData() {

    }

    /**
     * Marks each row with how many entries in selectPerson share its storeid; for example, two
     * chosen people from store A give A's row select=true and size 2. The adapter and its click
     * handling are built only on the first response.
     */
    private void initList(List<GpItem> list) {
        for (GpItem item : list) {
            int size=0;
            for (Colleague colleague : selectPerson) {
                if (item.getStoreid().equals(colleague.getStoreid())) {
                    size++;
                }
            }
            item.setSelect(size>0);
            item.setSelectSize(size);
        }
        if (selectHomeAdapter == null) {
            selectHomeAdapter = new SelectHomeAdapter(this, new ArrayList<GpItem>());
            selectHomeAdapter.setType(type);
            selectHomeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Remembers the tapped row so that the later people-picker result can update
                    // its count.
                    if (type == 0) {
                        currentPosition=position;
                            addRequest(binder.gp_ico_getcolle(userLogin.getIwillerid(), orderId, selectHomeAdapter.getDatas().get(position).getStoreid(), SelectHomeActivity.this));

                    } else if (type == 1) {
                        addRequest(binder.getiwiller(selectHomeAdapter.getDatas().get(position).getStoreid(), SelectHomeActivity.this));
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Load-more and swipe-refresh are both turned off, so the list changes only through
            // the first load and search.
            viewDelegate.setIsLoadMore(false);
            initRecycleViewPull(selectHomeAdapter, new LinearLayoutManager(this));
            viewDelegate.getWwipeRefreshLayout().setEnabled(false);

        }
        getDataBack(selectHomeAdapter.getDatas(), list, selectHomeAdapter);
    }


    @Override
    public SelectHomeBinder getDataBinder(SelectHomeDelegate viewDelegate) {
        return new SelectHomeBinder(viewDelegate);
    }

    /**
     * -1 means no row has been tapped yet in mode 0.
     */
    private int currentPosition=-1;

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Every branch parses the JSON array under the "list" key of data.
        switch (requestCode) {
            case 291://获取gp列表
                List<GpItem> list = GsonUtil.getInstance().toList(data, "list", GpItem.class);
                initList(list);


                break;
            case 292:
                List<Colleague> colleagueList = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                // Single-choice picker; its result returns under code 292 and is passed straight
                // back to this screen's caller.
                SelectPeopleActivity.startActForSingle(this,colleagueList,292
                );
                break;
            case 295:
                List<Colleague> colleagues = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                // Sends the store's people, the current selection, the mode and the cap. The
                // activity request code 291 used here is read in onActivityResult and is separate
                // from the service code 291 above.
                gotoActivity(SelectPeopleActivity.class).setIntent(new Intent().
                        putExtra("data", (Serializable) colleagues).putExtra("type", type)
                        .putExtra("list", (Serializable) selectPerson)
                        .putExtra("intent_maxselectnum", needPerson))
                        .startActResult(291);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<Colleague> list = (List<Colleague>) data.getSerializableExtra("list");
                    List<Colleague> datas = (List<Colleague>) data.getSerializableExtra("data");
                    int size=0;

                    // Drops every person of this store, adds back the ones returned. For example,
                    // with [a1, b1] selected, store people [a1, a2] and returned [a2], this gives
                    // [b1, a2].
                    selectPerson.removeAll(datas);
                    selectPerson.removeAll(list);
                    selectPerson.addAll(list);

                    // Counts how many of this store's people are now selected; in the example
                    // above the count is 1.
                    for (Colleague colleague : datas) {
                        if (selectPerson.contains(colleague)) {
                            size++;
                        }
                    }
                    // Guards against a row that no longer exists because the list was replaced
                    // after the tap.
                    if (currentPosition>=0&&currentPosition<selectHomeAdapter.getItemCount()) {
                        selectHomeAdapter.getDatas().get(currentPosition).setSelect(size>0);
                        selectHomeAdapter.getDatas().get(currentPosition).setSelectSize(size);
                        selectHomeAdapter.notifyItemChanged(currentPosition);
                    }

                }

            }
        }
        else if (requestCode==292) {
            // The picker's result is handed back unchanged as this screen's result, and the screen
            // then closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK,data);
                onBackPressed();
            }
        }
    }
}
