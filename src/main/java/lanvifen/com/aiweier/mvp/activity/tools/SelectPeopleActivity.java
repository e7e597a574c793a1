/*
 * A colleague picker with three modes chosen from intent extras. Multi-select returns the ticked
 * colleagues. Single-select returns the tapped colleague's iwillerId. Single-select with type 2
 * opens ClientEvaActivity for the tapped colleague instead of returning. Rows come from the "data"
 * extra; when that gives none, bindEvenListener asks the binder for colleagues of the logged-in
 * user's store, and onServiceSuccess appends them to both the field list and the adapter.
 * Preselected and excluded colleagues come from the "list" and "unlist" extras. In multi mode the
 * toolbar subtitle shows the selection count.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SelectPeoplelinAdapter;
import lanvifen.com.aiweier.entity.Colleague;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.clientadminister.ClientEvaActivity;
import lanvifen.com.aiweier.mvp.databinder.PersonnelAssessmentAnswerBinder;
import lanvifen.com.aiweier.mvp.delegate.SelectPeopleDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPeopleActivity extends BaseDataBindActivity<SelectPeopleDelegate, PersonnelAssessmentAnswerBinder> {
    @Override
    protected Class<SelectPeopleDelegate> getDelegateClass() {
        return SelectPeopleDelegate.class;
    }


    /**
     * Here the given colleagues go under "data", so they become the rows shown, not a
     * preselection; a non-empty list also skips the network fetch.
     */
    public static void startActForSingle(Activity activity, List<Colleague> selectList, int requestCode) {
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("isSingle", true);
        intent.putExtra("data", (Serializable) selectList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result: in this mode a tap opens the evaluation screen rather than
     * returning a value.
     */
    public static void startActForComment(Activity activity, List<Colleague> data) {
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("isSingle", true);
        intent.putExtra("data", (Serializable) data);
        activity.startActivity(intent);
    }

    /**
     * -1 means no cap and shows the select-all box; any other value hides it. Single mode forces
     * 0.
     */
    int maxSelectNum = -1;
    /**
     * 2 selects the evaluation mode in single mode; 0 only changes the empty-list message; -1 is
     * the default.
     */
    private int type = -1;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        type = getIntent().getIntExtra("type", -1);
        maxSelectNum = getIntent().getIntExtra("intent_maxselectnum", -1);
        if (isSingle) {
            initToolbar(new ToolbarBuilder().setTitle("选择同事"));
            maxSelectNum = 0;
        } else {
            initToolbar(new ToolbarBuilder().setTitle("选择同事")
                    .setSubTitle("确定(0)"));

        }
        // initList must run first because it creates the list field checked just below; otherwise
        // list.size() would throw.
        initList();
        viewDelegate.viewHolder.cb_select_all.setVisibility(maxSelectNum == -1 ? View.VISIBLE : View.GONE);
        viewDelegate.setOnClickListener(this, R.id.cb_select_all);
        // The server is asked for colleagues only when no rows came in through "data".
        if (list.size() == 0) {
            addRequest(binder.getcolle(null, SingSettingDBUtil.getUserLogin().getStoreid(), this));
        }
        if (type == 0) {
            viewDelegate.viewHolder.tv_msg.setText("暂时没有iwiller可执行该项服务");
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // A null selection becomes an empty list, so the result always carries a "list" extra.
        List datas = selectPeoplelinAdapter.getSelectDatas();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) datas);
        // Returns the full row list, including rows fetched from the server, under "data", the key
        // this screen reads its rows from.
        intent.putExtra("data", (Serializable) list);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * The selection goes under "list", which initList reads as the preselection; with no "data",
     * the rows are fetched.
     */
    public static void startAct(Activity activity, List<Colleague> selectList, int requestCode) {
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("list", (Serializable) selectList);
        activity.startActivityForResult(intent, requestCode);
    }

    List<Colleague> list;
    SelectPeoplelinAdapter selectPeoplelinAdapter;

    public void initList() {
        selectPeoplelinAdapter = new SelectPeoplelinAdapter(this, new ArrayList<Colleague>());
        selectPeoplelinAdapter.setSingle(isSingle);
        // Unchecked casts: the "list" and "unlist" extras are expected to hold lists of Colleague.
        selectPeoplelinAdapter.setSelectDatas((List<Colleague>) getIntent().getSerializableExtra("list"));
        selectPeoplelinAdapter.setUnSelectDatas((List<Colleague>) getIntent().getSerializableExtra("unlist"));
        selectPeoplelinAdapter.setMaxSelectNum(maxSelectNum);
        viewDelegate.viewHolder.rv_select_people.setLayoutManager(new LinearLayoutManager(this));
        viewDelegate.viewHolder.rv_select_people.setAdapter(selectPeoplelinAdapter);
        selectPeoplelinAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // In single mode a tap acts at once; only multi mode toggles a row and waits for
                // the confirm button.
                if (isSingle && type == 2) {//单选评价
                    ClientEvaActivity.startAct(SelectPeopleActivity.this, selectPeoplelinAdapter.getDatas().get(position).getIwillerid());
                } else if (isSingle) {//单选回访
                    Intent intent = new Intent();
                    intent.putExtra("iwillerId", selectPeoplelinAdapter.getDatas().get(position).getIwillerid());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    selectPeoplelinAdapter.clickItemsWithMoreChoose(selectPeoplelinAdapter.getDatas().get(position));
                    // After each toggle the select-all box is recomputed, so unticking one row
                    // clears it.
                    viewDelegate.viewHolder.cb_select_all.setChecked(selectPeoplelinAdapter.judgeIsAllSelect());
                    changeCounts();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list = (List<Colleague>) getIntent().getSerializableExtra("data");
        if (list == null) {
            list = new ArrayList<>();
        }
        selectPeoplelinAdapter.getDatas().addAll(list);

        // The first count reflects any preselection passed in "list".
        changeCounts();
    }

    private void changeCounts() {
        if (!isSingle) {
            // For example, three selected colleagues give a subtitle of "确定(3)".
            viewDelegate.getmToolbarSubTitle().setText("确定(" + selectPeoplelinAdapter.getSelectCounts() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_select_all:
                viewDelegate.viewHolder.cb_select_all.toggle();
                if (viewDelegate.viewHolder.cb_select_all.isChecked()) {
                    // The box's state after toggle() decides between selecting every row and
                    // clearing every row.
                    selectPeoplelinAdapter.selectAll();
                } else {
                    selectPeoplelinAdapter.removeAll();
                }
                changeCounts();
                break;
        }
    }

    /**
     * Declared here but set in bindEvenListener before initList reads it; it stays false when the
     * extra is absent.
     */
    private boolean isSingle = false;

    @Override
    public PersonnelAssessmentAnswerBinder getDataBinder(SelectPeopleDelegate viewDelegate) {
        return new PersonnelAssessmentAnswerBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // Only responses with request code 291 are handled; any other code is ignored.
            case 291:
                // This local list shadows the field; this.list below is the field. The adapter
                // holds its own copy of the rows, so they go there too.
                List<Colleague> list = GsonUtil.getInstance().toList(data, "list", Colleague.class);
                if (list != null && list.size() > 0) {
                    this.list.addAll(list);
                    selectPeoplelinAdapter.getDatas().addAll(list);
                }
                selectPeoplelinAdapter.notifyDataSetChanged();
                // Emptiness is judged from the adapter after the append, and the select-all box is
                // synced only when rows exist.
                if (selectPeoplelinAdapter.getItemCount() == 0) {
                    viewDelegate.showNoData();
                } else {
                    viewDelegate.hideNoData();
                    viewDelegate.viewHolder.cb_select_all.setChecked(selectPeoplelinAdapter.judgeIsAllSelect());
                }

                break;
        }
    }
}
