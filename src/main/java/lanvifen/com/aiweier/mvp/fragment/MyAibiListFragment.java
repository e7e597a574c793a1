/*
 * Shows the user's coin income and spending records in a pull-to-refresh list. bindEvenListener
 * builds the adapter over aibiList and starts the first load. refreshData sends the single
 * request. onServiceSuccess passes the parsed rows, the list and the adapter to the base class's
 * getDataBack.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.AibiAdapter;
import lanvifen.com.aiweier.entity.AibiItem;
import lanvifen.com.aiweier.entity.IwillerAibi;
import lanvifen.com.aiweier.mvp.databinder.BaseFragmentPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱币收支明细
 */
public class MyAibiListFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    AibiAdapter adapter;
    List<AibiItem> aibiList;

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
        aibiList = new ArrayList<>();
        adapter = new AibiAdapter(getActivity(), aibiList);
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Unlike the other lists, the reply is parsed as a whole IwillerAibi object and the rows
        // are taken from its getList.
        getDataBack(aibiList, GsonUtil.getInstance().toObj(data, IwillerAibi.class).getList(), adapter);
    }

    @Override
    protected void refreshData() {
        // The request carries no parameters besides this fragment as its callback.
        addRequest(binder.getcoin_iwiller(this));
    }
}
