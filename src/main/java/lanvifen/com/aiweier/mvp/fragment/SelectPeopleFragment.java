/*
 * Lists the colleagues of the logged-in user's store in single-selection mode, and a tap on one
 * opens ClientEvaActivity with that colleague's iwillerid. bindEvenListener hides the title bar
 * and select-all box, attaches an empty adapter and sends the request through the binder.
 * onServiceSuccess fills that adapter and switches the no-data view. The adapter field must exist
 * before the reply arrives, because the callback uses it.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.SelectPeoplelinAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientEvaActivity;
import lanvifen.com.aiweier.mvp.databinder.PersonnelAssessmentAnswerBinder;
import lanvifen.com.aiweier.mvp.delegate.SelectPeopleDelegate;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleFragment extends BaseDataBindFragment<SelectPeopleDelegate, PersonnelAssessmentAnswerBinder> {
    /**
     * Created in bindEvenListener and read again by the click listener and by onServiceSuccess.
     */
    SelectPeoplelinAdapter selectPeoplelinAdapter;

    @Override
    protected Class<SelectPeopleDelegate> getDelegateClass() {
        return SelectPeopleDelegate.class;
    }

    @Override
    public PersonnelAssessmentAnswerBinder getDataBinder(SelectPeopleDelegate viewDelegate) {
        return new PersonnelAssessmentAnswerBinder(viewDelegate);
    }


    /**
     * 绑定监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder());
        viewDelegate.getLayoutTitleBar().setVisibility(View.GONE);
        viewDelegate.viewHolder.cb_select_all.setVisibility(View.GONE);
        // Starts with an empty list, and the server reply is later copied into it through
        // getDatas().
        selectPeoplelinAdapter = new SelectPeoplelinAdapter(getActivity(), new ArrayList<Colleague>());
        selectPeoplelinAdapter.setSingle(true);
        selectPeoplelinAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the colleague by adapter position in getDatas() and passes only its
                // iwillerid.
                ClientEvaActivity.startAct(getActivity(),selectPeoplelinAdapter.getDatas().get(position).getIwillerid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_select_people.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewDelegate.viewHolder.rv_select_people.setAdapter(selectPeoplelinAdapter);
        // The store id comes from the stored login, and this fragment is passed as the callback,
        // so the reply comes back through onServiceSuccess.
        addRequest(binder.getiwiller(SingSettingDBUtil.getUserLogin().getStoreid(), this));
    }


    /**
     * 网络请求接口回调
     */
    @Override
    protected void onServiceSuccess(String dataJson, String msg, int code, int requestCode) {
        switch (requestCode) {
            case 294:
                List<Colleague> colleagues = GsonUtil.getInstance().toList(dataJson, "list", Colleague.class);
                // A null or empty reply leaves the old items in place. For example, with 3
                // colleagues already shown and an empty reply, the list keeps 3 rows and the
                // no-data view stays hidden.
                if (colleagues != null && colleagues.size() > 0) {
                    selectPeoplelinAdapter.getDatas().clear();
                    selectPeoplelinAdapter.getDatas().addAll(colleagues);
                }
                selectPeoplelinAdapter.notifyDataSetChanged();
                // Decides from the adapter's count after the update, not from the reply, so
                // no-data appears only when nothing has ever been loaded.
                if (selectPeoplelinAdapter.getItemCount() == 0) {
                    viewDelegate.showNoData();
                } else {
                    viewDelegate.hideNoData();
                }
                break;
        }
    }
}
