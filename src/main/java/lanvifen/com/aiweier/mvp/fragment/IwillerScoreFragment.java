/*
 * Shows the score items of one evaluation and, in type 1, lets the user approve or reject it. The
 * host sets testingsnum and iwillerid through setters, and newInstance puts type into the
 * arguments. bindEvenListener reads type, builds the list and starts the first load. refreshData
 * chooses one of two requests by type. The 0x123 reply fills the list and shows or hides the
 * bottom buttons, and the 0x125 reply after an approve or reject shows the server message and
 * reloads.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.IwillerScoreAdapter;
import lanvifen.com.aiweier.entity.GPPerAssItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.IwillerScoreDatabinder;
import lanvifen.com.aiweier.mvp.delegate.IwillerScoreFragmentDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class IwillerScoreFragment extends BasePullFragment<IwillerScoreFragmentDelegate,IwillerScoreDatabinder> {
    /**
     * Backing list shared with the adapter; getDataBack merges each reply into it.
     */
    List<GPPerAssItem> stringList;
    IwillerScoreAdapter adapter;
    int type;
    UserLogin userLogin;
    /**
     * testingsnum and iwillerid are sent with every request, so they have to be set before
     * bindEvenListener triggers the first load.
     */
    String testingsnum;
    String iwillerid;
    String nikename;

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public void setTestingsnum(String testingsnum) {
        this.testingsnum = testingsnum;
    }

    /**
     * Storing type in the arguments lets it survive fragment recreation.
     */
    public static IwillerScoreFragment newInstance(int type) {
        IwillerScoreFragment newFragment = new IwillerScoreFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindEvenListener reads type from the arguments again later, so the arguments value is
        // the one used for loading.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // type must be read before initList, which picks the adapter type from it.
        type = getArguments().getInt("type");
        userLogin = SingSettingDBUtil.getUserLogin();
        initList();
        // Starts the first load, which goes through refreshData.
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        viewDelegate.setOnClickListener(this,R.id.tv_bottom_left, R.id.tv_bottom_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_bottom_left:
                showDialog();
                break;
            case R.id.tv_bottom_right:
                // Approving sends status "1" with no reason text.
                addRequest(binder.testststus(userLogin.getStoreid(),
                        iwillerid, "1", null, testingsnum, this));
                break;
        }
    }
    private void showDialog() {
        new InputDialog(getActivity(), 4, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(final String money, final String content) {
                // Rejecting sends status "2" and needs a non-empty reason. An empty reason only
                // shows a toast, and the money argument is not used.
                if(!TextUtils.isEmpty(content)) {
                    addRequest(binder.testststus(userLogin.getStoreid(),
                            iwillerid, "2", content, testingsnum, IwillerScoreFragment.this));
                }else {
                    ToastUtils.showShort("请输入驳回理由");
                }
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }
    private void initList() {
        stringList = new ArrayList<>();
        adapter = new IwillerScoreAdapter(getActivity(), stringList);
        // Type 1 uses the MY row layout; every other type, including 2, uses OTHER.
        adapter.setAdapterType(type == 1 ? IwillerScoreAdapter.TYPE_SCORE_WITH_DETAILS_MY : IwillerScoreAdapter.TYPE_SCORE_WITH_DETAILS_OTHER);
        // Load-more is turned off, so each request replaces the whole list in one page.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }
    @Override
    public IwillerScoreDatabinder getDataBinder(IwillerScoreFragmentDelegate viewDelegate) {
        return new IwillerScoreDatabinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 0x123:
                // Items come from the "list" key. The buttons appear only when type is 1 and
                // ststus is "1"; for example, type 2 with ststus "1" hides them. "1".equals also
                // handles a missing ststus.
                List<GPPerAssItem> list = GsonUtil.getInstance().toList(data, "list", GPPerAssItem.class);
                getDataBack(stringList, list, adapter);
                String ststus = GsonUtil.getInstance().getValue(data, "ststus");
                if(type == 1 && "1".equals(ststus)){
                    viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
                }else{
                    viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.GONE);
                }
                break;
            case 0x125:
                ToastUtil.show(info);
                // Reloading after a verdict updates ststus, so the buttons hide once the server no
                // longer reports "1".
                refreshData();
                break;
        }
    }

    @Override
    protected Class<IwillerScoreFragmentDelegate> getDelegateClass() {
        return IwillerScoreFragmentDelegate.class;
    }

    @Override
    protected void refreshData() {
        // type = 1 是督导评判 2 是得分情况
        if(type == 1){
            // Any type other than 1 falls to the else branch.
            addRequest(binder.gettesttoiwiller(
                    userLogin.getStoreid(),
                    testingsnum,
                    iwillerid,
                    this));
        }else{
            addRequest(binder.gettestiwillerto(
                    userLogin.getStoreid(),
                    testingsnum,//评选月份 id
                    iwillerid,
                    this));
        }

    }
}
