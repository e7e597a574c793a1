/*
 * Shows one pull-to-refresh list of income records, with the kind of record chosen by an int
 * passed into getIntance. getIntance stores the type in the fragment arguments. bindEvenListener
 * reads the type back, builds the adapter over incomeList and starts the first load. refreshData
 * sends the request that matches the type. Every reply comes back through onServiceSuccess, which
 * parses the rows and passes them, the list and the adapter to the base class's getDataBack.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.IncomeDetailsAdapter;
import lanvifen.com.aiweier.entity.IwillerIncome;
import lanvifen.com.aiweier.mvp.databinder.BaseFragmentPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * iwiller收支明细：type 0 营业收支，1 其他收入，2 退单收支
 */
public class IncomeDetailsListFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    IncomeDetailsAdapter adapter;
    List<IwillerIncome> incomeList;
    private int type;

    /**
     * Create instances through this method: bindEvenListener reads "type" from the arguments with
     * no null check.
     */
    public static IncomeDetailsListFragment getIntance(int type) {
        IncomeDetailsListFragment fragment = new IncomeDetailsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Read before onRefresh below, because refreshData chooses its request from this value.
        type = getArguments().getInt("type");
        incomeList = new ArrayList<>();
        adapter = new IncomeDetailsAdapter(getActivity(), incomeList);
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // All three requests land here. Rows are parsed from the "list" array in data as
        // IwillerIncome; requestCode is not consulted.
        getDataBack(incomeList, GsonUtil.getInstance().toList(data, "list", IwillerIncome.class), adapter);
    }

    @Override
    protected void refreshData() {
        // A type outside 0 to 2 sends no request, so the list stays empty.
        switch (type) {
            case 0:
                addRequest(binder.getcommission_iwiller(this));
                break;
            case 1:
                addRequest(binder.getcommission_iwiller_other(this));
                break;
            case 2:
                addRequest(binder.getTuiDanShouZhi(this));
                break;
        }
    }
}
