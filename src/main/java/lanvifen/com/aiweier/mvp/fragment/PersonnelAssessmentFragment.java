/*
 * Lists the personnel assessments for the signed-in user's store in a pull-to-refresh list.
 * refreshData asks for the tests by store and user id, onServiceSuccess merges the "list" page
 * into stringList, and tapping a row opens either the answer screen or the answered-details
 * screen, chosen by the row's fill flag. The list is reloaded every time the fragment resumes.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.PerAssessAdapter;
import lanvifen.com.aiweier.entity.PerAssEvaluation;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.PerAssAnswerDetailsActivity;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.PersonnelAssessmentAnswerActivity;
import lanvifen.com.aiweier.mvp.databinder.BaseFragmentPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:人员测评
 */
public class PersonnelAssessmentFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    /**
     * Built over stringList, so rows added by getDataBack show up in the adapter.
     */
    PerAssessAdapter adapter;
    List<PerAssEvaluation> stringList;
    UserLogin userLogin;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Must be set before any refresh, because refreshData reads the store and user ids from
        // it.
        userLogin = SingSettingDBUtil.getUserLogin();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the fill state is up to date after returning from the answer
        // screen, and shows the spinner while loading.
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
    }

    private void initList() {

        stringList = new ArrayList<>();
        adapter = new PerAssessAdapter(getActivity(), stringList);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A fill of 0 opens the answer screen; any other value opens the details of the
                // given answers, and both receive the row's SKF350 value as "id".
                if (adapter.getDatas().get(position).getFill() == 0) {
                    startActivity(new Intent(getActivity(), PersonnelAssessmentAnswerActivity.class).putExtra("id", adapter.getDatas().get(position).getSKF350()));
                } else {
                    startActivity(new Intent(getActivity(), PerAssAnswerDetailsActivity.class).putExtra("id", adapter.getDatas().get(position).getSKF350()));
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
        switch (requestCode) {
            // Only 291 is handled: the "list" array is merged into stringList.
            case 291:
                List<PerAssEvaluation> list = GsonUtil.getInstance().toList(data, "list", PerAssEvaluation.class);
                getDataBack(stringList, list, adapter);
                break;
        }

    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    protected void refreshData() {
        // Uses the store and user ids from the login record read in bindEvenListener.
        addRequest(binder.gettest(userLogin.getStoreid(), userLogin.getIwillerid(), PersonnelAssessmentFragment.this));
    }
}
