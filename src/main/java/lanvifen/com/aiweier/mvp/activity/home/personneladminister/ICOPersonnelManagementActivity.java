/*
 * Lists entries for the login's city and filters them with a search box. Setup sends a first
 * request with an empty key. After that, each text change cancels the running request and sends a
 * new one with the current text. The 291 reply is parsed into GpItem rows, and each reply builds a
 * new adapter. Tapping a row opens HomePeopleListActivity with that row's store id and name.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.HomeItemAdapter;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.ICOPersonnelManagementBinder;
import lanvifen.com.aiweier.mvp.delegate.ICOPersonnelManagementDelegate;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ICOPersonnelManagementActivity extends BaseDataBindActivity<ICOPersonnelManagementDelegate, ICOPersonnelManagementBinder> {

    HomeItemAdapter homeItemAdapter;
    UserLogin userLogin;
    /**
     * Starts empty, so the first request is sent without a filter.
     */
    String searchKey = "";


    @Override
    protected Class<ICOPersonnelManagementDelegate> getDelegateClass() {
        return ICOPersonnelManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        userLogin = SingSettingDBUtil.getUserLogin();
        initToolbar(new ToolbarBuilder().setTitle("人事管理"));


        // The first argument is true here and false for later searches; what it changes lies in
        // the binder.
        search = binder.getgp(true, userLogin.getCityid(), searchKey, this);
        addRequest(search);


        viewDelegate.viewHolder.et_search.setHint("请输入名称/电话");
        viewDelegate.viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, sends a new request with the full
                // current text; the reply to an earlier text is dropped, so the list matches it.
                searchKey = s.toString();
                search.dispose();
                search = binder.getgp(false, userLogin.getCityid(), searchKey, ICOPersonnelManagementActivity.this);
                addRequest(search);
            }
        });
    }


    /**
     * Holds the latest search request. It is assigned at setup, before any text change can fire,
     * so afterTextChanged always has a request to dispose.
     */
    private Disposable search;

    private void initList(List<GpItem> strDatas) {
        homeItemAdapter = new HomeItemAdapter(this, strDatas);
        homeItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter's current data, so the position refers to the list shown
                // at the moment of the tap.
                startActivity(new Intent(ICOPersonnelManagementActivity.this, HomePeopleListActivity.class)
                        .putExtra("id", homeItemAdapter.getDatas().get(position).getStoreid())
                        .putExtra("name", homeItemAdapter.getDatas().get(position).getStorename()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so long presses are not consumed.
                return false;
            }
        });
        viewDelegate.viewHolder.rv_home.setLayoutManager(new LinearLayoutManager(this));
        viewDelegate.viewHolder.rv_home.setAdapter(homeItemAdapter);
    }

    @Override
    public ICOPersonnelManagementBinder getDataBinder(ICOPersonnelManagementDelegate viewDelegate) {
        return new ICOPersonnelManagementBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<GpItem> list = GsonUtil.getInstance().toList(data, "list", GpItem.class);
                // Each reply replaces the adapter, so the list shows only the latest search
                // result.
                initList(list);
                break;
        }
    }
}
