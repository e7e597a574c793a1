/*
 * Pull-to-refresh list of the people in one store. bindEvenListener reads the store id and the
 * title from the intent, sets up the list and starts a refresh. refreshData then requests
 * getiwiller for that store, and onServiceSuccess parses the reply's "list" field into IwillerItem
 * objects. peopleList is shared between the adapter and getDataBack, which receives each result
 * together with it.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.IwillerManagerAdapter;
import lanvifen.com.aiweier.entity.IwillerItem;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：ICO查看丰盛之家的员工，extras "id" = storeid, "name" = storename
 */
public class HomePeopleListActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    IwillerManagerAdapter adapter;
    List<IwillerItem> peopleList;
    private String storeid;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Read before the first refresh, since refreshData sends storeid with each request.
        storeid = getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle(getIntent().getStringExtra("name")));
        peopleList = new ArrayList<>();
        adapter = new IwillerManagerAdapter(this, peopleList);
        // getiwiller answers the whole store at once.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
        // Shows the refresh spinner for the first load, which is started by onRefresh rather than
        // by a user pull.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // requestCode is not checked because refreshData is the only place this screen sends a
        // request.
        getDataBack(peopleList, GsonUtil.getInstance().toList(data, "list", IwillerItem.class), adapter);
    }

    @Override
    protected void refreshData() {
        addRequest(binder.getiwiller(storeid, this));
    }
}
