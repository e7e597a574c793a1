/*
 * Shows the internal recruitment postings for the logged-in user's store as a pull-to-refresh
 * list. Setup builds the adapter, loads the login, shows the spinner and calls onRefresh.
 * refreshData requests the postings with the store id. Each reply is parsed from its "list" key,
 * whatever its request code. Tapping a row opens a detail screen chosen by the login type.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.InternalRecruitmentAdapter;
import lanvifen.com.aiweier.entity.InternalRecruitment;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.GPInternalRecruitmentActivity;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.InternalRecruitmentActivity;
import lanvifen.com.aiweier.mvp.databinder.BaseFragmentPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

public class InternalRecruitmentFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {


    List<InternalRecruitment> stringList;
    InternalRecruitmentAdapter adapter;
    UserLogin userLogin;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The adapter is built before the login is loaded; the click listener reads userLogin only
        // when a row is tapped.
        initList();
        userLogin = SingSettingDBUtil.getUserLogin();

        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);

        // Called after userLogin is set, because refreshData reads the store id from it.
        onRefresh();
    }

    private void initList() {
        stringList = new ArrayList<>();
        adapter = new InternalRecruitmentAdapter(getActivity(), stringList);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The posting's SKF688 value is sent under the key "id"; types "ico", "plan" or
                // anything else open nothing.
                if ("iwiller".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), InternalRecruitmentActivity.class).putExtra("id", adapter.getDatas().get(position).getSKF688()));
                } else if ("gp".equals(userLogin.getType())) {
                    startActivity(new Intent(getActivity(), GPInternalRecruitmentActivity.class).putExtra("id", adapter.getDatas().get(position).getSKF688()));
                } else if ("ico".equals(userLogin.getType())) {
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // The request code is not checked, so any successful reply is treated as a recruitment
        // list.
        List<InternalRecruitment> list = GsonUtil.getInstance().toList(data, "list", InternalRecruitment.class);
        getDataBack(stringList, list, adapter);
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    protected void refreshData() {
        addRequest(binder.recruit(userLogin.getStoreid(), this));
    }
}
