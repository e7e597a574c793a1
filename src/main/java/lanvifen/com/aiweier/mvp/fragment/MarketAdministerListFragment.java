/*
 * Lists market material items or market tasks for the logged-in user. Which of the two is decided
 * by iwillertype: "1" gives materials and "2" gives tasks. Only the list and adapter for that kind
 * are created. Each request is filtered by the tab type, by the search key from the host
 * MarketAdministerActivity and by startTime and endTime. Tapping a row opens
 * MarketTaskDetailActivity with request code 0x1111, passing the item id and two mode numbers
 * derived from the item's fields.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.MarketMaterialAdapter;
import lanvifen.com.aiweier.adapter.MarketTaskAdapter;
import lanvifen.com.aiweier.entity.MarkerTaskEntity;
import lanvifen.com.aiweier.entity.MaterialEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.market.MarketAdministerActivity;
import lanvifen.com.aiweier.mvp.activity.market.MarketTaskDetailActivity;
import lanvifen.com.aiweier.mvp.databinder.MarkerAdministerListDatabinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

public class MarketAdministerListFragment  extends BasePullFragment<BaseFragentPullDelegate, MarkerAdministerListDatabinder> {

    List<MaterialEntity.ListBean> materialList;
    List<MarkerTaskEntity.ListBean> taskList;
    MarketMaterialAdapter materialAdapter;
    MarketTaskAdapter taskAdapter;

    /**
     * Public so the host can set the date range before a refresh; both are sent as they are,
     * including when null.
     */
    public String startTime, endTime;

    /**
     * Tab type from the arguments, sent as a string with each request; for example, 0 becomes "0".
     */
    int type;

    public static MarketAdministerListFragment newInstance(int type) {
        MarketAdministerListFragment newFragment = new MarketAdministerListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    UserLogin userLogin;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        type = getArguments().getInt("type");
        userLogin = SingSettingDBUtil.getUserLogin();
        // An iwillertype other than "1" or "2" creates no adapter, and refreshData then sends no
        // request.
        if (userLogin.getIwillertype().equals("1"))
            initMaterialList();
        else if (userLogin.getIwillertype().equals("2"))
            initTaskList();
        // The first load runs only after the matching list and adapter exist, so getDataBack has
        // targets to fill.
        onRefresh();
    }

    private void initMaterialList() {
        materialList = new ArrayList<>();
        materialAdapter = new MarketMaterialAdapter(getActivity(), materialList);
        materialAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the row from the adapter's data list at the tapped position.
                MaterialEntity.ListBean listBean = materialAdapter.getDatas().get(position);
                // Type "photo" gives 1 and anything else gives 2; the second mode is always 1 for
                // materials.
                MarketTaskDetailActivity.startAct(getActivity(), listBean.getType()
                                .equals("photo") ? 1 : 2, 1
                , listBean.getId(), 0x1111);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(materialAdapter, new LinearLayoutManager(getActivity()));
    }

    private void initTaskList() {
        taskList = new ArrayList<>();
        taskAdapter = new MarketTaskAdapter(getActivity(), taskList);
        taskAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MarkerTaskEntity.ListBean listBean = taskAdapter.getDatas().get(position);
                // The second mode is 1 when types equals "2" and 2 otherwise; for example, types
                // "3" gives 2.
                MarketTaskDetailActivity.startAct(getActivity(), listBean.getType()
                                .equals("photo") ? 1 : 2, !listBean.getTypes()
                                .equals("2") ? 2 : 1
                        , listBean.getId(), 0x1111);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(taskAdapter, new LinearLayoutManager(getActivity()));
    }

    @Override
    public MarkerAdministerListDatabinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new MarkerAdministerListDatabinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // 291 carries materials and 564 carries tasks, matching the adapter chosen by
            // iwillertype.
            case 291:
                // materialList and materialAdapter exist only when iwillertype is "1", which is
                // the same condition under which the material request is sent.
                MaterialEntity materialEntity = GsonUtil.getInstance().toObj(data, MaterialEntity.class);
                getDataBack(materialList, materialEntity.getList(), materialAdapter);
                break;
            case 564:
                // The task list is filled only when iwillertype is "2", which is when taskList and
                // taskAdapter were created.
                MarkerTaskEntity markerTaskEntity = GsonUtil.getInstance().toObj(data, MarkerTaskEntity.class);
                getDataBack(taskList, markerTaskEntity.getList(), taskAdapter);
                break;
        }
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    protected void refreshData() {
        // If userLogin has not been read yet, no request is sent.
        if (userLogin != null) {
            // The host activity is cast to MarketAdministerActivity to get the search key, so this
            // fragment must only be placed in that activity.
            if (userLogin.getIwillertype().equals("1"))
                addRequest(binder.getMaterial(this,
                        userLogin.getStoreid()
                        , userLogin.getIwillertype()
                        , type + ""
                        , ((MarketAdministerActivity) getActivity()).getKey()
                        , startTime, endTime
                ));
            else if (userLogin.getIwillertype().equals("2"))
                addRequest(binder.getTaskList(this,
                        userLogin.getStoreid()
                        , userLogin.getIwillertype()
                        , type + ""
                        , ((MarketAdministerActivity) getActivity()).getKey()
                        , startTime, endTime
                ));
        }
    }
}
