/*
 * Lists the members of the logged-in user's store in one pull-to-refresh list. bindEvenListener
 * builds the adapter over peopleList, turns off paging, shows the refresh spinner and starts the
 * first load. refreshData asks for the store's members by the store id of the stored login.
 * onServiceSuccess parses the "list" array and passes it, the list and the adapter to the base
 * class's getDataBack.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.IwillerManagerAdapter;
import lanvifen.com.aiweier.entity.IwillerItem;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.BaseFragmentPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * iwiller管理：本店的iwiller
 */
public class IwillerFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    IwillerManagerAdapter adapter;
    List<IwillerItem> peopleList;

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
        peopleList = new ArrayList<>();
        adapter = new IwillerManagerAdapter(getActivity(), peopleList);
        // getiwiller answers the whole store at once.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
        // onRefresh is called directly rather than by a pull gesture, so the spinner is switched
        // on by hand for this first load.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Rows come from the "list" array in data as IwillerItem.
        getDataBack(peopleList, GsonUtil.getInstance().toList(data, "list", IwillerItem.class), adapter);
    }

    @Override
    protected void refreshData() {
        // The store id is read from the stored login each time, so a refresh always asks for the
        // current user's store.
        addRequest(binder.getiwiller(SingSettingDBUtil.getUserLogin().getStoreid(), this));
    }
}
