/*
 * Lists the current user's clients in a pull-to-refresh list with a search field. Each edit of the
 * search text is stored in searchKey and triggers a reload. refreshData sends the stored id
 * together with that key. The response with request code 291 is parsed from its "list" field and
 * merged into the list the adapter shows. Tapping a row opens client details for that row's user
 * id.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.MyClientsAdapter;
import lanvifen.com.aiweier.entity.MyClient;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientDetailsActivity;
import lanvifen.com.aiweier.mvp.databinder.MyClientBinder;
import lanvifen.com.aiweier.mvp.delegate.MyClientDelegate;

import java.util.ArrayList;
import java.util.List;

public class MyClientFragment extends BasePullFragment<MyClientDelegate, MyClientBinder> {
    MyClientsAdapter adapter;
    List<MyClient> stringList;
    UserLogin userLogin;
    /**
     * Starts empty, so the first load is sent with an empty key.
     */
    String searchKey = "";

    @Override
    public MyClientBinder getDataBinder(MyClientDelegate viewDelegate) {
        return new MyClientBinder(viewDelegate);
    }

    @Override
    protected Class<MyClientDelegate> getDelegateClass() {
        return MyClientDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        // The first load is started and the refresh spinner is shown before the list and search
        // field are set up.
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        initList();
        viewDelegate.viewHolder.et_search.setHint("请输入名称/电话");
        viewDelegate.viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including clearing the field to "", stores the text and sends a
                // new request.
                searchKey = editable.toString();
                onRefresh();
            }
        });
    }

    private void initList() {
        stringList = new ArrayList<>();
        adapter = new MyClientsAdapter(getActivity(), stringList);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is looked up in the adapter's current data by position, and its user id
                // is passed under the "id" extra.
                startActivity(new Intent(getActivity(), ClientDetailsActivity.class).putExtra("id", adapter.getDatas().get(position).getUserid()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The array under the "list" field of the data is parsed into MyClient objects,
                // and getDataBack merges them into stringList.
                List<MyClient> list = GsonUtil.getInstance().toList(data, "list", MyClient.class);
                getDataBack(stringList, list, adapter);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.get_user(SingSettingDBUtil.getId(), searchKey, this));
    }
}
