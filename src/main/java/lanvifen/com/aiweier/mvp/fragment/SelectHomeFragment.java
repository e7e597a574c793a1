/*
 * Lets the user pick a store, then a person in it: the store list for the user's city is loaded
 * once and again on each search edit, and tapping a store requests its staff, whose list opens
 * SelectPeopleActivity. Pull-down and load-more are both off and refreshData is empty, so the list
 * only changes through those requests. Responses are split by request code in onServiceSuccess.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择门店fragment
 */
public class SelectHomeFragment extends BasePullFragment<SelectHomeDelegate, SelectHomeBinder> {
    SelectHomeAdapter selectHomeAdapter;
    /**
     * Null for the first request and replaced by the box text on every edit.
     */
    String searchKey;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The toolbar is built and then hidden at once, so no title bar shows on this page.
        initToolbar(new ToolbarBuilder());
        viewDelegate.getLayoutTitleBar().setVisibility(View.GONE);
        selectHomeAdapter = new SelectHomeAdapter(getActivity(), new ArrayList<GpItem>());
        // Sets the adapter's type to 1.
        selectHomeAdapter.setType(1);
        // Paging and pull-down are off, so each store list request returns everything shown at
        // once.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(selectHomeAdapter, new LinearLayoutManager(getActivity()));
        viewDelegate.setIsPullDown(false);
        // Read before the first request, which needs the city id from the login record.
        userLogin = SingSettingDBUtil.getUserLogin();
        addRequest(binder.getgp(userLogin.getCityid(), searchKey, SelectHomeFragment.this));
        selectHomeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Asks for the staff of the tapped store; the answer arrives as code 292.
                addRequest(binder.getiwiller(selectHomeAdapter.getDatas().get(position).getStoreid(), SelectHomeFragment.this));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        viewDelegate.viewHolder.et_search.setHint("搜索");
        viewDelegate.viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a new store request for the whole current text in the same city.
                searchKey = editable.toString();
                addRequest(binder.getgp(userLogin.getCityid(), searchKey, SelectHomeFragment.this));
            }
        });
    }

    @Override
    public SelectHomeBinder getDataBinder(SelectHomeDelegate viewDelegate) {
        return new SelectHomeBinder(viewDelegate);
    }

    UserLogin userLogin;

    /**
     * Empty because pull-down is off; loading happens only in bindEvenListener and the search
     * watcher.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<GpItem> list = GsonUtil.getInstance().toList(data, "list", GpItem.class);
                // Merged into the adapter's own data list, since the fragment keeps no separate
                // list.
                getDataBack(selectHomeAdapter.getDatas(), list, selectHomeAdapter);
                break;
            case 292:
                List<Colleague> datas = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                // The colleagues parsed from "list" are passed on to SelectPeopleActivity.
                SelectPeopleActivity.startActForComment(getActivity(), datas);
                break;
        }
    }

    @Override
    protected Class<SelectHomeDelegate> getDelegateClass() {
        return SelectHomeDelegate.class;
    }

}
