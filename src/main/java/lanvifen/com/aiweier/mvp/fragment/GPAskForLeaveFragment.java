/*
 * Shows the store's leave requests as a selectable list and sends approve or reject decisions for
 * the people selected. bindEvenListener loads the list for the logged-in user's city and store.
 * Responses arrive in onServiceSuccess: a 292 result fills the list through initList, and a 291
 * result loads the list again. The select-all box and the adapter's selection state are kept in
 * step in both directions. Both bottom buttons go through audit, which joins the chosen ids and
 * then either sends an approval or asks for a rejection reason.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.AskLeavePeopleAdapter;
import lanvifen.com.aiweier.entity.AskForLeavePeople;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.GPAskForLeaveBinder;
import lanvifen.com.aiweier.mvp.delegate.GPAskForLeaveDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;

import java.util.List;

public class GPAskForLeaveFragment extends BaseDataBindFragment<GPAskForLeaveDelegate, GPAskForLeaveBinder> {

    /**
     * Read once in bindEvenListener and used by every later request, so it must be set before any
     * click or response is handled.
     */
    UserLogin userLogin;
    AskLeavePeopleAdapter askLeavePeopleAdapter;


    @Override
    protected Class<GPAskForLeaveDelegate> getDelegateClass() {
        return GPAskForLeaveDelegate.class;

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        // The first load passes false; the reload that follows a 291 result passes true.
        addRequest(binder.getleave(false, userLogin.getCityid(), userLogin.getStoreid(), this));
        viewDelegate.setOnClickListener(this, R.id.cb_select_all, R.id.tv_bottom_left, R.id.tv_bottom_right);
    }

    public void initList(List<AskForLeavePeople> askForLeavePeoples) {
        // The adapter, its listeners and the RecyclerView are wired only on the first result.
        // Later results just swap the data, so the listeners and selection callbacks stay
        // attached.
        if (askLeavePeopleAdapter == null) {
            askLeavePeopleAdapter = new AskLeavePeopleAdapter(getActivity(), askForLeavePeoples);
            askLeavePeopleAdapter.setOnSelectChange(new AskLeavePeopleAdapter.OnSelectChange() {
                @Override
                public void onSelectChange(int num) {
                    // The box is checked only when every row is selected, so 3 of 3 checks it and
                    // 2 of 3 clears it. An empty list with nothing selected also counts as all
                    // selected.
                    viewDelegate.viewHolder.cb_select_all.setChecked(num == askLeavePeopleAdapter.getDatas().size());
                }

            });
            askLeavePeopleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    askLeavePeopleAdapter.select(position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_ask.setLayoutManager(new LinearLayoutManager(getActivity()));
            viewDelegate.viewHolder.rv_ask.setAdapter(askLeavePeopleAdapter);
        } else {
            askLeavePeopleAdapter.setDatas(askForLeavePeoples);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // nothing to select or audit before the list has come
        if (askLeavePeopleAdapter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cb_select_all:
                viewDelegate.viewHolder.cb_select_all.toggle();
                // Applies the box's state after the toggle to every row, so the rows follow the
                // box.
                askLeavePeopleAdapter.selectAll(viewDelegate.viewHolder.cb_select_all.isChecked());
                break;
            case R.id.tv_bottom_left:
                audit(false);
                break;
            case R.id.tv_bottom_right:
                audit(true);
                break;
        }
    }

    private void audit(boolean isaudit){
        // With no row selected nothing is sent, and a toast asks the user to pick people instead.
        if (askLeavePeopleAdapter.getSelectDatas().size() != 0) {
            StringBuffer people = new StringBuffer();
            for (int i = 0; i < askLeavePeopleAdapter.getSelectDatas().size(); i++) {
                if (i != 0) {
                    people.append(",");
                }
                // getSelectDatas holds row positions, so each one is looked up in getDatas to get
                // its id. Positions 0 and 2 with ids 7 and 9 give "7,9".
                people.append((askLeavePeopleAdapter.getDatas().get(askLeavePeopleAdapter.getSelectDatas().get(i))).getId());
            }
            if (isaudit){
                // Approval sends status "1" with an empty reason straight away, without a dialog.
                addRequest(binder.leavestatus(userLogin.getStoreid(), people.toString(), "1", "", GPAskForLeaveFragment.this));
            }else{
                showRejectDialog(people.toString());
            }
        }else{
            ToastUtils.showShort("请选择人员");
        }
    }

    private void showRejectDialog(final String people){
        new InputDialog(getActivity(), 4, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money,String content) {

                // A blank reason shows a toast and sends nothing, so the status "2" request goes
                // out only when content has text. The money argument is not used here.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort("驳回理由不能为空");
                }else{
                    addRequest(binder.leavestatus(userLogin.getStoreid(), people, "2", content, GPAskForLeaveFragment.this));
                }
            }
            @Override
            public void showInstruction() {

            }
        }).show();
    }

    @Override
    public GPAskForLeaveBinder getDataBinder(GPAskForLeaveDelegate viewDelegate) {
        return new GPAskForLeaveBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode){
            case 291:
                // After a decision the list is fetched again, so the rows shown match the server's
                // state.
                addRequest(binder.getleave(true, userLogin.getCityid(), userLogin.getStoreid(), this));
                break;
            case 292:
                // Rows are read from the "list" field of the response data.
                List<AskForLeavePeople> list= GsonUtil.getInstance().toList(data,"list",AskForLeavePeople.class);
                initList(list);
                break;
        }

    }
}
